/*
 * Hosts a two-page pager, with the live page at position 0 and the news page at position 1, linked
 * to a tab strip, plus a filter button that only acts on the news page. onCreateView inflates the
 * binding, wires the filter click and calls initFeedPager. initFeedPager attaches the adapter,
 * links tabs and pager in both directions and installs custom tab views. The two child fragments
 * are kept in fields that the adapter both hands out and updates, so refreshFeedData and the
 * filter reach the pages actually displayed.
 */
package br.com.brivavio.gratidao.app.feed;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import br.com.brivavio.gratidao.R;
import br.com.brivavio.gratidao.app.feed.live.LiveFragment;
import br.com.brivavio.gratidao.app.feed.news.NewsFragment;
import br.com.brivavio.gratidao.databinding.FragmentFeedBinding;
import br.com.brivavio.gratidao.foundation.GratidaoApplication;

import com.squareup.leakcanary.RefWatcher;

public class FeedFragment extends Fragment implements RadioGroup.OnCheckedChangeListener {

    private NewsFragment newsFragment = new NewsFragment();
    private LiveFragment liveFragment = new LiveFragment();
    FragmentFeedBinding binding;
    PagerAdapter pagerAdapter;
    /**
     * Starts false, so the first accepted filter click switches the news page to bookmarks.
     */
    private boolean isChecked = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_feed, container, false);

        binding.outletFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored unless the news tab is selected. Each accepted click flips
                // between bookmarks and all articles and swaps the icon to match.
                if (binding.outletFeedTab.getSelectedTabPosition() == 1) {
                    if (isChecked) {
                        binding.outletFilter.setImageDrawable(getResources().getDrawable(R.drawable.ic_whithout_save));
                        newsFragment.allArticles();
                        isChecked = false;
                    } else {
                        binding.outletFilter.setImageDrawable(getResources().getDrawable(R.drawable.ic_save));
                        newsFragment.bookmarks();
                        isChecked = true;
                    }
                }
            }
        });

        initFeedPager();

        return binding.getRoot();
    }

    /**
     * Goes through the fields, which instantiateItem keeps pointed at the fragments the pager
     * shows.
     */
    public void refreshFeedData() {
        liveFragment.refreshData();
        newsFragment.refreshData();

    }

    public void initFeedPager() {
        pagerAdapter = new ScreenSlidePagerAdapter(getChildFragmentManager());
        binding.outletFeedViewPager.setAdapter(pagerAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter, so it must run before setTab.
        // setTab fetches tabs 0 and 1 by index and would get null without them.
        binding.outletFeedTab.setupWithViewPager(binding.outletFeedViewPager);
        pagerAdapter.notifyDataSetChanged();

        setTab();

        binding.outletFeedViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.outletFeedTab));
        binding.outletFeedTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The filter button shows only for the news tab. INVISIBLE, rather than GONE,
                // keeps its space in the layout.
                if (tab.getPosition() == 1) {
                    binding.outletFilter.setVisibility(View.VISIBLE);
                } else {
                    binding.outletFilter.setVisibility(View.INVISIBLE);
                }
                binding.outletFeedViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    public void setTab() {
        View tabNews = LayoutInflater.from(getContext()).inflate(R.layout.tab_feed_news, null, false);
        View tabLive = LayoutInflater.from(getContext()).inflate(R.layout.tab_feed_live, null, false);
        // Tab 0 gets the live layout and tab 1 the news layout, matching the adapter's page order.
        binding.outletFeedTab.getTabAt(0).setCustomView(tabLive);
        binding.outletFeedTab.getTabAt(1).setCustomView(tabNews);
    }

    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            // Positions other than 0 and 1 yield null, and getCount keeps the pager from asking
            // for them.
            switch (position) {
                case 0:
                    fragment = liveFragment;
                    break;
                case 1:
                    fragment = newsFragment;
                    break;
                default:
                    break;
            }
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A pager restored from a saved state hands back its own saved pages without calling
            // getItem, so the fields follow the pages it actually shows.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // Any position other than 0 is treated as the news page, which holds while getCount
            // returns 2.
            if (position == 0) {
                liveFragment = (LiveFragment) fragment;
            } else {
                newsFragment = (NewsFragment) fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Asks LeakCanary to report if this fragment is still reachable after being destroyed.
        RefWatcher refWatcher = GratidaoApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);
    }

}
