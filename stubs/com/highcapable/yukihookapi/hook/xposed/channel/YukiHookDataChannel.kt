/*
 * Stand-in for YukiHookAPI's data channel (see YukiHookAPI.kt): the hooked app puts a value under a
 * key, and the module app's listener for that key receives it on the main thread. It crosses apps as
 * a broadcast, one action per key in the module app's package.
 */
package com.highcapable.yukihookapi.hook.xposed.channel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat

class YukiHookDataChannel(private val context: Context, private val modulePackageName: String = context.packageName) {

    private val receivers = HashMap<String, BroadcastReceiver>()

    private fun action(key: String) = "$modulePackageName.yuki.data.$key"

    /** Module side: result receives each value put under key; a second wait on the key replaces the first. */
    @Suppress("UNCHECKED_CAST")
    fun <T> wait(key: String, result: (T) -> Unit) {
        receivers.remove(key)?.let { context.unregisterReceiver(it) }
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                result(intent.extras?.get(VALUE) as T)
            }
        }
        receivers[key] = receiver
        ContextCompat.registerReceiver(context, receiver, IntentFilter(action(key)), ContextCompat.RECEIVER_EXPORTED)
    }

    /** Hooked app side: sends value to the module app's listener for key. */
    fun put(key: String, value: String) {
        context.sendBroadcast(Intent(action(key)).putExtra(VALUE, value))
    }

    private companion object {
        const val VALUE = "value"
    }
}
