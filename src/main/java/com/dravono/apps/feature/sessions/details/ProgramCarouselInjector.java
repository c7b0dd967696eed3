package com.dravono.apps.feature.sessions.details;

public interface ProgramCarouselInjector {

    /**
     * b1() of ProgramCarouselHiltFragmentBase is cast to this type.
     */
    void injectProgramCarouselFragment(ProgramCarouselFragment programCarouselFragmentBase);
}
