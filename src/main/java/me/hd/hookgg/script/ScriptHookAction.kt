package me.hd.hookgg.script

import com.highcapable.yukihookapi.hook.param.PackageParam

/**
 * The encase body, run in each app that the framework loads the module into. In the target app,
 * with the module enabled, it sets the hook state from the settings and hooks every function of the
 * selected table, or of all tables when none is selected.
 */
class ScriptHookAction(@JvmField val kind: Int) : HookAction<PackageParam> {

    override fun invoke(param: PackageParam): Any = param.run {
        if (prefs.get(PrefsKeys.APP_ENABLE) && packageName == prefs.get(PrefsKeys.packageName)) {
            BaseLibrary.packageParam = this
            BaseLibrary.filterEnabled = prefs.get(PrefsKeys.filterParams)
            BaseLibrary.showResult = prefs.get(PrefsKeys.printReturn)
            BaseLibrary.moduleAppResources = moduleAppResources
            val functions = HookRegistry.hooks[prefs.get(PrefsKeys.selectedHook)]?.hookerMap ?: Library.getFunctionMap()
            functions.forEach { (name, signature) ->
                "android.ext.Script\$${name.removePrefix("gg.")}".toClassOrNull()?.hookAfter("invoke") { signature.hooker(this) }
            }
        }
        HookDone.INSTANCE
    }
}

/** The target app's class of this name, from the loaded app's class loader, or null when it has none. */
fun String.toClassOrNull(): Class<*>? = try {
    Class.forName(this, true, BaseLibrary.packageParam.appClassLoader)
} catch (e: ClassNotFoundException) {
    null
}
