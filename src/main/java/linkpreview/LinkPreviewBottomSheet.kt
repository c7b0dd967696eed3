/*
 * Shows a link's address in a bottom sheet: newInstance stores the URI as a string argument, and
 * the view is a plain TextView of that text.
 */
package linkpreview

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A sheet previewing a link; the preview service is not in this app, so it shows the address. */
class LinkPreviewBottomSheet : BottomSheetDialogFragment() {
    /**
     * Read and parsed again on each access; requireArguments throws until arguments are set, so
     * the sheet must be made through newInstance.
     */
    val uri: Uri get() = Uri.parse(requireArguments().getString(KEY_URI))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { text = uri.toString() }

    companion object {
        private const val KEY_URI = "uri"

        fun newInstance(uri: Uri) = LinkPreviewBottomSheet().apply { arguments = Bundle().apply { putString(KEY_URI, uri.toString()) } }
    }
}
