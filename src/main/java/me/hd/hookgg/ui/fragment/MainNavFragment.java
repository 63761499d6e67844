package me.hd.hookgg.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import me.hd.hookgg.script.BaseFragment;
import me.hd.hookgg.script.FuncListFragment;
import me.hd.hookgg.script.FragmentMainNavBinding;
import me.hd.hookgg.script.Layouts;
import me.hd.hookgg.script.LogFragment;
import me.hd.hookgg.script.PagerItemSelectedListener;
import me.hd.hookgg.script.PagesAdapter;
import me.hd.hookgg.ui.fragment.nav.SetPageFragment;

public final class MainNavFragment extends BaseFragment<FragmentMainNavBinding> {
    public MainNavFragment() {
        super(Layouts.fragmentMainNav);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ViewPager2 pager = binding.pager;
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
        binding.navBar.setOnItemSelectedListener(new PagerItemSelectedListener(pager));
    }
}
