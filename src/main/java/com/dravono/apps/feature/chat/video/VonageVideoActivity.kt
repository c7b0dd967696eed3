/*
 * Packs the connection data and the hint type into an intent under the public extra keys, so the
 * activity can read them back.
 */
package com.dravono.apps.feature.chat.video

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import video.VideoConnectionData

/**
 * The roundtable video call screen. The call itself (OpenTok) is not in this app: the screen is
 * started with its connection data and shows nothing.
 */
class VonageVideoActivity : AppCompatActivity() {
    companion object {
        const val EXTRA_CONNECTION = "connectionData"
        const val EXTRA_HINT = "hintType"

        /**
         * The putExtra overload is chosen by the type of connectionData, which must be Parcelable
         * or Serializable for this to compile.
         */
        fun createIntent(context: Context, connectionData: VideoConnectionData, hintType: String): Intent =
            Intent(context, VonageVideoActivity::class.java)
                .putExtra(EXTRA_CONNECTION, connectionData)
                .putExtra(EXTRA_HINT, hintType)
    }
}
