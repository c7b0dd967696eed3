/*
 * Pairs a joining-in-progress flag with the roundtable to join, which may be null.
 */
package com.dravono.apps.feature.sessions.details

data class JoiningRoundtable(val isJoining: Boolean, val roundtable: JoinRoundtable?)
