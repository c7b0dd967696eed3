/*
 * Single entry point through which the component injects a ProgramLinkedExhibitorsFragment handed
 * over by its base.
 */
package com.dravono.apps.feature.sessions.details;

/**
 * ProgramLinkedExhibitorsHiltFragmentBase casts getComponent() to this type before injecting.
 */
public interface ProgramLinkedExhibitorsFragmentInjector {

    void injectProgramLinkedExhibitorsFragment(ProgramLinkedExhibitorsFragment fragment);
}
