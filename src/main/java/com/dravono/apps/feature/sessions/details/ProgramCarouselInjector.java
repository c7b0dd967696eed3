package com.dravono.apps.feature.sessions.details;

public interface ProgramCarouselInjector {

    /**
     * getComponent() of ProgramCarouselHiltFragmentBase is cast to this type.
     */
    void injectProgramCarouselFragment(ProgramCarouselFragment fragment);
}
