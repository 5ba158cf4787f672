package app.comments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import c.m.a.j;

import com.rennenex.commentsforinstagram.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import d.g.a.d.b.a_2;
import d.g.a.d.b.b_2;
import d.g.a.d.b.c_2;

/**
 * A {@link Fragment} with 'Comments' and 'Sponsored' tabs
 */
public class TabsFragment extends Fragment {
    public b_2 adapterViewPager;


    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_tabs, container, false);
        j fm = o().e();

        //ViewPager and it's adapters
        c_2.a_2 tabsBuilder = c_2.a(o());
        Bundle commentsArgs = new Bundle();
        // Each page is registered by fragment class name, with its own empty argument bundle.
        tabsBuilder.a.add(new a_2("Comments", 1.0F, CommentsFragment.class.getName(), commentsArgs));
        Bundle sponsoredArgs = new Bundle();
        tabsBuilder.a.add(new a_2("Sponsored", 1.0F, SponsoredFragment.class.getName(), sponsoredArgs));
        c_2 pages = tabsBuilder.a;
        // Both pages must be added before the adapter is built from this collection.
        adapterViewPager = new b_2(fm, pages);

        ViewPager vpPager = (ViewPager) view.findViewById(R.id.viewpager);
        vpPager.setAdapter(adapterViewPager);

        SmartTabLayout pagerTab = (SmartTabLayout)view.findViewById(R.id.viewpagertab);
        // Runs after setAdapter because the tab strip builds its tabs from the pager's adapter
        // when attached. With no adapter set, no tabs would appear.
        pagerTab.setViewPager(vpPager);


        return view;
    }

}
