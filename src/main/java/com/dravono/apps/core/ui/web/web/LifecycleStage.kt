/*
 * Names two lifecycle transitions: resume to pause, and start to stop.
 */
package com.dravono.apps.core.ui.web.web

/**
 * Lifecycle transitions.
 */
enum class LifecycleStage {
    FromResumeToPause,
    FromStartToStop
}
