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
        // Registers the hook body with YukiHookAPI through encase.
        YukiHookFactoryKt.encase(this, new ScriptHookAction(21));
    }

    @Override // com.highcapable.yukihookapi.hook.xposed.proxy.IYukiHookXposedInit
    public final void onInit() {
        YukiHookAPI api = YukiHookAPI.INSTANCE;
		YLog.Configs configs = YLog.Configs.INSTANCE;
		// Sets the YLog tag and builds the log configs before debug is switched off in the API
		// configs.
		configs.setTag("HookGG");
        configs.build$yukihookapi_core_release();
        YukiHookAPI.Configs configs2 = YukiHookAPI.Configs.INSTANCE;
        configs2.setDebug(false);
        configs2.build$yukihookapi_core_release();
    }

	@Override
	public final void onXposedEvent() {
        // Defers to the interface's default implementation and adds nothing of its own.
        IYukiHookXposedInit.DefaultImpls.onXposedEvent(this);
    }
}
