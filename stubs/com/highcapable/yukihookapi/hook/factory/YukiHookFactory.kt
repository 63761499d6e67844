/* Stand-in for YukiHookAPI's factory functions (see YukiHookAPI.kt). */
package com.highcapable.yukihookapi.hook.factory

import android.content.Context
import com.highcapable.yukihookapi.YukiHookAPI
import com.highcapable.yukihookapi.hook.param.PackageParam
import com.highcapable.yukihookapi.hook.xposed.prefs.YukiHookPrefsBridge
import com.highcapable.yukihookapi.hook.xposed.proxy.IYukiHookXposedInit

/** Hands the hook body to the API; the host runs it in the target app. */
fun IYukiHookXposedInit.encase(initiate: PackageParam.() -> Any?) {
    YukiHookAPI.encaseBody = initiate
}

/** The module's settings, over the app's default SharedPreferences. */
fun Context.prefs(): YukiHookPrefsBridge =
    YukiHookPrefsBridge(getSharedPreferences(packageName + "_preferences", Context.MODE_PRIVATE))
