/*
 * Accessibility delegate that first runs the default node setup. It then marks the node as labeled
 * by the EditText in the holder's layout, when that layout has one.
 */
package me.hd.hookgg.script;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

public final class LabelAccessibilityDelegate extends View.AccessibilityDelegate {
    public final TextInputHolder holder;

    public LabelAccessibilityDelegate(TextInputHolder holder) {
        this.holder = holder;
    }

    @Override // android.view.View.AccessibilityDelegate
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        // The EditText is looked up again on every call, so one added after the delegate was
        // installed is still found. When it is null, no label is set.
        EditText editText = this.holder.layout.getEditText();
        if (editText != null) {
            accessibilityNodeInfo.setLabeledBy(editText);
        }
    }
}
