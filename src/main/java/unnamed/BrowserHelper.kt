/*
 * Starts BrowserActivity with the URL or key and the title stored as extras under
 * AgreementConstants keys; BrowserActivity reads both back and maps agreement keys to asset pages.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.evravio.expressage.kdcxbst.ui.acvitity.BrowserActivity

object BrowserHelper {
    /** Opens [urlOrKey] (a web address or an agreement key of [AgreementConstants]) in the page screen. */
    fun open(context: Context, urlOrKey: String, title: String) {
        context.startActivity(Intent(context, BrowserActivity::class.java)
            .putExtra(AgreementConstants.URL_KEY, urlOrKey)
            .putExtra(AgreementConstants.TITLE_KEY, title))
    }
}
