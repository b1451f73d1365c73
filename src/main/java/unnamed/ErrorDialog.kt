/*
 * Shows the dialog_error layout and closes itself when tv_close is tapped; the !! throws if the
 * layout lacks tv_close.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.view.View
import com.evravio.expressage.kdcxbst.R

/** Tells that a query failed; one button closes it. */
class ErrorDialog(activity: Activity) : Dialog(activity) {
    init {
        setContentView(R.layout.dialog_error)
        findViewById<View>(R.id.tv_close)!!.setOnClickListener { dismiss() }
    }
}
