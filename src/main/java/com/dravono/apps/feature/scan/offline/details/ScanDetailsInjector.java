package com.dravono.apps.feature.scan.offline.details;

/**
 * ScanDetailsCarouselFragmentBase casts getComponent() to this before calling injectScanDetailsFragment.
 */
public interface ScanDetailsInjector {

    void injectScanDetailsFragment(ScanDetailsFragment fragment);
}
