/*
 * Hosts a swipeable pager with two tabs, Comments and Sponsored, backed by CommentsFragment and
 * SponsoredFragment pages in a FragmentPagerItemAdapter and shown in a SmartTabLayout strip. The
 * pages use the child fragment manager, so they are nested inside this fragment rather than added
 * to the activity.
 */
package app.comments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentManager;

import com.rennenex.commentsforinstagram.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

/**
 * A {@link Fragment} with 'Comments' and 'Sponsored' tabs
 */
public class TabsFragment extends Fragment {
    public FragmentPagerItemAdapter adapterViewPager;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_tabs, container, false);
        FragmentManager fm = getChildFragmentManager();

        //ViewPager and it's adapters
        FragmentPagerItems.Creator tabsBuilder = FragmentPagerItems.with(getActivity());
        Bundle commentsArgs = new Bundle();
        // Each page takes the full pager width (1.0F) and gets an empty argument bundle; the
        // adapter creates the fragment from its class when the page is needed.
        tabsBuilder.add(FragmentPagerItem.of("Comments", 1.0F, CommentsFragment.class, commentsArgs));
        Bundle sponsoredArgs = new Bundle();
        tabsBuilder.add(FragmentPagerItem.of("Sponsored", 1.0F, SponsoredFragment.class, sponsoredArgs));
        FragmentPagerItems pages = tabsBuilder.create();
        adapterViewPager = new FragmentPagerItemAdapter(fm, pages);

        ViewPager vpPager = (ViewPager) view.findViewById(R.id.viewpager);
        vpPager.setAdapter(adapterViewPager);

        SmartTabLayout pagerTab = (SmartTabLayout)view.findViewById(R.id.viewpagertab);
        // Bound after setAdapter, because the tab strip reads the pager's adapter to build its
        // tabs.
        pagerTab.setViewPager(vpPager);


        return view;
    }

}
