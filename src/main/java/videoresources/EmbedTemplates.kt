/*
 * Raw resource ids of the player's HTML embed templates for YouTube, Vimeo and direct streams.
 */
package videoresources

import com.dravono.apps.R

/** HTML templates of the embed player (res/raw). */
object EmbedTemplates {
    const val YOUTUBE_EMBED = R.raw.embed_youtube
    const val VIMEO_EMBED = R.raw.embed_vimeo
    const val DIRECT_EMBED = R.raw.embed_direct
}
