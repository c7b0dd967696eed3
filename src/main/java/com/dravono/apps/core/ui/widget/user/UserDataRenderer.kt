/*
 * Fills three given views from a person model and tints the two text views. bindPerson and
 * applyColoring are independent of each other, so the colouring can be applied before or after
 * binding.
 */
package com.dravono.apps.core.ui.widget.user

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.theme.Coloring
import com.dravono.apps.core.ui.model.PersonItemModel
import imageloading.loadImage

/**
 * Shows a person in a user-info view: the photo, the name and, when there is one, the role.
 */
class UserDataRenderer(
    private val photo: ImageView,
    private val name: TextView,
    private val role: TextView,
) {
    fun bindPerson(person: PersonItemModel) {
        photo.loadImage(person.imageUrl)
        name.text = person.name
        role.text = person.role
        // A null or empty role hides the role line with GONE, so it takes no space instead of
        // leaving a blank gap.
        role.visibility = if (person.role.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun applyColoring(coloring: Coloring) {
        name.setTextColor(coloring.textColor)
        role.setTextColor(coloring.textColor)
    }
}
