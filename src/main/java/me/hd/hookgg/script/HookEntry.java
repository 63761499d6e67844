/*
 * Xposed entry point for the HookGG module. YukiHookAPI calls onInit before onHook: onInit sets
 * the log tag and turns debug output off, then onHook registers a ScriptHookAction through encase.
 */
package me.hd.hookgg.script;

import com.highcapable.yukihookapi.YukiHookAPI;
import com.highcapable.yukihookapi.hook.factory.YukiHookFactoryKt;
import com.highcapable.yukihookapi.hook.log.YLog;
import com.highcapable.yukihookapi.hook.xposed.proxy.IYukiHookXposedInit;

public final class HookEntry implements IYukiHookXposedInit
{

    public static final HookEntry INSTANCE = new HookEntry();

	@Override
    public final void onHook() {
        // The value 21 is handed to ScriptHookAction unchanged.
        YukiHookFactoryKt.encase(this, new ScriptHookAction(21));
    }

    @Override
    public final void onInit() {
		YLog.Configs logConfigs = YLog.Configs.INSTANCE;
		logConfigs.setTag("HookGG");
        // Each Configs object applies the values set just before its build call, so the setters
        // must run first.
        logConfigs.build$yukihookapi_core_release();
        YukiHookAPI.Configs apiConfigs = YukiHookAPI.Configs.INSTANCE;
        apiConfigs.setDebug(false);
        apiConfigs.build$yukihookapi_core_release();
    }

	@Override
	public final void onXposedEvent() {
        // Defers to the interface default, so this class adds no Xposed event handling of its own.
        IYukiHookXposedInit.DefaultImpls.onXposedEvent(this);
    }
}
