/*
 * Adapts a ProgramSection into a ClassNamedItem so it can sit in section lists.
 */
package com.dravono.apps.feature.sessions.details

import schedule.ProgramSection

data class SessionsSection(val wrapped: ProgramSection) : ClassNamedItem()
