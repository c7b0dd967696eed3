/*
 * Shows a WebView's fullscreen video in a fullscreen Dialog with its own controls and forwards
 * taps on those controls to a PlayerCallbacks. Player state arrives through publishProgress,
 * publishPlaying and publishMute, which feed BehaviorRelays. While a dialog is up, its controls
 * subscribe to those relays on the main thread, and onHideCustomView clears the subscriptions.
 * live, seekSteps, skipRotation and the lateinit coloring are read only when onShowCustomView
 * builds the dialog, so they must be set before it runs.
 */
package com.dravono.apps.feature.videos.base

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import bq.SeekBarListener
import com.jakewharton.rxrelay3.BehaviorRelay
import com.dravono.apps.core.ui.utils.ViewUtils
import eu.WindowAnimations
import app.video.AutoHider
import app.video.VideoIcons
import gu.TimeFormatter
import hu.VideoFullscreenBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber
import app.ui.theme.Coloring
import videoresources.ColorIds
import videoresources.ImagePlaceholders

class FullscreenVideoChromeClient(
  private val context: Context,
  private val callbacks: PlayerCallbacks,
  private val useSimpleControls: Boolean,
  private val iframeVideo: Boolean
) : WebChromeClient() {

  /**
   * Chooses between the live badge and the seek bar with elapsed time; changing it later does not
   * affect a dialog that is already open.
   */
  var live = false
  /**
   * Number of progress steps in the video; seek bar positions and published progress values are
   * scaled against it.
   */
  var seekSteps = 0
  /**
   * Stays null until the first playing value arrives, so the play/pause button does nothing before
   * then.
   */
  private var playing: Boolean? = null
  var skipRotation = false

  lateinit var coloring: Coloring

  private var customView: View? = null
  private var fullscreenDialog: Dialog? = null
  /**
   * Local mute state, overwritten by published values and flipped by the simple controls' mute
   * button.
   */
  private var muted = true // muted by default on initial load
  private val timeFormatter = TimeFormatter()
  /**
   * A BehaviorRelay replays its latest value to new subscribers, so a dialog opened after a
   * publish still shows the current state.
   */
  private val progressRelay = BehaviorRelay.create<Int>()
  private val playingRelay = BehaviorRelay.create<Boolean>()
  private val muteRelay = BehaviorRelay.create<Boolean>()
  /** The shown dialog's subscriptions to the relays; they end when the dialog is hidden. */
  private val dialogSubscriptions = CompositeDisposable()

  /**
   * May be called from any thread, because subscribers observe on the main thread.
   */
  fun publishProgress(progress: Int) {
    progressRelay.accept(progress)
  }

  fun publishPlaying(isPlaying: Boolean) {
    playingRelay.accept(isPlaying)
  }

  fun publishMute(isMute: Boolean) {
    muteRelay.accept(isMute)
  }

  /**
   * Subscriptions are cleared before dismissing so that no relay update reaches the views being
   * torn down. The dismiss listener set in onShowCustomView calls this method again, and by then
   * both fields are already null.
   */
  override fun onHideCustomView() {
    super.onHideCustomView()
    customView = null
    dialogSubscriptions.clear()
    fullscreenDialog?.dismiss()
    fullscreenDialog = null
  }

  override fun onPermissionRequest(request: PermissionRequest?) {
    // Grants only the protected media ID resource, whatever the request asked for.
    request?.grant(arrayOf(PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID))
  }

  @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
  override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
    // Hands the new view straight back so that only one custom view is shown at a time.
    if (fullscreenDialog != null && customView != null) {
      // A custom view is already shown
      callback?.onCustomViewHidden()
      return
    }

    // Views that are not a FrameLayout are ignored, and no dialog is created.
    if (view is FrameLayout) {
      this.customView = view

      val metrics = DisplayMetrics()
      val activity = ViewUtils.findActivity(context)
      // If no activity is found, the metrics stay zero, and the rotation below then uses zero
      // offsets and sizes.
      activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
      val deviceHeight = metrics.heightPixels
      val deviceWidth = metrics.widthPixels

      fullscreenDialog = Dialog(context, android.R.style.Theme_Material_NoActionBar_Fullscreen)

      val binding = VideoFullscreenBinding.inflate(
        LayoutInflater.from(context)
      )
      val liveText = binding.controlsLayoutIncluded.liveText
      val playPauseButton = binding.controlsLayoutIncluded.playPauseButton
      val seekBar = binding.controlsLayoutIncluded.seekBar
      val videoControlsLayout = binding.linearLayout
      val timeElapsedText = binding.controlsLayoutIncluded.timeElapsedText
      val videoControls = binding.controlsLayoutIncluded.root
      val simpleControls = binding.simpleControlsLayoutIncluded
      val simpleVideoControls = binding.simpleControlsLayoutIncluded.root

      // Set exit button icons
      binding.controlsLayoutIncluded.closeButton.setImageResource(ImagePlaceholders.closeIcon)
      simpleControls.closeButton.setImageResource(ImagePlaceholders.closeIcon)
      simpleControls.muteButton.setImageResource(VideoIcons.muteIcon(muted))

      // Add the custom view
      binding.videoContainer.addView(this.customView)

      // Update controls for VOD/Live
      liveText.visibility = if (live) View.VISIBLE else View.GONE
      seekBar.visibility = if (live) View.GONE else View.VISIBLE
      timeElapsedText.visibility = if (live) View.GONE else View.VISIBLE

      // Update colors
      playPauseButton.imageTintList = ColorStateList.valueOf(coloring.primaryColor)
      seekBar.thumbTintList = ColorStateList.valueOf(coloring.primaryColor)

      // Show either the full or the simple controls
      val hasFullControls = !iframeVideo && !useSimpleControls
      videoControls.visibility = if (hasFullControls) View.VISIBLE else View.GONE
      videoControlsLayout.visibility = if (hasFullControls) View.VISIBLE else View.GONE
      simpleVideoControls.visibility = if (!iframeVideo && useSimpleControls) View.VISIBLE else View.GONE

      // Hide controls automatically
      if (hasFullControls) {
        val autoHider = AutoHider(videoControls)
        autoHider.show()
        // Tapping the controls layout brings the auto-hidden controls back.
        videoControlsLayout.setOnClickListener { autoHider.show() }
      }

      // Let the dialog window draw the status bar background in its own color
      fullscreenDialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
      fullscreenDialog?.window?.statusBarColor = ContextCompat.getColor(context, ColorIds.statusBar)

      binding.controlsLayoutIncluded.closeButton.setOnClickListener {
        callbacks.onExitClicked()
      }

      simpleControls.closeButton.setOnClickListener {
        callbacks.onExitClicked()
      }

      playPauseButton.setOnClickListener {
        playing?.let { callbacks.onPlaybackToggled(it) }
      }

      seekBar.setOnSeekBarChangeListener(object : SeekBarListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
          if (fromUser) {
            // Maps the bar position to a step. For example, with max 100 and seekSteps 300,
            // position 50 requests step 150.
            callbacks.onSeekRequested(progress * seekSteps / seekBar.max)
          }
        }
      })

      liveText.setOnClickListener {
        // Reacts only while the badge has the inactive tint and playback is on; it then marks the
        // badge active and asks to jump to live.
        if (it.backgroundTintList == ViewUtils.colorStateList(ContextCompat.getColor(context, ColorIds.LIVE_INACTIVE))) {
          if (playing == true) {
            liveText.backgroundTintList = ViewUtils.colorStateList(ContextCompat.getColor(context, ColorIds.LIVE_ACTIVE))
            callbacks.onLiveClicked()
          }
        }
      }

      progressObservable()
        .subscribeBy(
          onError = { Timber.e(it) },
          onNext = { progress ->
            seekBar.progress = ((progress.toFloat() / seekSteps) * seekBar.max).toInt()
            timeElapsedText.text = timeFormatter.format(progress, seekSteps)

            if (progress + 1 == seekSteps) {
              seekBar.progress = 0
              callbacks.onSeekRequested(0)
            }
          }
        ).addTo(dialogSubscriptions)

      playingObservable()
        .subscribeBy(
          onError = { Timber.e(it) },
          onNext = { playing ->
            this@FullscreenVideoChromeClient.playing = playing
            playPauseButton.setImageResource(VideoIcons.playIcon(playing))
            if (!playing) {
              liveText.backgroundTintList = ViewUtils.colorStateList(
                ContextCompat.getColor(
                  context,
                  ColorIds.LIVE_INACTIVE
                )
              )
            }
          }
        ).addTo(dialogSubscriptions)

      muteObservable()
        .subscribeBy(
          onError = { throwable ->
            Timber.d(throwable, "Error while getting player's mute state.")
          },
          onNext = { isMute ->
            muted = isMute
            simpleControls.muteButton.setImageResource(VideoIcons.muteIcon(isMute))
          }
        ).addTo(dialogSubscriptions)

      // Updates the icon immediately instead of waiting for the player; a later published mute
      // value overwrites this local state.
      simpleControls.muteButton.setOnClickListener {
        muted = !muted
        callbacks.onMuteToggled(muted)
        simpleControls.muteButton.setImageResource(VideoIcons.muteIcon(muted))
      }

      fullscreenDialog?.setContentView(binding.root)

      // Rotate view
      if (!skipRotation) {
        val fullscreenDecorView = fullscreenDialog?.window?.decorView
        val contentView = fullscreenDecorView?.findViewById<FrameLayout>(android.R.id.content)

        contentView?.rotation = 90f
        contentView?.translationX = ((deviceWidth - deviceHeight) / 2).toFloat()
        contentView?.translationY = ((deviceHeight - deviceWidth) / 2).toFloat()
        contentView?.layoutParams?.height = deviceWidth
        contentView?.layoutParams?.width = deviceHeight
        contentView?.requestLayout()
      }

      fullscreenDialog?.setOnDismissListener {
        // Tells the WebView the custom view is gone, then releases this client's references and
        // subscriptions.
        callback?.onCustomViewHidden()
        onHideCustomView()
      }

      // Window animation of the dialog
      fullscreenDialog?.window?.attributes?.windowAnimations = WindowAnimations.dialogAnimation

      fullscreenDialog?.show()
    }
  }

  /**
   * UI updates need the main thread, so each relay is observed there regardless of which thread
   * published the value.
   */
  private fun progressObservable(): Observable<Int> = progressRelay.observeOn(AndroidSchedulers.mainThread())
  private fun playingObservable(): Observable<Boolean> = playingRelay.observeOn(AndroidSchedulers.mainThread())
  private fun muteObservable(): Observable<Boolean> = muteRelay.observeOn(AndroidSchedulers.mainThread())

  /**
   * Receives user actions from the fullscreen controls; the dialog itself never changes playback
   * directly.
   */
  interface PlayerCallbacks {
    fun onPlaybackToggled(playing: Boolean)

    fun onSeekRequested(position: Int)

    fun onExitClicked()

    fun onMuteToggled(muted: Boolean)

    fun onLiveClicked()
  }
}
