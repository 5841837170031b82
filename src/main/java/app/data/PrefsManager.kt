/*
 * Reads and writes single boolean, string and int values in one private SharedPreferences file,
 * reopening that file by name through the held Context on every call. The companion keeps one
 * process-wide instance: setInstance installs one, usually built with a Context, while getInstance
 * lazily creates one without a Context. Reads and writes reach storage only when the instance in
 * use holds a Context, so setInstance with such an instance has to run before getInstance is used.
 */
package app.data

import android.content.Context
import android.content.SharedPreferences

class PrefsManager {
    var prefs: SharedPreferences? = null
    var editor: SharedPreferences.Editor? = null
    var context: Context? = null

    constructor()

    constructor(context: Context?) {
        this.context = context
    }

    companion object {
        /**
         * Volatile together with the class-level lock in getInstance gives double-checked
         * creation, and the second null check inside synchronized stops two threads from each
         * storing a new instance.
         */
        @Volatile
        @JvmField
        var instance: PrefsManager? = null

        fun setInstance(value: PrefsManager?) {
            instance = value
        }

        fun getInstance(): PrefsManager =
            instance ?: synchronized(PrefsManager::class.java) {
                instance ?: PrefsManager().also { instance = it }
            }
    }

    fun getBooleanOr(key: String, default_value: Boolean): Boolean {
        prefs = context?.getSharedPreferences("QUICKSAVEDONLOADER", Context.MODE_PRIVATE)
        return prefs!!.getBoolean(key, default_value)
    }

    /**
     * An absent key reads as false here, as null in getString and as 0 in getInt.
     */
    fun getBoolean(str_key: String): Boolean {
        prefs = context?.getSharedPreferences("QUICKSAVEDONLOADER", Context.MODE_PRIVATE)
        return prefs!!.getBoolean(str_key, false)
    }

    fun getString(str_key: String): String? {
        prefs = context?.getSharedPreferences("QUICKSAVEDONLOADER", Context.MODE_PRIVATE)
        return prefs!!.getString(str_key, null)
    }

    fun getInt(str_key: String): Int {
        prefs = context?.getSharedPreferences("QUICKSAVEDONLOADER", Context.MODE_PRIVATE)
        return prefs!!.getInt(str_key, 0)
    }

    fun putBoolean(key: String, value: Boolean) {
        prefs = context?.getSharedPreferences("QUICKSAVEDONLOADER", Context.MODE_PRIVATE)
        editor = prefs!!.edit()
        editor!!.putBoolean(key, value)
        // commit writes synchronously and blocks the calling thread until the file is saved; its
        // boolean result is not checked.
        editor!!.commit()
    }

    fun putString(str_key: String, str_value: String) {
        prefs = context?.getSharedPreferences("QUICKSAVEDONLOADER", Context.MODE_PRIVATE)
        editor = prefs!!.edit()
        editor!!.putString(str_key, str_value)
        editor!!.commit()
    }

    fun putInt(str_key: String, int_value: Int) {
        prefs = context?.getSharedPreferences("QUICKSAVEDONLOADER", Context.MODE_PRIVATE)
        editor = prefs!!.edit()
        editor!!.putInt(str_key, int_value)
        editor!!.commit()
    }

}
