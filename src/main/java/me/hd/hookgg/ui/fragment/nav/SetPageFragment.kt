/*
 * Builds the settings page: each stored preference is first read into its matching switch or text
 * view, then click listeners are attached that write changes back through a preferences handle.
 * Switches get SwitchClickListener and list items get ItemClickListener. Listeners of the same
 * kind are told apart only by the index passed to them (0, 1 or 2).
 */
package me.hd.hookgg.ui.fragment.nav

import com.highcapable.yukihookapi.YukiHookAPI
import com.highcapable.yukihookapi.hook.factory.prefs
import github.hdshare.BaseBindingFragment
import github.hdshare.ItemClickListener
import github.hdshare.SetPageBinding
import github.hdshare.SetPageLayout
import github.hdshare.SwitchClickListener
import github.hdshare.TextSplitter
import me.hd.hookgg.MyApp
import me.hd.hookgg.R
import me.hd.hookgg.script.PrefsKeys

class SetPageFragment : BaseBindingFragment<SetPageBinding>(SetPageLayout.INSTANCE) {
    companion object {
        const val MODE_DEFAULT = 0
    }

    override fun onViewBound(binding: SetPageBinding) = binding.run {
        if (YukiHookAPI.Status.isModuleActive) {
            tpToolbar.subtitle = getString(R.string.module_active)
        }

        val prefs = MyApp.instance.prefs()
        tbAppEnable.isChecked = prefs.get(PrefsKeys.APP_ENABLE)
        tvTargetApp.text = prefs.get(PrefsKeys.packageName)
        val targetFunction = prefs.get(PrefsKeys.TARGET_FUNCTION)
        tvTargetFunction.text = targetFunction
        // The summary takes two counts: the size of SET_TARGETS and the number of pieces
        // TextSplitter.split makes of the target function text. For example, 3 targets and 2
        // pieces fill the string with 3 and 2.
        tvDescFunction.text =
            getString(
                R.string.prefs_def_function_num,
                prefs.get(PrefsKeys.SET_TARGETS).size,
                TextSplitter.split(targetFunction).size
            )
        tbDebugOutputLog.isChecked = prefs.get(PrefsKeys.DEBUG_OUTPUT_LOG)
        tbLogTransmit.isChecked = prefs.get(PrefsKeys.XAPP_LOG_TRANSMIT)

        // The listeners get the result of a fresh prefs() call rather than the handle used for
        // reading above.
        val prefsWriter = MyApp.instance.prefs()
        tbAppEnable.setOnClickListener(SwitchClickListener(prefsWriter, binding, 0))
        tipTargetApp.setOnClickListener(ItemClickListener(prefsWriter, this@SetPageFragment, binding, 0))
        tipTargetFunction.setOnClickListener(ItemClickListener(prefsWriter, this@SetPageFragment, binding, 1))
        clSetTargets.setOnClickListener(ItemClickListener(prefsWriter, this@SetPageFragment, binding, 2))
        tbDebugOutputLog.setOnClickListener(SwitchClickListener(prefsWriter, binding, 1))
        tbLogTransmit.setOnClickListener(SwitchClickListener(prefsWriter, binding, 2))
    }
}
