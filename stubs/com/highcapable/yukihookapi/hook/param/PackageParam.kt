/* Stand-in for YukiHookAPI's PackageParam (see YukiHookAPI.kt): the hook body's view of the loaded app. */
package com.highcapable.yukihookapi.hook.param

import android.content.Context
import android.content.res.Resources
import android.ext.Script
import com.highcapable.yukihookapi.hook.factory.prefs
import com.highcapable.yukihookapi.hook.xposed.channel.YukiHookDataChannel
import com.highcapable.yukihookapi.hook.xposed.prefs.YukiHookPrefsBridge

class PackageParam(val packageName: String, moduleContext: Context) {

    /** The module app's settings, read from the hooked app. */
    val prefs: YukiHookPrefsBridge = moduleContext.prefs()

    /** The loaded app's class loader: the stand-in target app's. */
    val appClassLoader: ClassLoader? = Script::class.java.classLoader

    val moduleAppResources: Resources = moduleContext.resources

    val dataChannel = YukiHookDataChannel(moduleContext)

    /** Runs callback after each call of this class's methods named name. */
    fun Class<*>.hookAfter(name: String, callback: HookParam.() -> Unit) {
        declaredMethods.filter { it.name == name }.forEach { Script.hookAfter(it, callback) }
    }
}
