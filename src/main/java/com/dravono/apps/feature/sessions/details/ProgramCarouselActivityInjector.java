package com.dravono.apps.feature.sessions.details;

/**
 * ProgramCarouselHiltActivity casts b1() to this type before injecting.
 */
public interface ProgramCarouselActivityInjector {

    void injectProgramCarouselActivity(ProgramCarouselActivity programCarouselActivityTest);
}
