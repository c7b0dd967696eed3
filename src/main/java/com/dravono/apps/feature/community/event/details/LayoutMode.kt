package com.dravono.apps.feature.community.event.details

/** How the event's media cards are laid out. */
enum class LayoutMode { LIST, GRID }
