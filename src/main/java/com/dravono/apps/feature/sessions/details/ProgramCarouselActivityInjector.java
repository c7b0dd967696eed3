package com.dravono.apps.feature.sessions.details;

/**
 * ProgramCarouselHiltActivity casts getComponent() to this type before injecting.
 */
public interface ProgramCarouselActivityInjector {

    void injectProgramCarouselActivity(ProgramCarouselActivity activity);
}
