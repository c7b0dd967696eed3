package com.dravono.apps.feature.sessions.details;

/**
 * SessionDetailsCarouselHiltBase casts b1() to this type and passes a ProgramFragment.
 */
public interface SessionDetailsInjector {
    void injectSessionDetails(ProgramFragment injector);
}
