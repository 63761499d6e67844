/*
 * Builds the view binding for the settings page. It inflates fragment_set_page, looks up sixteen
 * required child views by ID and packs them, with the CoordinatorLayout root, into a TextHolder.
 * INSTANCE exposes this as a Function3 taking an inflater, a parent and an attach flag. The
 * lookups run one after another; the first one that returns null ends the chain and an exception
 * naming that ID is thrown, so a binding is returned only when every view exists.
 */
package me.hd.hookgg.script;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.materialswitch.MaterialSwitch;

import me.hd.hookgg.R;

public final class SetPageBindingInflater extends FunctionReferenceBase implements Function3 {
    /**
     * The string describes the inflate function as a JVM method descriptor and TextHolder.class
     * names its owner; both go only to FunctionReferenceBase, and invoke never reads them.
     */
    public static final SetPageBindingInflater INSTANCE = new SetPageBindingInflater("inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lme/hd/hookgg/databinding/FragmentSetPageBinding;", TextHolder.class);

    public SetPageBindingInflater(String signature, Class owner) {
        super(signature, owner);
    }

    @Override
    public final Object invoke(Object inflaterArg, Object parentArg, Object attachArg) {
        // The arguments arrive as Object and are cast here; a wrong type throws
        // ClassCastException, and a null attachArg fails when it is unboxed to boolean.
        LayoutInflater layoutInflater = (LayoutInflater) inflaterArg;
        ViewGroup viewGroup = (ViewGroup) parentArg;
        boolean attachToParent = (Boolean) attachArg;
        ParamChecks.checkNotNullParameter(layoutInflater, "p0");
        // Inflating with attachToRoot false returns the inflated root itself rather than the
        // parent, and the view is attached by hand below. With attachToParent true the parent must
        // not be null, and the view stays attached even if a later lookup throws.
        View viewInflate = layoutInflater.inflate(R.layout.fragment_set_page, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        // i always holds the ID being looked up, so the exception at the end can name exactly the
        // missing view; for example, if setSwitchPrintReturn is absent, i equals
        // R.id.setSwitchPrintReturn when the chain stops.
        int i = R.id.setLLAppLanguage;
        // Each lookup goes through AppProvider.findChildViewById on the inflated root, and a null
        // result ends the nesting. A found view whose type does not match the cast throws
        // ClassCastException.
        LinearLayout linearLayout = (LinearLayout) AppProvider.findChildViewById(viewInflate, R.id.setLLAppLanguage);
        if (linearLayout != null) {
            i = R.id.setLLAppLanguageRight;
            LinearLayout linearLayout2 = (LinearLayout) AppProvider.findChildViewById(viewInflate, R.id.setLLAppLanguageRight);
            if (linearLayout2 != null) {
                i = R.id.setLLAppVersion;
                LinearLayout linearLayout3 = (LinearLayout) AppProvider.findChildViewById(viewInflate, R.id.setLLAppVersion);
                if (linearLayout3 != null) {
                    i = R.id.setLLFilterParam;
                    LinearLayout linearLayout4 = (LinearLayout) AppProvider.findChildViewById(viewInflate, R.id.setLLFilterParam);
                    if (linearLayout4 != null) {
                        i = R.id.setLLPackageName;
                        LinearLayout linearLayout5 = (LinearLayout) AppProvider.findChildViewById(viewInflate, R.id.setLLPackageName);
                        if (linearLayout5 != null) {
                            i = R.id.setLLPrintReturn;
                            LinearLayout linearLayout6 = (LinearLayout) AppProvider.findChildViewById(viewInflate, R.id.setLLPrintReturn);
                            if (linearLayout6 != null) {
                                i = R.id.setLLTestFunc;
                                LinearLayout linearLayout7 = (LinearLayout) AppProvider.findChildViewById(viewInflate, R.id.setLLTestFunc);
                                if (linearLayout7 != null) {
                                    i = R.id.setLLVersionName;
                                    LinearLayout linearLayout8 = (LinearLayout) AppProvider.findChildViewById(viewInflate, R.id.setLLVersionName);
                                    if (linearLayout8 != null) {
                                        i = R.id.setPageToolbar;
                                        MaterialToolbar materialToolbar = (MaterialToolbar) AppProvider.findChildViewById(viewInflate, R.id.setPageToolbar);
                                        if (materialToolbar != null) {
                                            i = R.id.setSwitchFilterParams;
                                            MaterialSwitch materialSwitch = (MaterialSwitch) AppProvider.findChildViewById(viewInflate, R.id.setSwitchFilterParams);
                                            if (materialSwitch != null) {
                                                i = R.id.setSwitchPrintReturn;
                                                MaterialSwitch materialSwitch2 = (MaterialSwitch) AppProvider.findChildViewById(viewInflate, R.id.setSwitchPrintReturn);
                                                if (materialSwitch2 != null) {
                                                    i = R.id.setSwitchTestFunc;
                                                    MaterialSwitch materialSwitch3 = (MaterialSwitch) AppProvider.findChildViewById(viewInflate, R.id.setSwitchTestFunc);
                                                    if (materialSwitch3 != null) {
                                                        i = R.id.setTvDefPackageName;
                                                        TextView textView = (TextView) AppProvider.findChildViewById(viewInflate, R.id.setTvDefPackageName);
                                                        if (textView != null) {
                                                            i = R.id.setTvDefVersionName;
                                                            TextView textView2 = (TextView) AppProvider.findChildViewById(viewInflate, R.id.setTvDefVersionName);
                                                            if (textView2 != null) {
                                                                i = R.id.setTvDescAppLanguage;
                                                                TextView textView3 = (TextView) AppProvider.findChildViewById(viewInflate, R.id.setTvDescAppLanguage);
                                                                if (textView3 != null) {
                                                                    i = R.id.setTvDescAppVersion;
                                                                    TextView textView4 = (TextView) AppProvider.findChildViewById(viewInflate, R.id.setTvDescAppVersion);
                                                                    if (textView4 != null) {
                                                                        // The constructor arguments follow the lookup order:
                                                                        // eight LinearLayouts, the toolbar, three switches
                                                                        // and then four TextViews, after the root, which
                                                                        // must be a CoordinatorLayout. Reordering the
                                                                        // lookups without changing this list would put views
                                                                        // into the wrong TextHolder fields.
                                                                        return new TextHolder((CoordinatorLayout) viewInflate, linearLayout, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6, linearLayout7, linearLayout8, materialToolbar, materialSwitch, materialSwitch2, materialSwitch3, textView, textView2, textView3, textView4);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns i into the full
        // resource name for the message, and throwing rather than returning null means callers
        // never get a half-built binding.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }
}
