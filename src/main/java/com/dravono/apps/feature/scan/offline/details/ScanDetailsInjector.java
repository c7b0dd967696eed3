package com.dravono.apps.feature.scan.offline.details;

/**
 * ScanDetailsCarouselFragmentBase casts b1() to this before calling injectScanDetailsFragment.
 */
public interface ScanDetailsInjector {

    void injectScanDetailsFragment(ScanDetailsFragment _fragment);
}
