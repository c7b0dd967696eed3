package com.dravono.apps.core.ui.base

/** The view model of a carousel screen: the pages hold the state, the screen has none of its own. */
class CarouselViewModel : BaseViewModel<ViewStateWithError>()
