// Stand-in for THEOplayer Android SDK's TextTrackList (not served): the player's text tracks.
package com.theoplayer.android.api.player.track.texttrack;

public interface TextTrackList extends Iterable<TextTrack> {
}
