package me.hd.hookgg.script

import com.highcapable.yukihookapi.hook.xposed.prefs.data.PrefsData

/** Every settings key of the module app and the hook, with its default. */
object PrefsKeys {
    /** The app's language; empty: the system's. */
    @JvmField val appLanguage = PrefsData("app_language", "")
    /** The name of the selected function table (HookRegistry.hooks); empty: none. */
    @JvmField val selectedHook = PrefsData("selected_hook", "")
    /** The target app's package name. */
    @JvmField val packageName = PrefsData("package_name", "")
    @JvmField val excludedPackages = PrefsData("excluded_packages", emptySet<String>())
    @JvmField val filterParams = PrefsData("filter_params", false)
    @JvmField val printReturn = PrefsData("print_return", false)
    @JvmField val testFunc = PrefsData("test_func", false)
    @JvmField val APP_ENABLE = PrefsData("app_enable", true)
    @JvmField val TARGET_FUNCTION = PrefsData("target_function", "")
    @JvmField val SET_TARGETS = PrefsData("set_targets", emptySet<String>())
    @JvmField val DEBUG_OUTPUT_LOG = PrefsData("debug_output_log", false)
    @JvmField val XAPP_LOG_TRANSMIT = PrefsData("xapp_log_transmit", true)
}
