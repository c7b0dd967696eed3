/*
 * Single entry point through which the component injects an OfflineScansActivity instance.
 */
package com.dravono.apps.feature.scan.offline.details;

/**
 * OfflineScansHiltActivity casts getComponent() to this type before injecting.
 */
public interface OfflineScansActivityInjector {

    void injectOfflineScansActivity(OfflineScansActivity activity);
}
