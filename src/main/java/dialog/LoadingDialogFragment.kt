/*
 * A dialog fragment whose whole content is a plain ProgressBar built in code, with no layout file.
 * newInstance takes no arguments, so the fragment carries no state of its own.
 */
package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment

/** A dialog with a spinner, shown while something is joined or loaded. */
class LoadingDialogFragment : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ProgressBar(inflater.context)

    companion object {
        fun newInstance() = LoadingDialogFragment()
    }
}
