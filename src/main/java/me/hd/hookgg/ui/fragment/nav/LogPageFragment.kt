/*
 * Shows the module's log page: the toolbar subtitle marks whether the module is active, toolbar
 * menu clicks and activity results go to ResultCallback, and a RecyclerView backed by LogAdapter
 * lists the entries. Log data is awaited under the "log" key of the shared data channel.
 */
package me.hd.hookgg.ui.fragment.nav

import androidx.recyclerview.widget.LinearLayoutManager
import com.highcapable.yukihookapi.YukiHookAPI
import github.hdshare.BaseBindingFragment
import github.hdshare.DataChannelCallback
import github.hdshare.HookAppHolder
import github.hdshare.LogPageBinding
import github.hdshare.LogPageLayout
import github.hdshare.ResultCallback
import github.hdshare.ResultContract
import me.hd.hookgg.R
import me.hd.hookgg.script.LogAdapter

class LogPageFragment : BaseBindingFragment<LogPageBinding>(LogPageLayout.INSTANCE) {
    companion object {
        const val MODE_DEFAULT = 0
    }

    lateinit var logAdapter: LogAdapter
    /**
     * Created at construction because registerForActivityResult must be called before the fragment
     * is started.
     */
    val resultLauncher = registerForActivityResult(ResultContract(), ResultCallback(this))

    override fun onViewBound(binding: LogPageBinding) = binding.run {
        if (YukiHookAPI.Status.isModuleActive) {
            tpToolbar.subtitle = getString(R.string.module_active)
        }

        tpToolbar.setOnMenuItemClickListener(ResultCallback(this@LogPageFragment))

        logAdapter = LogAdapter()
        rvLog.layoutManager = LinearLayoutManager(requireContext())
        rvLog.adapter = logAdapter

        // Comes last, after logAdapter and rvLog are set up, with this fragment passed to the
        // callback.
        HookAppHolder.instance.dataChannel.wait("log", result = DataChannelCallback(4, this@LogPageFragment))
    }
}
