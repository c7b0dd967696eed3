// Stand-in for THEOplayer Android SDK's TextTrack (not served): only the member the app calls.
package com.theoplayer.android.api.player.track.texttrack;

public interface TextTrack {
  String getKind();
}
