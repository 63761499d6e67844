/* Stand-in for YukiHookAPI's module entry interface (see YukiHookAPI.kt). */
package com.highcapable.yukihookapi.hook.xposed.proxy;

public interface IYukiHookXposedInit {
    void onInit();

    void onHook();

    void onXposedEvent();

    /** Default bodies, as Kotlin compiles them for Java implementers. */
    final class DefaultImpls {
        public static void onXposedEvent(IYukiHookXposedInit init) {
        }
    }
}
