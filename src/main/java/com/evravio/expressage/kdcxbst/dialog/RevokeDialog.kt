/*
 * Reuses dialog_confirm with the revoke message. Unlike DeleteUserDialog, both of its buttons
 * close it.
 */
package com.evravio.expressage.kdcxbst.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.evravio.expressage.kdcxbst.R

/** Asks the user to confirm withdrawing consent to the agreements. */
class RevokeDialog(context: Context, private val callback: Callback) : Dialog(context, R.style.DialogTheme2) {
    interface Callback {
        fun onConfirm()
    }

    init {
        setContentView(R.layout.dialog_confirm)
        findViewById<TextView>(R.id.tv_message)!!.setText(R.string.revoke_message)
        // Cancel only closes the dialog and never reaches the callback.
        findViewById<View>(R.id.tv_cancel)!!.setOnClickListener { dismiss() }
        findViewById<View>(R.id.tv_confirm)!!.setOnClickListener {
            dismiss()
            callback.onConfirm()
        }
    }
}
