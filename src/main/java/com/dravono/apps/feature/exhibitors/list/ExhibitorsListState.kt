package com.dravono.apps.feature.exhibitors.list

import banner.PageBanner
import list.ListState

/** The exhibitors list: its rows, the banner shown above them, and the last error if any. */
data class ExhibitorsListState<T>(
    override val items: List<T>,
    val banner: PageBanner?,
    val isLoading: Boolean = false,
    override val errorMessage: String? = null,
) : ListState<T>
