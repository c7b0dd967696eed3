package com.dravono.apps.core.ui.adapter.program

/** How a program is held; on-demand programs are watched at any time. */
enum class ProgramFormat { UNKNOWN, ON_DEMAND }
