package com.dravono.apps.feature.scan.offline.qualification;

/**
 * The offline qualification form screen. Its form is not part of this app: the class gives
 * OfflineQualificationHiltActivity the type it injects.
 */
public class OfflineQualificationFormActivity extends OfflineQualificationHiltActivity {
}
