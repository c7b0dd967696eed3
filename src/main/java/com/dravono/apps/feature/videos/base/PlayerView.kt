/*
 * Plays a video inside a WebView by loading generated embed HTML and driving the page with
 * JavaScript calls such as playVideo, pauseVideo, seekTo, mute and fullscreen. The page reports
 * events back through a bridge registered as PlayerProxy, which feeds jsListener; jsListener
 * updates the seek bar, elapsed time, loader, thumbnail and play button.
 * FullscreenVideoChromeClient sends its own control actions through webChromeListener, which
 * reuses the inline play, pause, seek and mute paths. The listeners and methods share isPlaying,
 * progress, duration, muted, interrupted and streamStarted. load assigns webChromeClient, so load
 * must run before anything that uses it without an isInitialized check.
 */
package com.dravono.apps.feature.videos.base

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Handler
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.webkit.CookieManager
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import bq.SeekBarListener
import com.dravono.apps.core.ui.utils.activity
import com.dravono.apps.core.ui.utils.dp
import com.dravono.apps.core.ui.utils.toColorStateList
import eu.PlayerCallbacks
import eu.VideoPlayer
import app.video.EmbedHtmlBuilder
import app.video.VideoIcons
import gu.TimeFormatter
import hu.VideoPlayerBinding
import iu.PlayerJsBridge
import imageloading.loadImage
import videoresources.ColorIds
import videoresources.ImagePlaceholders
import videosource.DirectVideoSource
import videosource.SimpleVideoStream
import videosource.ThumbnailVideoStream
import videosource.VideoSource
import app.ui.theme.Coloring
import zk.CookieSaver

@SuppressLint("SetJavaScriptEnabled")
class PlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), VideoPlayer {

    /**
     * Kept by applyColoring so that each chrome client created by a later load gets the same
     * colours.
     */
    private lateinit var coloring: Coloring
    /**
     * Replaced with a new instance on every load call.
     */
    private lateinit var webChromeClient: FullscreenVideoChromeClient
    private var thumbnailUrl: String? = null
    private var live: Boolean = false

    /**
     * Stays -1 until the page reports a length; onInterrupt treats -1 as "length unknown", and
     * onCustomPosChanged skips updates while it is 0.
     */
    private var duration: Int = -1
    /**
     * Last position reported by the page; a new position is compared with it to decide whether
     * playback is advancing.
     */
    private var progress: Int = 0
    private var simpleControls: Boolean = false
    /**
     * Starts true, but playPlayback overwrites it: muted with simple controls, unmuted otherwise.
     */
    private var muted: Boolean = true

    /**
     * Set by onInterrupt and cleared by clearInterrupt; if it is still set when the length
     * arrives, playback resumes.
     */
    private var interrupted = false
    /**
     * The no-argument Handler binds to the looper of the thread that creates the view, and it runs
     * the hide timer and the deferred resume check.
     */
    private var handler = Handler()
    private val timeFormatter = TimeFormatter()
    private var callbacks: PlayerCallbacks? = null
    var isPlaying: Boolean = false
    var videoStream: VideoSource? = null
    /**
     * True once a tap has started a direct source; resetPlayState clears it.
     */
    var streamStarted: Boolean = false
    /**
     * The layout is attached to this FrameLayout, so its views become children of this view.
     */
    private val binding: VideoPlayerBinding = VideoPlayerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Starts a DirectVideoSource that has not started yet when a single tap lands in the start
     * area. For a vimeo.com URL the area is the whole view; otherwise it is a square centred on
     * the view with a half-side of dp(40F). For example, on a 400×300 view where dp(40F) is 100,
     * the square runs from (100,50) to (300,250).
     */
    private val tapListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val x = e.getAxisValue(MotionEvent.AXIS_X).toInt()
            val y = e.getAxisValue(MotionEvent.AXIS_Y).toInt()
            val centerX = width / 2
            val centerY = height / 2
            val stream = videoStream

            if (stream is DirectVideoSource && !streamStarted) {
                val clickStartArea = if (stream.url.contains("vimeo.com")) {
                    Rect(0, 0, width, height)
                } else {
                    val extraSize = context.dp(40F)
                    Rect(centerX - extraSize, centerY - extraSize, centerX + extraSize, centerY + extraSize)
                }

                if (clickStartArea.contains(x, y)) {
                    callbacks?.onVideoPlay()
                    // The flag makes onVideoPlay fire only for the first qualifying tap until
                    // resetPlayState clears it.
                    streamStarted = true
                }

            }
            // Returning false reports the tap as unhandled, so onInterceptTouchEvent does not take
            // the touch away from the WebView.
            return false
        }
    }

    private val gestureDetector = GestureDetector(context, tapListener)
    /**
     * Maps control actions from the fullscreen chrome client onto the same methods the inline
     * controls use.
     */
    private val webChromeListener = object : FullscreenVideoChromeClient.PlayerCallbacks {

        override fun onLiveClicked() {
            showEndState()
        }

        // playing is the state before the toggle, so true leads to a pause.
        override fun onPlaybackToggled(playing: Boolean) {
            if (playing) {
                pausePlayback()
            } else {
                playPlayback()
            }
        }

        override fun onExitClicked() {
            exitFullscreen()
        }

        override fun onMuteToggled(isMute: Boolean) {
            setVolumeState(isMute)
        }

        override fun onSeekRequested(newTime: Int) {
            seekJs(newTime)
        }
    }

    // Receives the player events reported by the page's JavaScript
    private val jsListener = object : PlayerJsBridge.PlayerJsListener {
        // Only clears the flags; the views are left as they are.
        override fun onPause() {
            resetPlayState()
        }

        // Maps the position onto the seek bar by proportion: currentTime 30 with duration 120 and
        // max 100 gives 25. Position 0 is ignored, and the duration check avoids dividing by zero.
        // View changes are posted with runOnUiThread because bridge calls do not arrive on the
        // main thread.
        override fun onCustomPosChanged(currentTime: Int) {
            if (!simpleControls && currentTime != 0) {
                if (duration != 0) {
                    context.activity()?.runOnUiThread {
                        binding.controls.seekBar.progress =
                            ((currentTime.toFloat() / duration) * binding.controls.seekBar.max).toInt()
                        binding.controls.timeElapsedText.text = timeFormatter.format(currentTime, duration)
                    }

                    webChromeClient.publishProgress(currentTime)
                    // Playing is inferred from the position moving forward; an equal or earlier
                    // position counts as not playing. Only a true state is published from here.
                    isPlaying = currentTime > progress

                    if (isPlaying) {
                        webChromeClient.publishPlaying(true)
                    }

                    progress = currentTime
                }
            }
        }

        // Records the length and live flag, switches the controls between the live badge and the
        // seek bar with elapsed time, and attaches the play button listener only after the length
        // is known.
        override fun onCustomLengthUpdated(length: Int, isLive: Boolean) {
            live = isLive
            duration = length
            // One seek step for each unit of length.
            webChromeClient.seekSteps = length
            webChromeClient.live = isLive
            context.activity()?.runOnUiThread {
                binding.controls.liveText.visibility = if (isLive) View.VISIBLE else View.GONE
                binding.controls.seekBar.visibility = if (!isLive) View.VISIBLE else View.GONE
                binding.controls.timeElapsedText.visibility = if (!isLive) View.VISIBLE else View.GONE
                binding.playButton.visibility = if (simpleControls) View.GONE else View.VISIBLE
            }
            binding.playButton.setOnClickListener {
                callbacks?.onPlayButtonClicked()
                binding.playButton.visibility = GONE
                binding.loader.visibility = VISIBLE
                playPlayback()
            }
            // Posting defers the check to the handler's looper; if an interruption was recorded
            // earlier, playback starts now that the length is known.
            handler.post {
                if (interrupted) {
                    playPlayback()
                }
            }
        }

        // Hides the loader, thumbnail and play button, then starts the show-and-fade cycle of the
        // controls.
        override fun onPlay() {
            isPlaying = true
            context.activity()?.runOnUiThread {
                binding.loader.visibility = View.GONE
                binding.playerThumbnail.visibility = View.GONE
                binding.playButton.visibility = View.GONE
                revealControls()
            }

        }

        // With full controls, brings back the thumbnail and play button and rewinds the seek bar;
        // onVideoPause is reported in both modes.
        override fun onCustomPause() {
            if (!simpleControls) {
                context.activity()?.runOnUiThread {
                    binding.playerThumbnail.visibility = View.VISIBLE
                    binding.playButton.visibility = if (simpleControls) View.GONE else View.VISIBLE
                    binding.controls.seekBar.progress = 0
                }
            }
            callbacks?.onVideoPause()

        }

        // Reloads the current stream with the stored thumbnail and controls mode;
        // fullscreenAvailable falls back to its default of true.
        override fun onPreparePlay() {
            context.activity()?.runOnUiThread {
                binding.playerThumbnail.visibility = View.VISIBLE
                binding.playButton.visibility = if (simpleControls) View.GONE else View.VISIBLE
                binding.loader.visibility = if (simpleControls) View.GONE else View.VISIBLE
                binding.controls.playPauseButton.visibility = View.VISIBLE
                // The WebView takes calls on the UI thread only.
                videoStream?.let { load(it, thumbnailUrl, simpleControls) }
            }
        }
    }

    override fun setCallbacks(callbacks: PlayerCallbacks?) {
        this.callbacks = callbacks
    }

    // Shows the controls and fades them out again after a delay
    private fun revealControls() {
        if (simpleControls) {
            return
        }
        // Cancelling the pending hide lets repeated reveals restart the full delay.
        handler.removeCallbacks(hide)
        // Fades to alpha 0 over 300 ms after 3000 ms; the hide posted at 3300 ms (3000 + 300) sets
        // GONE just as the fade ends.
        binding.controls.root.animate()?.alpha(0f)?.setDuration(300)?.startDelay = 3000L
        binding.controls.root.visibility = View.VISIBLE
        // Resets the alpha so that an earlier fade does not leave the controls transparent while
        // they are visible.
        binding.controls.root.alpha = 1f
        handler.postDelayed(hide, 3300L)
    }

    private val hide = Runnable { hideControls() }

    private fun hideControls() {
        binding.controls.root.visibility = View.GONE
    }

    /**
     * Calls the page's mute() or unMute() function through a javascript: URL.
     */
    private fun applyMute(mute: Boolean) {
        if (mute) {
            binding.webView.loadUrl("javascript:mute();")
        } else {
            binding.webView.loadUrl("javascript:unMute();")
        }
    }

    /**
     * Can run before load because the chrome client is checked first. It greys the live badge;
     * onLiveBadgeClick relies on that tint later.
     */
    private fun pausePlayback() {
        val ctx = context ?: return

        binding.webView.evaluateJavascript("pauseVideo();", null)
        if (::webChromeClient.isInitialized) {
            webChromeClient.publishPlaying(false)
        }
        binding.controls.liveText.backgroundTintList =
            ContextCompat.getColor(ctx, ColorIds.LIVE_INACTIVE).toColorStateList()
        binding.controls.playPauseButton.setImageResource(VideoIcons.playIcon(false))

        callbacks?.onVideoPause()
    }

    /**
     * Sends 1 for simple controls and 0 for full controls. Afterwards muted follows the same flag,
     * so playback with simple controls starts muted.
     */
    private fun playPlayback() {
        val simpleControlState = if (simpleControls) 1 else 0
        binding.webView.evaluateJavascript("playVideo($simpleControlState);", null)
        webChromeClient.publishPlaying(true)
        binding.controls.playPauseButton.setImageResource(VideoIcons.playIcon(true))

        callbacks?.onVideoPlay()
        muted = simpleControlState == 1
        setVolumeState(muted)
    }

    /**
     * false means not portrait fullscreen, so skipRotation is cleared.
     */
    private fun onControlsFullscreenClick(view: View) {
        // Passes the current position (in seconds) to the chrome client before the mode switch.
        webChromeClient.publishProgress(progress)
        setFullscreen(false)
    }

    /**
     * Reveals controls only when the play button is hidden, which happens once playback has
     * started.
     */
    private fun onOverlayClick(view: View) {
        if (binding.playButton.visibility != VISIBLE) {
            revealControls()
        }
    }

    private fun onTogglePlaybackClick(view: View) {
        if (isPlaying) {
            pausePlayback()
        } else {
            playPlayback()
        }
    }

    /**
     * Jumps to the live edge only while playing and while the badge shows the inactive tint set by
     * pausePlayback, then marks the badge active.
     */
    private fun onLiveBadgeClick(view: View) {
        val ctx = view.context

        if (view.backgroundTintList == ContextCompat.getColor(ctx, ColorIds.LIVE_INACTIVE).toColorStateList()) {
            if (isPlaying) {
                binding.controls.liveText.backgroundTintList =
                    ContextCompat.getColor(ctx, ColorIds.LIVE_ACTIVE).toColorStateList()
                showEndState()
            }
        }
    }

    /**
     * Passes the current mute state to the chrome client before switching to fullscreen.
     */
    private fun onFullscreenClick(view: View) {
        webChromeClient.publishMute(muted)
        setFullscreen(false)
    }

    private fun toggleMute(view: View) {
        muted = !muted
        setVolumeState(muted)
    }

    /**
     * Passes muted itself, so the change branch in applyVolume is not taken and only onInterrupt
     * has an effect.
     */
    fun reapplyVolume() {
        applyVolume(muted)
    }

    /**
     * Records an interruption, which may start playback with simple controls, then changes the
     * sound only if the requested state differs.
     */
    private fun applyVolume(volumeState: Boolean) {
        onInterrupt()
        if (volumeState != muted) {
            muted = volumeState
            setVolumeState(volumeState)
        }
    }

    /**
     * newTime uses the same units as the length reported by the page.
     */
    private fun seekJs(newTime: Int) {
        binding.webView.evaluateJavascript("seekTo($newTime);", null)
    }

    /**
     * Stores the colours for later loads; a chrome client, if one exists yet, is updated
     * immediately.
     */
    override fun applyColoring(coloring: Coloring) {
        if (::webChromeClient.isInitialized) {
            webChromeClient.coloring = coloring
        }
        binding.playButton.backgroundTintList =
            ColorStateList.valueOf(coloring.primaryColor)
        binding.loader.applyColoring(coloring)
        binding.controls.playPauseButton.imageTintList =
            ColorStateList.valueOf(coloring.primaryColor)
        binding.controls.seekBar.thumbTintList =
            ColorStateList.valueOf(coloring.primaryColor)
        this.coloring = coloring
    }

    /**
     * A started direct source only has its flags cleared; any other stream that is playing loses
     * its interruption and is paused.
     */
    override fun updateVisibility() {
        if (videoStream is DirectVideoSource && streamStarted) {
            resetPlayState()
        } else if (isPlaying) {
            clearInterrupt()
        }
    }

    override fun destroy() {
        binding.webView.destroy()
    }

    override fun onHostPause() {
        binding.webView.onPause()
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun load(videoStream: VideoSource, imageUrl: String? = null, useSimpleControls: Boolean = false, fullscreenAvailable: Boolean = true) {
        this.videoStream = videoStream
        this.thumbnailUrl = imageUrl
        this.simpleControls = useSimpleControls
        // Clears history, cache and any load in progress so that the previous stream does not leak
        // into the new one.
        binding.webView.clearHistory()
        binding.webView.clearCache(true)
        binding.webView.stopLoading()
        binding.webView.settings.javaScriptEnabled = true
        // Lets the page start media without a user gesture, so playVideo called from native code
        // can begin playback.
        binding.webView.settings.mediaPlaybackRequiresUserGesture = false
        binding.webView.settings.domStorageEnabled = true

        binding.playerThumbnail.loadImage(imageUrl, ImagePlaceholders.thumbnailPlaceholder)

        binding.playButton.visibility = View.GONE
        binding.loader.visibility = View.GONE
        // Direct sources have no overlay or thumbnail; they are started by the tap detector
        // instead.
        binding.linearLayout.visibility = if (videoStream is DirectVideoSource) View.GONE else View.VISIBLE
        binding.playerThumbnail.visibility = if (videoStream is DirectVideoSource) View.GONE else View.VISIBLE
        // INVISIBLE keeps the space for the controls until onPlay reveals them.
        binding.controls.root.visibility = View.INVISIBLE
        binding.simpleControls.root.visibility = if (useSimpleControls && videoStream !is DirectVideoSource) View.VISIBLE else View.GONE
        binding.simpleControls.fullScreenButton.visibility = if (useSimpleControls && fullscreenAvailable && videoStream !is DirectVideoSource) View.VISIBLE else View.GONE

        // Pages reach jsListener through this bridge name.
        binding.webView.addJavascriptInterface(PlayerJsBridge(jsListener), "PlayerProxy")
        webChromeClient = FullscreenVideoChromeClient(context, webChromeListener, useSimpleControls, videoStream is DirectVideoSource)

        // The chrome client was just replaced, so any stored colours are applied again.
        if (::coloring.isInitialized) webChromeClient.coloring = coloring
        binding.webView.webChromeClient = webChromeClient
        val html = EmbedHtmlBuilder(context).buildEmbed(videoStream, useSimpleControls)

        // Thumbnail order: explicit URL first, then the embed's thumbnail for a
        // ThumbnailVideoStream; a SimpleVideoStream with neither gets no thumbnail.
        if (imageUrl != null) {
            binding.playerThumbnail.loadImage(imageUrl)
        } else if (videoStream is ThumbnailVideoStream) {
            binding.playerThumbnail.loadImage(html.thumbnailImageUrl)
        } else if (videoStream is SimpleVideoStream) {
            binding.playerThumbnail.visibility = View.GONE
        }

        // The cookie is stored before the page loads.
        setCookieForIframeStream(videoStream)
        // The stream's baseUrl becomes the page origin, and html.url is recorded as the history
        // URL.
        binding.webView.loadDataWithBaseURL(videoStream.baseUrl, html.htmlWithEmbeddedVideo, "text/html", "UTF-8", html.url)

        binding.controls.fullScreenButton.setOnClickListener(::onControlsFullscreenClick)
        binding.controls.playPauseButton.setOnClickListener(::onTogglePlaybackClick)
        binding.controls.seekBar.setOnSeekBarChangeListener(object : SeekBarListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // Converts the bar position into a time: progress 50 with max 100 and duration
                    // 120 gives 60. Multiplying before dividing keeps integer precision.
                    seekJs(progress * duration / seekBar.max)
                }
            }
        })
        binding.controls.liveText.setOnClickListener(::onLiveBadgeClick)
        binding.linearLayout.setOnClickListener(::onOverlayClick)
        binding.simpleControls.fullScreenButton.setOnClickListener(::onFullscreenClick)
        binding.simpleControls.muteButton.setOnClickListener(::toggleMute)
    }

    /**
     * Autoplays with simple controls once a length is known and nothing is playing; otherwise it
     * only records the interruption.
     */
    fun onInterrupt() {
        interrupted = true

        if (simpleControls && duration != -1 && !isPlaying) {
            playPlayback()
        }
    }

    override fun setFullscreen(isPortraitFullscreen: Boolean) {
        // The flag is set before the page's fullscreen() call.
        webChromeClient.skipRotation = isPortraitFullscreen
        binding.webView.loadUrl("javascript:fullscreen();")
    }

    /**
     * Acts only for a DirectVideoSource that carries a cookie: it allows third-party cookies in
     * this WebView and stores the cookie.
     */
    private fun setCookieForIframeStream(videoStreamData: VideoSource) {
        (videoStreamData as? DirectVideoSource)?.let {
            val cookie = it.cookie
            if (cookie != null) {
                CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true)
                CookieSaver().save(cookie)
            }
        }
    }

    /**
     * Marks the live badge active and asks the page to seek to the end.
     */
    private fun showEndState() {
        val ctx = context ?: return

        binding.controls.liveText.backgroundTintList =
            ContextCompat.getColor(ctx, ColorIds.LIVE_ACTIVE).toColorStateList()
        binding.webView.evaluateJavascript("seekToEnd();", null)
    }

    /**
     * Pauses as well as clearing the flag.
     */
    fun clearInterrupt() {
        interrupted = false
        pausePlayback()
    }

    fun resetPlayState() {
        isPlaying = false
        streamStarted = false
    }

    /**
     * Also counts a direct source that has been started but has not yet reported playing.
     */
    override fun isActive(): Boolean {
        return isPlaying || streamStarted
    }

    private fun setVolumeIcon(volumeState: Boolean) {
        val ctx = context ?: return
        // Posted to the UI thread because this can be reached from bridge callbacks.
        ctx.activity()?.runOnUiThread {
            binding.simpleControls.muteButton.setImageResource(VideoIcons.muteIcon(volumeState))
        }
    }

    private fun setVolumeState(volumeState: Boolean) {
        applyMute(volumeState)
        setVolumeIcon(volumeState)
    }

    override fun exitFullscreen() {
        binding.webView.loadUrl("javascript:exitFullscreen();")
    }

    override fun onHostResume() {
        binding.webView.onResume()
    }

    /**
     * Every touch passes through the gesture detector first so that taps can start direct sources.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(ev) || super.onInterceptTouchEvent(ev)
    }
}
