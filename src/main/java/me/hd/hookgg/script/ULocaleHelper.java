/*
 * Static wrappers over android ICU ULocale that convert a Locale, add likely subtags and read the
 * script code. Untyped arguments must be ULocale instances.
 */
package me.hd.hookgg.script;

import android.icu.util.ULocale;

import java.util.Locale;

public abstract class ULocaleHelper
{
	public static ULocale addLikelySubtags(Object obj) {
		return ULocale.addLikelySubtags((ULocale) obj);
	}

	public static ULocale forLocale(Locale locale) {
		return ULocale.forLocale(locale);
	}

	public static String getScript(Object obj) {
		return ((ULocale) obj).getScript();
	}
}
