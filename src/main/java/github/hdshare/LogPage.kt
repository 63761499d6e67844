package github.hdshare

import android.content.ClipData
import android.content.ClipboardManager
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import java.util.concurrent.CompletableFuture
import me.hd.hookgg.MyApp
import me.hd.hookgg.R
import me.hd.hookgg.script.ActivityRequestContract
import me.hd.hookgg.script.BaseFragment
import me.hd.hookgg.script.BindingHolder
import me.hd.hookgg.script.Inflate
import me.hd.hookgg.script.LogAdapter
import me.hd.hookgg.script.bindingInflater
import me.hd.hookgg.script.content
import me.hd.hookgg.ui.fragment.nav.LogPageFragment

/** A BaseFragment that hands its binding to onViewBound once the view is created. */
abstract class BaseBindingFragment<B : BindingHolder>(inflate: Inflate<B>) : BaseFragment<B>(inflate) {
    /**
     * Called from onViewCreated, so the binding set in onCreateView is already in place when this
     * runs.
     */
    abstract fun onViewBound(binding: B)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = onViewBound(binding)
}

/** The log page's views, in the log layout that LogFragment uses too. */
class LogPageBinding(root: View) : BindingHolder(root) {
    /**
     * Each lookup uses !!, so a layout without one of these ids fails when the binding is built,
     * not at first use.
     */
    val tpToolbar: MaterialToolbar = root.findViewById(R.id.toolbar)!!
    val rvLog: RecyclerView = root.findViewById(R.id.recycler_view)!!
}

class LogPageLayout {
    companion object {
        val INSTANCE = bindingInflater(R.layout.fragment_log, ::LogPageBinding)
    }
}

fun ResultContract() = ActivityRequestContract(0)

object HookAppHolder {
    val instance get() = MyApp.instance
}

/** Appends each line received on the data channel to the fragment's log and scrolls to it. */
class DataChannelCallback(@JvmField val kind: Int, private val fragment: LogPageFragment) : (String) -> Unit {
    /**
     * Builds a new list with the line added instead of changing the old one. The scroll then goes
     * to the last position, which is the line just added.
     */
    override fun invoke(msg: String) {
        val logAdapter = fragment.logAdapter
        logAdapter.items = logAdapter.items.plus(LogAdapter.LogItem(msg))
        content(fragment.binding.rvLog) { scrollToPosition(logAdapter.itemCount - 1) }
    }
}

/** The log page's toolbar menu (copy, save, clear, wrap) and the result of its save request. */
class ResultCallback(private val fragment: LogPageFragment) : Toolbar.OnMenuItemClickListener, ActivityResultCallback<Uri?> {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val logAdapter = fragment.logAdapter
        when (item.itemId) {
            // The logs are joined one per line, so an empty log copies an empty string.
            R.id.tab_copy -> fragment.requireContext().getSystemService(ClipboardManager::class.java)!!
                .setPrimaryClip(ClipData.newPlainText("HookGG", logAdapter.logs.joinToString("\n")))
            // The suggested file name carries the current time in milliseconds.
            R.id.tab_save -> fragment.resultLauncher.launch("HookGG_" + System.currentTimeMillis() + ".lua")
            R.id.tab_clear -> logAdapter.items = emptyList()
            R.id.tab_wrap -> Unit
            else -> return false
        }
        // True marks the item as handled; only an unknown id returns false.
        return true
    }

    override fun onActivityResult(result: Uri?) {
        // Nothing is written when no Uri comes back. The file is written on the common pool, not
        // on the main thread.
        result?.let { CompletableFuture.runAsync { fragment.logAdapter.saveTo(fragment.requireContext(), it) } }
    }
}
