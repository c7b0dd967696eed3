package com.dravono.apps.core.ui.base

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** Builds the app's alert dialogs, in the Material style. */
class DialogBuilder(context: Context) : MaterialAlertDialogBuilder(context)
