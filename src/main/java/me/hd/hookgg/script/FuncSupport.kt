package me.hd.hookgg.script

import android.widget.Toast
import com.google.android.material.tabs.TabLayout

/** A row of the function list: a gg function and its signature. */
class FuncObj(val name: String, val signature: FunctionSignature)

class FuncListAdapter(private val items: List<FuncObj>) : TextRowAdapter() {
    override fun getItemCount() = items.size

    override fun rowText(position: Int) = items[position].name
}

object Func {
    const val FUNC_LINE = 0

    /** Orders functions by name. */
    class KeyComparator(@JvmField val mode: Int) : Comparator<FuncObj> {
        /**
         * Plain String.compareTo, so upper case sorts before lower case; for example "Z" comes
         * before "a".
         */
        override fun compare(first: FuncObj, second: FuncObj) = first.name.compareTo(second.name)
    }
}

/** A selected tab runs its button's action: the first tab the first button, any other the second. */
class TabSelectedListener(private val fragment: FuncListFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        (if (tab.position == 0) fragment.binding.firstButton else fragment.binding.secondButton).performClick()
    }

    /**
     * Reselecting a tab does nothing, so its action does not run again.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) = Unit

    override fun onTabReselected(tab: TabLayout.Tab) = Unit
}

object Coroutine {
    /** Runs block here and returns its result. */
    fun <T> runSync(block: () -> T): T = block()
}

object FloatGG {
    fun startToast(text: String) = Toast.makeText(AppProvider.appContext(), text, Toast.LENGTH_SHORT).show()
}
