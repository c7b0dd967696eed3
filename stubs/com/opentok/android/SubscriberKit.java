// Stand-in for the OpenTok (Vonage Video) Android SDK's com.opentok.android.SubscriberKit (not
// served): only the preferred resolution the app sets, kept as given.
package com.opentok.android;

public class SubscriberKit {
  private VideoUtils.Size preferredResolution;

  public void setPreferredResolution(VideoUtils.Size preferredResolution) {
    this.preferredResolution = preferredResolution;
  }

  public VideoUtils.Size getPreferredResolution() {
    return preferredResolution;
  }
}
