/*
 * Performs a shipment query and exposes its outcome as LiveData. requestExpress starts a coroutine
 * that runs query on the IO dispatcher and sets the state back on the main thread. The state
 * reports an error for a non-zero API status or for any exception, such as a timeout or a body
 * that is not JSON.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evravio.expressage.kdcxbst.bean.ExpressBean
import com.evravio.expressage.kdcxbst.bean.UIState
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

class MainViewModel : BasePresenter() {
    val expressLiveData = MutableLiveData<UIState<ExpressBean>>()

    /** Queries the express API off the main thread and posts the outcome to [expressLiveData]. */
    fun requestExpress(number: String) {
        viewModelScope.launch {
            // withContext resumes on the launching main dispatcher, so value is set on the main
            // thread and postValue is not needed.
            expressLiveData.value = withContext(Dispatchers.IO) {
                try {
                    val bean = query(number)
                    // Only status 0 carries data; UIState(false, bean) marks success, and every
                    // other status becomes an error state without data.
                    if (bean.status == 0) UIState(false, bean) else UIState(true)
                } catch (e: Exception) {
                    UIState<ExpressBean>(true)
                }
            }
        }
    }

    private fun query(number: String): ExpressBean {
        // The base must end with a slash, since the path is appended directly.
        val base = System.getProperty(API_URL_PROPERTY, AgreementConstants.API_BASE_URL)
        // Both values are URL-encoded; for example, a number "A B" is sent as "A+B".
        val url = URL(base + "express/query?appkey=" + URLEncoder.encode(AgreementConstants.APP_KEY, "UTF-8") +
                "&type=auto&number=" + URLEncoder.encode(number, "UTF-8"))
        val connection = url.openConnection() as HttpURLConnection
        connection.connectTimeout = TIMEOUT_MILLIS
        connection.readTimeout = TIMEOUT_MILLIS
        // disconnect runs even when reading throws, and the exception still reaches
        // requestExpress.
        val text = try {
            connection.inputStream.bufferedReader().use { it.readText() }
        } finally {
            connection.disconnect()
        }
        // On failure "result" is an empty string rather than an object, so only status and msg are read.
        val json = JSONObject(text)
        // A missing status counts as -1, so the response is treated as a failure.
        val status = json.optInt("status", -1)
        if (status != 0) return ExpressBean(status, json.optString("msg"))
        // Only a successful body is mapped in full by Gson, which parses the text a second time.
        return Gson().fromJson(text, ExpressBean::class.java)
    }

    companion object {
        /** System property that points the app at another API server, e.g. http://127.0.0.1:8080/ */
        const val API_URL_PROPERTY = "express.api.url"
        /**
         * Used for both the connect and read limits, 10 seconds each.
         */
        private const val TIMEOUT_MILLIS = 10_000
    }
}
