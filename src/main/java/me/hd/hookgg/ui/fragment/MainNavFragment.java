package me.hd.hookgg.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationBarView;

import me.hd.hookgg.script.BaseFragment;
import me.hd.hookgg.script.FuncListFragment;
import me.hd.hookgg.script.FragmentMainNavBinding;
import me.hd.hookgg.script.Layouts;
import me.hd.hookgg.script.LogFragment;
import me.hd.hookgg.script.PagerItemSelectedListener;
import me.hd.hookgg.script.PagesAdapter;
import me.hd.hookgg.ui.fragment.nav.SetPageFragment;

public final class MainNavFragment extends BaseFragment {
    public MainNavFragment() {
        super(Layouts.fragmentMainNav);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The cast relies on binding having been inflated from Layouts.fragmentMainNav, the layout
        // passed in the constructor.
        ViewPager2 pager = ((FragmentMainNavBinding) binding).pager;
        // Swiping is off; pages change only through the navigation bar
        pager.setUserInputEnabled(false);
        final FragmentActivity activity = requireActivity();

        // Array order sets each page's position in the pager: index 0 is the first page.
        Fragment[] pages = {
                new LogFragment(),
                new FuncListFragment(),
                new SetPageFragment()
        };
        // Fresh page fragments are built on every onViewCreated call.
        pager.setAdapter(new PagesAdapter(activity, pages));
        NavigationBarView navBar = ((NavigationBarView) ((FragmentMainNavBinding) binding).navBar);
        navBar.setOnItemSelectedListener(new PagerItemSelectedListener(pager));
    }
}
