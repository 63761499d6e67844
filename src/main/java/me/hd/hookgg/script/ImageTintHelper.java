/*
 * Static pass-throughs to an ImageView's image tint list and tint mode. Each method only forwards
 * its arguments, with no checks or defaults added.
 */
package me.hd.hookgg.script;

import android.content.res.ColorStateList;
import android.widget.ImageView;

public abstract class ImageTintHelper
{
    public static ColorStateList getImageTintList(ImageView imageView) {
        return imageView.getImageTintList();
    }

    public static android.graphics.PorterDuff.Mode getImageTintMode(ImageView imageView) {
        return imageView.getImageTintMode();
    }

    /**
     * Passing null clears the tint list, which the platform setter allows.
     */
    public static void setImageTintList(ImageView imageView, ColorStateList colorStateList) {
        imageView.setImageTintList(colorStateList);
    }

    public static void setImageTintMode(ImageView imageView, android.graphics.PorterDuff.Mode mode) {
        imageView.setImageTintMode(mode);
    }
}
