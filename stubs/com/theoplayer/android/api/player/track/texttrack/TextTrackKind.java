// Stand-in for THEOplayer Android SDK's TextTrackKind (not served): the kinds the app reads.
package com.theoplayer.android.api.player.track.texttrack;

public enum TextTrackKind {
  SUBTITLES("subtitles"),
  CAPTIONS("captions");

  private final String type;

  TextTrackKind(String type) {
    this.type = type;
  }

  public String getType() {
    return type;
  }
}
