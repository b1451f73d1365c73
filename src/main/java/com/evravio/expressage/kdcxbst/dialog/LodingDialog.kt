/*
 * Shows only a default indeterminate ProgressBar; callers show and dismiss it around their loading
 * work.
 */
package com.evravio.expressage.kdcxbst.dialog

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/** A plain dialog with a spinning progress bar, shown while something loads. */
class LodingDialog(context: Context) : Dialog(context) {
    init {
        setContentView(ProgressBar(context))
    }
}
