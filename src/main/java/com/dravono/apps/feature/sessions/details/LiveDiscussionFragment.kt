/*
 * Shows a live discussion as a video player above a chat room for that discussion. The arguments
 * are read lazily from the fragment's arguments. The chat fragment is added once in onCreate and
 * the binding is set in onCreateView. The player is loaded in onViewCreated, and it follows the
 * host's pause, resume and coloring changes.
 */
package com.dravono.apps.feature.sessions.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.dravono.apps.core.ui.base.viewBinding
import com.dravono.apps.feature.chat.chatroom.live.LiveChatRoomFragment
import com.dravono.feature.sessions.R
import com.dravono.feature.sessions.databinding.FragmentLiveDiscussionBinding
import app.ui.theme.Coloring

/**
 * Live discussion content shows video player and live chat
 */
class LiveDiscussionFragment : LiveDiscussionHiltFragmentBase() {

    private val args: LiveDiscussionFragmentArgs by lazy { createArgs(this) }

    /**
     * The block receives the binding and destroys its player view; viewBinding decides when it
     * runs.
     */
    private var binding: FragmentLiveDiscussionBinding by viewBinding {
        it.playerView.destroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After recreation the child fragment manager restores the chat fragment itself, and
        // replacing it again would discard the restored fragment and its state.
        if (savedInstanceState == null) {
            with(childFragmentManager) {
                beginTransaction()
                    .replace(R.id.container, LiveChatRoomFragment.newInstance(args.discussion.id))
                    .commit()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflated = FragmentLiveDiscussionBinding.inflate(inflater, container, false)
        binding = inflated
        return inflated.root
    }

    /**
     * Forwards the host pause to the player so playback follows the fragment's lifecycle.
     */
    override fun onPause() {
        super.onPause()
        binding.playerView.onHostPause()
    }

    override fun onResume() {
        super.onResume()
        binding.playerView.onHostResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a video stream the player is never loaded and stays hidden. With a stream it is
        // loaded with the preview image, then given the current coloring.
        val stream = args.videoStream
        stream
            ?.let {
                binding.playerView.load(it.videoType, args.imageUrl)
                binding.playerView.applyColoring(coloring)
            }

        binding.playerView.isVisible = stream != null
    }

    override fun applyColoring(coloring: Coloring) {
        super.applyColoring(coloring)
        binding.playerView.applyColoring(coloring)
    }

    companion object {
        private fun createArgs(fragment: LiveDiscussionFragment) =
            LiveDiscussionFragmentArgs.fromBundle(fragment.requireArguments())
    }
}
