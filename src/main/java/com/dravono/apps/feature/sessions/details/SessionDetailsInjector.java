package com.dravono.apps.feature.sessions.details;

/**
 * SessionDetailsCarouselHiltBase casts getComponent() to this type and passes a ProgramFragment.
 */
public interface SessionDetailsInjector {
    void injectSessionDetails(ProgramFragment fragment);
}
