package com.dravono.apps.feature.sessions.details;

/**
 * LiveDiscussionHiltFragmentBase casts b1() to this type before injecting.
 */
public interface LiveDiscussionInjector {

    void injectLiveDiscussionFragment(LiveDiscussionFragment f);
}
