/*
 * Holds a colour resource id, which has to be resolved against a context to give a colour.
 */
package com.dravono.apps.feature.exhibitors

import com.dravono.apps.R

/** Colours of the exhibitor screens. */
object ExhibitorColors {
    const val miroZa = R.color.exhibitor_miro_za
}
