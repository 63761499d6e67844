/*
 * Click listener for the settings page in which which selects the action: 0 opens a fixed web page
 * in a viewer app, while 1, 2 and any other value pass the tap on by calling performClick on a row
 * of the fragment's binding, so that row's own listener does the work.
 */
package me.hd.hookgg.script;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class SettingsMenuClickListener implements View.OnClickListener {
    public final int which;
    public final PrefHolder fragment;

    /**
     * The fragment comes first and the action code second, the reverse of the field order.
     */
    public SettingsMenuClickListener(PrefHolder prefHolder, int i) {
        this.which = i;
        this.fragment = prefHolder;
    }

    @Override
    public final void onClick(View view) {
        int i = this.which;
        PrefHolder prefHolder = this.fragment;
        switch (i) {
            case 0:
                // Starts ACTION_VIEW for a fixed web URI; if no app can handle it, startActivity
                // throws ActivityNotFoundException.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://updates.example/app/releases"));
                prefHolder.startActivity(intent);
                break;
            case 1:
                BindingHolder bindingHolder = prefHolder.binding;
                // The binding must still be set when the view is clicked, so these branches work
                // only while the page's views exist.
                ParamChecks.checkNotNull(bindingHolder);
                ((TextHolder) bindingHolder).llAppLanguageRight.performClick();
                break;
            case 2:
                BindingHolder bindingHolder2 = prefHolder.binding;
                ParamChecks.checkNotNull(bindingHolder2);
                ((TextHolder) bindingHolder2).llAppVersion.performClick();
                break;
            default:
                BindingHolder bindingHolder3 = prefHolder.binding;
                ParamChecks.checkNotNull(bindingHolder3);
                ((TextHolder) bindingHolder3).llFilterParam.performClick();
                break;
        }
    }
}
