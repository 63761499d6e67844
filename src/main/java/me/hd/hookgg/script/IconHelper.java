/*
 * Static readers that cast an untyped argument to android Icon and return its resource id,
 * resource package, type or Uri. An argument that is not an Icon throws ClassCastException.
 */
package me.hd.hookgg.script;

import android.graphics.drawable.Icon;
import android.net.Uri;

public abstract class IconHelper
{
    public static int getIconResId(Object icon) {
        return ((Icon) icon).getResId();
    }

    public static String getIconResPackage(Object icon) {
        return ((Icon) icon).getResPackage();
    }

    public static int getIconType(Object icon) {
        return ((Icon) icon).getType();
    }

    public static Uri getIconUri(Object icon) {
        return ((Icon) icon).getUri();
    }
}
