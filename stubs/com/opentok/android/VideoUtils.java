// Stand-in for the OpenTok (Vonage Video) Android SDK's com.opentok.android.VideoUtils (not served).
package com.opentok.android;

public class VideoUtils {
  public static class Size {
    public int width;
    public int height;

    public Size(int width, int height) {
      this.width = width;
      this.height = height;
    }
  }
}
