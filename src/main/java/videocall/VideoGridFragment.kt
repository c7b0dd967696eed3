/*
 * Shows participants in a three-column RecyclerView grid fed by ParticipantAdapter and refreshes
 * it whenever onVideoStateChanged delivers a new VideoState. The adapter is created with the
 * fragment, so it outlives each view, and the grid only receives it in onViewCreated.
 */
package videocall

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.dravono.apps.feature.chat.video.VideoState
import databinding.VideoGridBinding
import res.LayoutResources

class VideoGridFragment : Fragment(), VideoStateListener {
    private val adapter = ParticipantAdapter()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The options menu is enabled on attach but hidden again in onViewCreated once the view
        // exists.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(
            LayoutResources.fragment_video_grid,
            container,
            false
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = VideoGridBinding.bind(view)
        binding.recyclerView.layoutManager = GridLayoutManager(view.context, 3)
        binding.recyclerView.adapter = adapter
        setMenuVisibility(false)
    }

    override fun onVideoStateChanged(state: VideoState) {
        adapter.updateItems(state.participants)
    }

    companion object {
        fun create(): VideoGridFragment = VideoGridFragment()
    }
}
