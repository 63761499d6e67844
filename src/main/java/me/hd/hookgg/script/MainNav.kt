package me.hd.hookgg.script

import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.navigation.NavigationBarView

class PagesAdapter(activity: FragmentActivity, private val pages: Array<Fragment>) : FragmentStateAdapter(activity) {
    override fun getItemCount() = pages.size

    override fun createFragment(position: Int) = pages[position]
}

/** Shows the page of the selected item (its order in the menu), without animation. */
class PagerItemSelectedListener(private val pager: ViewPager2) : NavigationBarView.OnItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        pager.setCurrentItem(item.order, false)
        return true
    }
}
