/*
 * Confirm dialog for a scanned or picked number. When found, the number sits in an editable field;
 * otherwise the title changes and the field is hidden.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.evravio.expressage.kdcxbst.R

/**
 * With [found] the recognised number is shown editable and handed to the listener on confirm;
 * without it the dialog only says that no number was recognised.
 */
class InputDialog(activity: Activity, number: String, private val found: Boolean) : Dialog(activity) {
    private var listener: ((String) -> Unit)? = null

    init {
        setContentView(R.layout.dialog_input)
        val edit = findViewById<EditText>(R.id.et_number)!!
        if (found) {
            edit.setText(number)
        } else {
            findViewById<TextView>(R.id.tv_title)!!.setText(R.string.input_not_found)
            edit.visibility = View.GONE
        }
        findViewById<View>(R.id.tv_confirm)!!.setOnClickListener {
            dismiss()
            // The dialog closes first. The listener then gets the field's current text, including
            // any edits. When nothing was found, or no listener was set, confirm only closes the
            // dialog.
            if (found) listener?.invoke(edit.text.toString())
        }
    }

    fun setOnConfirmListener(listener: (String) -> Unit) {
        this.listener = listener
    }
}
