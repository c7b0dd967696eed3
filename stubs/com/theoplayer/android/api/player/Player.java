// Stand-in for THEOplayer Android SDK's com.theoplayer.android.api.player.Player (not served):
// only the member the app calls.
package com.theoplayer.android.api.player;

import com.theoplayer.android.api.player.track.texttrack.TextTrackList;

public interface Player {
  TextTrackList getTextTracks();
}
