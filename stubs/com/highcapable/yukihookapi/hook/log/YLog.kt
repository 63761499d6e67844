/* Stand-in for YukiHookAPI's YLog (see YukiHookAPI.kt): logs to Android's log under the configured tag. */
package com.highcapable.yukihookapi.hook.log

import android.util.Log

object YLog {

    object Configs {
        var tag = "YukiHookAPI"

        /** Ends the configuration; the tag applies as it is set. */
        @JvmName("build\$yukihookapi_core_release")
        fun build() = Unit
    }

    fun debug(msg: String) {
        Log.d(Configs.tag, msg)
    }
}
