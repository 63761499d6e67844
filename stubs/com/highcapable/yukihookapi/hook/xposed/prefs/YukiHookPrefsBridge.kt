/* Stand-in for YukiHookAPI's YukiHookPrefsBridge (see YukiHookAPI.kt), over SharedPreferences. */
package com.highcapable.yukihookapi.hook.xposed.prefs

import android.content.SharedPreferences
import com.highcapable.yukihookapi.hook.xposed.prefs.data.PrefsData

class YukiHookPrefsBridge(private val sharedPreferences: SharedPreferences) {

    /** The stored value of the key, or value when none is stored. */
    @Suppress("UNCHECKED_CAST")
    fun <T> getPrefsData(key: String, value: T): T = sharedPreferences.all[key] as T? ?: value

    @JvmOverloads
    fun <T> get(prefs: PrefsData<T>, value: T = prefs.value): T = getPrefsData(prefs.key, value)

    /** Runs initiate on an editor and commits what it put. */
    fun edit(initiate: Editor.() -> Unit) {
        Editor(sharedPreferences.edit()).apply(initiate).editor.commit()
    }

    class Editor(internal val editor: SharedPreferences.Editor) {
        fun putPrefsData(key: String, value: Any) {
            when (value) {
                is String -> editor.putString(key, value)
                is Boolean -> editor.putBoolean(key, value)
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                is Float -> editor.putFloat(key, value)
                is Set<*> -> editor.putStringSet(key, value.mapTo(HashSet()) { it.toString() })
                else -> throw IllegalArgumentException("cannot store ${value.javaClass.name} under $key")
            }
        }
    }

    companion object {
        /** The edit body for string modes that have no key of their own: it stores nothing. */
        @JvmStatic
        fun editWithoutKey(value: String, editor: Editor): Any = Unit
    }
}
