/*
 * Puts the discussion id in the fragment's arguments bundle so it survives recreation. The key is
 * public, so readers can get the id back under it.
 */
package com.dravono.apps.feature.chat.chatroom.live

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/**
 * The live chat room of a discussion. The chat room's screen is not part of this app; the
 * fragment only carries the discussion it belongs to.
 */
class LiveChatRoomFragment : Fragment() {

    companion object {
        const val KEY_DISCUSSION_ID = "discussionId"

        fun newInstance(discussionId: String): Fragment =
            LiveChatRoomFragment().apply { arguments = bundleOf(KEY_DISCUSSION_ID to discussionId) }
    }
}
