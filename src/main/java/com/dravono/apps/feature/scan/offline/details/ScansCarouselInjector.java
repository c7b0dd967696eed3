package com.dravono.apps.feature.scan.offline.details;

/**
 * The object returned by getComponent() is cast to this type before injection.
 */
public interface ScansCarouselInjector {

    void injectScansCarouselFragment(ScansCarouselFragment fragment);
}
