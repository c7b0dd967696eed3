/*
 * Holds the bindings for the form card layouts. Each private constructor looks up its views by id
 * as soon as it receives the root. Each companion inflate builds that root through inflateInto.
 * FormViewsBinding holds the header, footer and container every card shares. The checkbox, radio,
 * list and progress bindings hold the inner parts.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.R

/** Inflates [layout] under [parent]'s layout params, and adds it to [parent] when [attachToParent]. */
internal fun inflateInto(inflater: LayoutInflater, layout: Int, parent: ViewGroup?, attachToParent: Boolean): View {
    // Passing parent with attach set to false gives the root the parent's layout params without
    // adding it yet.
    val view = inflater.inflate(layout, parent, false)
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) parent!!.addView(view)
    return view
}

/** Binding of layout form_views: the header, footer and content container every form card shares. */
class FormViewsBinding private constructor(val root: View) {
    /**
     * Properties initialize in declaration order, so construction throws on the first view missing
     * from separator down to container.
     */
    val separator: View = requireView(root, R.id.separator)
    val title: TextView = requireView(root, R.id.title)
    val agoText: TextView = requireView(root, R.id.agoText)
    val details: TextView = requireView(root, R.id.details)
    val submitButton: Button = requireView(root, R.id.submitButton)
    val infoText: TextView = requireView(root, R.id.infoText)
    val loader: View = requireView(root, R.id.loader)
    val container: ViewGroup = requireView(root, R.id.container)

    companion object {
        // The companions differ only in layout id and binding class, and all inflation goes
        // through inflateInto.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FormViewsBinding(inflateInto(inflater, R.layout.form_views, parent, attachToParent))
    }
}

/** Binding of layout checkbox_form. */
class CheckboxFormBinding private constructor(val root: View) {
    val group: LinearLayout = requireView(root, R.id.group)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            CheckboxFormBinding(inflateInto(inflater, R.layout.checkbox_form, parent, attachToParent))
    }
}

/** Binding of layout radio_form. */
class RadioFormBinding private constructor(val root: View) {
    /**
     * A RadioGroup keeps its child radio buttons mutually exclusive when one is checked.
     */
    val radioGroup: RadioGroup = requireView(root, R.id.radioGroup)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            RadioFormBinding(inflateInto(inflater, R.layout.radio_form, parent, attachToParent))
    }
}

/** Binding of layout recycler_form. */
class RecyclerFormBinding private constructor(val root: View) {
    val recyclerView: RecyclerView = requireView(root, R.id.recyclerView)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            RecyclerFormBinding(inflateInto(inflater, R.layout.recycler_form, parent, attachToParent))
    }
}

/** Binding of layout progress_form. */
class ProgressFormBinding private constructor(val root: View) {
    /**
     * Each lookup's type comes from the declared property. A view of another class at that id
     * fails with ClassCastException when the property is assigned.
     */
    val progress: ProgressBar = requireView(root, R.id.progress)
    val text: TextView = requireView(root, R.id.text)
    val percentage: TextView = requireView(root, R.id.percentage)
    val validIcon: ImageView = requireView(root, R.id.validIcon)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ProgressFormBinding(inflateInto(inflater, R.layout.progress_form, parent, attachToParent))
    }
}
