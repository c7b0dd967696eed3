package com.dravono.apps.core.ui.adapter.tags

/** A text tag drawn in its own colour, or in the theme's colour when color is null. */
data class TextTagWithColorMode(val text: String, val color: Int?)
