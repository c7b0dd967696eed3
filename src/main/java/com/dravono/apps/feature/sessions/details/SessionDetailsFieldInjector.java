package com.dravono.apps.feature.sessions.details;

import download.DownloadManager;
import routing.Navigator;
import sharing.ShareableContentNavigator;

/**
 * Each method assigns the argument straight to a ProgramFragment field with no null check. A null
 * argument leaves that field null, and the last call wins.
 */
public final class SessionDetailsFieldInjector {
    public static void injectDetailsStateStore(ProgramFragment instance, PressRelay stateStore) {
        instance.communicator = stateStore;
    }

    public static void injectDetailsImageLoader(ProgramFragment instance, DownloadManager downloadImageUsecase) {
        instance.downloadManager = downloadImageUsecase;
    }

    public static void injectDetailsAnalytics(ProgramFragment instance, Navigator analytics) {
        instance.navigator = analytics;
    }

    public static void injectDetailsRouter(ProgramFragment instance, ShareableContentNavigator router) {
        instance.shareableContentNavigator = router;
    }
}
