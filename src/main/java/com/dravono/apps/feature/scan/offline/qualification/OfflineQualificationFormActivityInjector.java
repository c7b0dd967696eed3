/*
 * Single entry point through which the component injects an OfflineQualificationFormActivity, and
 * it accepts only that concrete type.
 */
package com.dravono.apps.feature.scan.offline.qualification;

/**
 * OfflineQualificationHiltActivity casts getComponent() to this type before injecting.
 */
public interface OfflineQualificationFormActivityInjector {

    void injectOfflineQualificationFormActivity(OfflineQualificationFormActivity activity);
}
