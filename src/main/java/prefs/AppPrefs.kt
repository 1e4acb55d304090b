package prefs

import android.content.SharedPreferences

/**
 * The app's one SharedPreferences file ("Dalriza"), set by SanatanApplication.onCreate.
 * Kotlin and Java callers read the static field sharedPreferences; prefs is the same object.
 */
object AppPrefs {
    lateinit var sharedPreferences: SharedPreferences

    var prefs: SharedPreferences
        get() = sharedPreferences
        set(value) { sharedPreferences = value }

    @JvmStatic
    fun <T> listOf(item: T): List<T> = kotlin.collections.listOf(item)

    @JvmStatic
    fun yearList(vararg years: String): List<String> = years.toList()

    @JvmStatic
    fun toTarget(target: String): List<String> = kotlin.collections.listOf(target)
}
