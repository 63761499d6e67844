package me.hd.hookgg

import android.app.Application
import com.highcapable.yukihookapi.hook.xposed.channel.YukiHookDataChannel

class MyApp : Application() {

    /** The module side of the data channel that the hooked app's log lines arrive on. */
    val dataChannel by lazy { YukiHookDataChannel(this) }

    override fun onCreate() {
        super.onCreate()
        // instance is set only here; reading it before the Application is created throws the
        // lateinit error.
        instance = this
    }

    companion object {
        lateinit var instance: MyApp
    }
}
