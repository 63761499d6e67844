/*
 * Stand-in for YukiHookAPI (not served by any registry here): only the members this project calls.
 * Written from its callers; the module's hooks run through the stand-in host in android/ext/Script.kt.
 */
package com.highcapable.yukihookapi

import com.highcapable.yukihookapi.hook.param.PackageParam

object YukiHookAPI {

    /** The body that a module hands to encase; the host runs it once the target app is loaded. */
    internal var encaseBody: (PackageParam.() -> Any?)? = null

    object Configs {
        /** YukiHookAPI's own debug output; this stand-in writes none of its own. */
        var isDebug = true

        /** Ends the configuration; the values above apply as they are set. */
        @JvmName("build\$yukihookapi_core_release")
        fun build() = Unit
    }

    object Status {
        /** True once a host has loaded this module (see android.ext.Script.loadModule). */
        var isModuleActive = false
    }
}
