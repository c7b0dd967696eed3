/*
 * Static setters that write dependencies straight into the non-private fields of ProgramFragment,
 * one field per method.
 */
package com.dravono.apps.feature.sessions.details;

import download.DownloadManager;
import routing.Navigator;
import sharing.ShareableContentNavigator;

public final class SessionDetailsFieldInjector {
    public static void injectCommunicator(ProgramFragment instance, PressRelay communicator) {
        // A plain assignment. It overwrites any earlier value, and no null check is made.
        instance.communicator = communicator;
    }

    public static void injectDownloadManager(ProgramFragment instance, DownloadManager downloadManager) {
        // Same pattern: the previous downloadManager value is replaced unconditionally.
        instance.downloadManager = downloadManager;
    }

    public static void injectNavigator(ProgramFragment instance, Navigator navigator) {
        instance.navigator = navigator;
    }

    public static void injectShareableContentNavigator(ProgramFragment instance, ShareableContentNavigator shareableContentNavigator) {
        instance.shareableContentNavigator = shareableContentNavigator;
    }
}
