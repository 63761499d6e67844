/*
 * Adapts a captured Xposed hook parameter into a two-argument BlockFunction. Each call is
 * forwarded to one of two HookCompatHelper methods, chosen by kind.
 */
package me.hd.hookgg.script;

import com.highcapable.yukihookapi.hook.core.api.compat.HookCompatHelper;

import de.robv.android.xposed.XC_MethodHook;

public final class HookCompatInvoker implements BlockFunction
{
	public final int kind;
	public final XC_MethodHook.MethodHookParam param;

	public HookCompatInvoker(XC_MethodHook.MethodHookParam methodHookParam, int kind) {
		this.kind = kind;
		this.param = methodHookParam;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		// Kind 0 passes the first argument on as an object. Every other kind casts it to
		// Throwable. In both cases the second argument must be a Boolean, or the cast throws.
		switch (this.kind) {
			case 0:
				Object obj3 = obj;
				boolean booleanValue = ((Boolean) obj2).booleanValue();
				return HookCompatHelper.ᛱᛱᛲ(param, obj3, booleanValue);
			default:
				Throwable th = (Throwable) obj;
				boolean booleanValue2 = ((Boolean) obj2).booleanValue();
				return HookCompatHelper.ᛱᛱᛴ(param, th, booleanValue2);
		}
	}
}
