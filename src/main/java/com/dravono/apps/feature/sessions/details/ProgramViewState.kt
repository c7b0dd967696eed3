package com.dravono.apps.feature.sessions.details

import com.dravono.apps.core.ui.base.ViewStateWithError

/**
 * This data class is a [ViewStateWithError] holding the current state of the program sections.
 */
data class ProgramViewState(
    val sections: List<ClassNamedItem>,

    val hintCardVisible: Boolean = false,
    val isRefreshing: Boolean = false,
    override val errorMessage: String? = null
) : ViewStateWithError
