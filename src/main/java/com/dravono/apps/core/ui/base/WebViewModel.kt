package com.dravono.apps.core.ui.base

/**
 * The web screen's view model: the page itself keeps the state, so it sets none.
 */
class WebViewModel : BaseViewModel<ViewStateWithError>()
