package com.dravono.apps.feature.sessions.details;

/**
 * LiveDiscussionHiltFragmentBase casts getComponent() to this type before injecting.
 */
public interface LiveDiscussionInjector {

    void injectLiveDiscussionFragment(LiveDiscussionFragment fragment);
}
