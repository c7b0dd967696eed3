/*
 * Reads the list context and the view id from its intent and adds the list fragment once, into the
 * content view. createIntent writes the same two keys that onCreate reads.
 */
package com.dravono.apps.feature.exhibitors.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** Hosts [ExhibitorsListFragment] for the list view and context its intent names. */
class ExhibitorsListActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs only on a fresh start. After recreation the fragment manager restores the
        // fragment itself, and adding it again would stack a second list.
        if (savedInstanceState == null) {
            val listContext = intent.getSerializableExtra(EXTRA_CONTEXT) as ExhibitorListContext
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, ExhibitorsListFragment.newInstance(listContext, requireNotNull(intent.getStringExtra(EXTRA_VIEW_ID))))
                .commit()
        }
    }

    companion object {
        private const val EXTRA_CONTEXT = "listContext"
        private const val EXTRA_VIEW_ID = "viewId"

        fun createIntent(context: Context, listContext: ExhibitorListContext, viewId: String): Intent =
            Intent(context, ExhibitorsListActivity::class.java)
                .putExtra(EXTRA_CONTEXT, listContext)
                .putExtra(EXTRA_VIEW_ID, viewId)
    }
}
