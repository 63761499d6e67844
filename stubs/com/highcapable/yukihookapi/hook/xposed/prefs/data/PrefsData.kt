/* Stand-in for YukiHookAPI's PrefsData (see YukiHookAPI.kt): a settings key with its default value. */
package com.highcapable.yukihookapi.hook.xposed.prefs.data

data class PrefsData<T>(val key: String, val value: T)
