/*
 * Persists query results as one JSON array under a single key in a private SharedPreferences file.
 * Every call reads and parses the whole array afresh, changes it in memory, and writes the whole
 * array back, so callers never share a list instance. Entries are identified by number only.
 */
package unnamed

import android.content.Context
import com.blankj.utilcode.util.Utils
import com.evravio.expressage.kdcxbst.bean.Result
import com.google.gson.Gson

/** Saved query results, newest first, kept as JSON in the app's SharedPreferences. */
object ExpressRepository {
    const val PREFS_NAME = "express_results"
    private const val KEY_RESULTS = "results"
    private val gson = Gson()

    private fun prefs() = Utils.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun getAllResults(): MutableList<Result> {
        // Nothing stored yet gives an empty list that the caller can modify.
        val json = prefs().getString(KEY_RESULTS, null) ?: return mutableListOf()
        return gson.fromJson(json, Array<Result>::class.java).toMutableList()
    }

    /** A number saved again replaces its older copy. */
    fun saveResult(result: Result) {
        val list = getAllResults()
        // Removing before inserting keeps one entry per number. Saving A1, B2 and then A1 again
        // gives [A1, B2], with the latest A1 first.
        list.removeAll { it.number == result.number }
        list.add(0, result)
        store(list)
    }

    fun findResult(number: String): Result? = getAllResults().firstOrNull { it.number == number }

    fun delete(result: Result) {
        val list = getAllResults()
        // Matches by number, not identity, so a copy loaded earlier still deletes the stored
        // entry.
        list.removeAll { it.number == result.number }
        store(list)
    }

    private fun store(list: List<Result>) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // an immediate getAllResults already sees the change.
        prefs().edit().putString(KEY_RESULTS, gson.toJson(list)).apply()
    }
}
