/*
 * Confirm dialog that reuses the shared dialog_confirm layout with the delete-account message.
 */
package com.evravio.expressage.kdcxbst.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.evravio.expressage.kdcxbst.R

/** Asks the user to confirm deleting the account; the caller decides what cancel does. */
class DeleteUserDialog(context: Context, private val callback: Callback) : Dialog(context, R.style.DialogTheme2) {
    interface Callback {
        fun onConfirm()
        fun onCancel()
    }

    init {
        setContentView(R.layout.dialog_confirm)
        findViewById<TextView>(R.id.tv_message)!!.setText(R.string.delete_user_message)
        // Cancel does not close the dialog. The callback's onCancel has to close it, for example
        // with dismissDialog.
        findViewById<View>(R.id.tv_cancel)!!.setOnClickListener { callback.onCancel() }
        // Confirm closes the dialog itself before onConfirm runs.
        findViewById<View>(R.id.tv_confirm)!!.setOnClickListener {
            dismiss()
            callback.onConfirm()
        }
    }

    fun dismissDialog() {
        dismiss()
    }
}
