package github.hdshare

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.materialswitch.MaterialSwitch
import com.highcapable.yukihookapi.hook.xposed.prefs.YukiHookPrefsBridge
import me.hd.hookgg.R
import me.hd.hookgg.script.BindingHolder
import me.hd.hookgg.script.NoOpDialogClickListener
import me.hd.hookgg.script.PrefsKeys
import me.hd.hookgg.script.PrefsStringEditor
import me.hd.hookgg.script.bindingInflater
import me.hd.hookgg.ui.fragment.nav.SetPageFragment

class SetPageBinding(root: View) : BindingHolder(root) {
    /**
     * Every lookup uses !!, so the layout must hold all of these ids or building the binding
     * throws.
     */
    val tpToolbar: MaterialToolbar = root.findViewById(R.id.tp_toolbar)!!
    val tbAppEnable: MaterialSwitch = root.findViewById(R.id.tb_app_enable)!!
    val tbDebugOutputLog: MaterialSwitch = root.findViewById(R.id.tb_debug_output_log)!!
    val tbLogTransmit: MaterialSwitch = root.findViewById(R.id.tb_log_transmit)!!
    val tvTargetApp: TextView = root.findViewById(R.id.tv_target_app)!!
    val tvTargetFunction: TextView = root.findViewById(R.id.tv_target_function)!!
    val tvDescFunction: TextView = root.findViewById(R.id.tv_desc_function)!!
    val tipTargetApp: View = root.findViewById(R.id.tip_target_app)!!
    val tipTargetFunction: View = root.findViewById(R.id.tip_target_function)!!
    val clSetTargets: View = root.findViewById(R.id.cl_set_targets)!!
}

class SetPageLayout {
    companion object {
        val INSTANCE = bindingInflater(R.layout.fragment_set_page, ::SetPageBinding)
    }
}

/**
 * Runs of separators count as one, and the empty pieces left by leading or trailing separators are
 * dropped. So "a, b;;c " gives [a, b, c], and blank text gives an empty list.
 */
object TextSplitter {
    /** The function names in text, split at white space, commas and semicolons. */
    fun split(text: String) = text.split(Regex("[\\s,;]+")).filter { it.isNotEmpty() }
}

/** Saves a switch: 0 app enable, 1 debug log output, any other log transmit. */
class SwitchClickListener(
    private val prefs: YukiHookPrefsBridge, private val binding: SetPageBinding, private val which: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val (key, switch) = when (which) {
            0 -> PrefsKeys.APP_ENABLE to binding.tbAppEnable
            1 -> PrefsKeys.DEBUG_OUTPUT_LOG to binding.tbDebugOutputLog
            else -> PrefsKeys.XAPP_LOG_TRANSMIT to binding.tbLogTransmit
        }
        // Saves the switch's state after the click has toggled it, so the stored value matches
        // what is shown.
        prefs.edit { putPrefsData(key.key, switch.isChecked) }
    }
}

/**
 * 0 and 1: a text dialog that saves and shows the target app / the target function; any other: saves
 * the target function's pieces as the target set. The summary follows.
 */
class ItemClickListener(
    private val prefs: YukiHookPrefsBridge, private val fragment: SetPageFragment,
    private val binding: SetPageBinding, private val which: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (which > 1) {
            // toSet drops repeated names, so "a a b" stores two targets while the text still has
            // three pieces.
            val pieces = TextSplitter.split(prefs.get(PrefsKeys.TARGET_FUNCTION)).toSet()
            prefs.edit { putPrefsData(PrefsKeys.SET_TARGETS.key, pieces) }
            showSummary()
            return
        }
        val shown = if (which == 0) binding.tvTargetApp else binding.tvTargetFunction
        // The dialog starts from the text on screen, not from the stored value.
        val input = EditText(fragment.requireContext()).apply { setText(shown.text) }
        MaterialAlertDialogBuilder(fragment.requireContext())
            .setTitle(if (which == 0) R.string.set_target_app else R.string.set_target_function)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val text = input.text.toString()
                // The value is saved before the summary is shown, so showSummary counts the new
                // function text.
                prefs.edit {
                    if (which == 0) PrefsStringEditor(text, 1).invoke(this)
                    else putPrefsData(PrefsKeys.TARGET_FUNCTION.key, text)
                }
                shown.text = text
                showSummary()
            }
            .setNegativeButton(android.R.string.cancel, NoOpDialogClickListener())
            .show()
    }

    private fun showSummary() {
        // The first count is the saved target set and the second is the pieces of the current
        // function text. They differ until the set is saved again, or when names repeat.
        binding.tvDescFunction.text = fragment.getString(
            R.string.prefs_def_function_num,
            prefs.get(PrefsKeys.SET_TARGETS).size,
            TextSplitter.split(prefs.get(PrefsKeys.TARGET_FUNCTION)).size
        )
    }
}
