/* Stand-in for YukiHookAPI's HookParam (see YukiHookAPI.kt): one hooked call, seen after it ran. */
package com.highcapable.yukihookapi.hook.param

class HookParam(val instance: Any, private val arguments: Array<out Any?>, var result: Any?) {

    val instanceClass: Class<*> get() = instance.javaClass

    fun args(index: Int) = Argument(arguments[index])

    class Argument(private val value: Any?) {
        fun any(): Any = value ?: throw NullPointerException("the argument is null")
    }
}
