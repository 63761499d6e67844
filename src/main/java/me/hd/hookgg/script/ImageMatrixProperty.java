/*
 * Property that exposes an ImageView's image matrix, so property animators can read and write it.
 */
package me.hd.hookgg.script;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

public final class ImageMatrixProperty extends Property {

    public final Matrix tempMatrix;

    public ImageMatrixProperty() {
        super(Matrix.class, "imageMatrixProperty");
        this.tempMatrix = new Matrix();
    }

    @Override
    public final Object get(Object obj) {
        ImageView imageView = (ImageView) obj;
        // The value is copied into one reused Matrix, so every get returns the same object. A
        // caller that keeps the value must copy it before the next get.
        this.tempMatrix.set(imageView.getImageMatrix());
        return this.tempMatrix;
    }

    @Override
    public final void set(Object obj, Object obj2) {
        ((ImageView) obj).setImageMatrix((Matrix) obj2);
    }
}
