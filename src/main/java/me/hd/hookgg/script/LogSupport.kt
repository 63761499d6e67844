package me.hd.hookgg.script

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.RecyclerView
import me.hd.hookgg.MyApp

/** A list of text rows. */
abstract class TextRowAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    abstract fun rowText(position: Int): String

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(32, 12, 32, 12) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = rowText(position)
    }
}

/** The log lines; items are the lines as LogItems. */
@SuppressLint("NotifyDataSetChanged")
class LogAdapter : TextRowAdapter() {
    data class LogItem(val msg: String)

    /** The lines shown: clearing it, then notifying, empties the list. */
    val logs = ArrayList<String>()

    var items: List<LogItem>
        get() = logs.map(::LogItem)
        set(value) {
            logs.clear()
            value.mapTo(logs) { it.msg }
            notifyDataSetChanged()
        }

    override fun getItemCount() = logs.size

    override fun rowText(position: Int) = logs[position]

    /** Writes the lines, one a line, into the document at uri. */
    fun saveTo(context: Context, uri: Uri) {
        context.contentResolver.openOutputStream(uri)!!.bufferedWriter().use { it.write(logs.joinToString("\n")) }
    }
}

fun LogFragment.saveLogsToFile(uri: Uri) = logAdapter.saveTo(requireContext(), uri)

/** Asks for a new document named by the input and returns its Uri, or null when none was made. */
open class ActivityRequestContract(@JvmField val kind: Int) : ActivityResultContracts.CreateDocument("text/plain")

object GgApi {
    val dataChannel get() = MyApp.instance.dataChannel
}

/** Runs block on view once it is laid out. */
fun <T : View> content(view: T, block: T.() -> Unit) = view.post { view.block() }
