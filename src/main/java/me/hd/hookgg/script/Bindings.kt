package me.hd.hookgg.script

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import me.hd.hookgg.R

/** Inflates a layout into its binding: (inflater, parent, attach to parent). */
typealias Inflate<T> = (LayoutInflater, ViewGroup?, Boolean) -> T

/**
 * The returned lambda only captures layout and bind; nothing is inflated until it is called.
 */
fun <T> bindingInflater(layout: Int, bind: (View) -> T): Inflate<T> =
    { inflater, parent, attach -> bind(inflater.inflate(layout, parent, attach)) }

/** The project's view binding base: an inflated layout's root and the views looked up in it. */
open class BindingHolder(val root: View)

/** A fragment whose view is the binding that inflate makes. */
open class BaseFragment<T : BindingHolder>(private val inflate: Inflate<T>) : Fragment() {
    /**
     * Set in onCreateView; reading it before then throws.
     */
    lateinit var binding: T

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attach is false because the fragment manager adds the returned root to the container
        // itself. Attaching here as well would add the view twice.
        binding = inflate(inflater, container, false)
        return binding.root
    }
}

class MainBinding(root: FragmentContainerView) : BindingHolder(root)

class FragmentMainNavBinding(root: View) : BindingHolder(root) {
    @JvmField val pager: ViewPager2 = root.findViewById(R.id.pager)!!
    @JvmField val navBar: BottomNavigationView = root.findViewById(R.id.nav_bar)!!
}

/**
 * Same layout as LogPageBinding, bound with its own field names.
 */
class FragmentLogBinding(root: View) : BindingHolder(root) {
    val toolbar: MaterialToolbar = root.findViewById(R.id.toolbar)!!
    val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)!!
}

class FragmentFuncListBinding(root: View) : BindingHolder(root) {
    val toolbar: MaterialToolbar = root.findViewById(R.id.toolbar)!!
    val tabs: TabLayout = root.findViewById(R.id.tabs)!!
    val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)!!
    val emptyView: TextView = root.findViewById(R.id.empty_view)!!
    val firstButton: Button = root.findViewById(R.id.first_button)!!
    val secondButton: Button = root.findViewById(R.id.second_button)!!
}

object Layouts {
    /**
     * Each inflater is built once, when its object is first used, and is shared by every fragment
     * that inflates this layout.
     */
    @JvmField val fragmentMainNav = bindingInflater(R.layout.fragment_main_nav, ::FragmentMainNavBinding)
}

object LayoutIds {
    val LOG_FRAGMENT = bindingInflater(R.layout.fragment_log, ::FragmentLogBinding)
}

object FuncLayouts {
    val funcList = bindingInflater(R.layout.fragment_func_list, ::FragmentFuncListBinding)
}

/** The views of the other version's settings screen that its handlers use (that screen is not in the program). */
class TextHolder(
    root: View,
    @JvmField val tvDefPackageName: TextView,
    @JvmField val tvDescAppLanguage: TextView,
    @JvmField val llAppLanguageRight: View,
    @JvmField val llAppVersion: View,
    @JvmField val llFilterParam: View
) : BindingHolder(root)

/** The other version's settings screen, as its handlers see it. */
abstract class PrefHolder(inflate: Inflate<BindingHolder>) : BaseFragment<BindingHolder>(inflate)
