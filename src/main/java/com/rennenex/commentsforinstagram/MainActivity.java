package com.rennenex.commentsforinstagram;

import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import app.comments.CategoryFragment;
import app.comments.CommentsFragment2;
import app.comments.PlainCommentsFragment;
import app.comments.RateUsDialog;
import app.comments.TabsFragment;

import c.b.k.c_2;
import c.b.k.n;
import c.m.a.j;
import c.m.a.k;
import c.m.a.s;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import d.b.b.o;
import d.b.b.v.i_2;
import d.h.a.u;

public class MainActivity extends n implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Each fragment is created once and reused. currentFragment always holds the one last passed
     * to e().
     */
    public final Fragment homeFragment = new CategoryFragment();
    public final Fragment dashboardFragment = new TabsFragment();
    public final Fragment punsFragment = new CommentsFragment2();
    public final Fragment lyricsFragment = new PlainCommentsFragment();
    public Fragment currentFragment = homeFragment;
    public DrawerLayout drawerLayout;
    public MaterialToolbar toolbar;

    public FrameLayout adContainer;
    public ImageView customAdView;

    public c_2 drawerToggle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        //Code for linking and unlinking the fragments
        j fm = e();
        s transaction = fm.a();
        // Each fragment is added under its own tag, "1" to "4". Only home skips the extra c()
        // call.
        transaction.a(R.id.main_container, homeFragment, "1", 1);
        transaction.a();

        // These transactions are built directly from fm, which must be a k for the cast to
        // succeed.
        final s transaction2 = new c.m.a.a_2((k) fm);
        transaction2.a(R.id.main_container, dashboardFragment, "2", 1);
        transaction2.c(dashboardFragment);
        transaction2.a();

        final s transaction3 = new c.m.a.a_2((k) fm);
        transaction3.a(R.id.main_container, punsFragment, "3", 1);
        transaction3.c(punsFragment);
        transaction3.a();

        final s transaction4 = new c.m.a.a_2((k) fm);
        transaction4.a(R.id.main_container, lyricsFragment, "4", 1);
        transaction4.c(lyricsFragment);
        transaction4.a();

        //Code for initializing bottom bar menu
        BottomNavigationView navView = findViewById(R.id.nav_view);
        navView.setOnNavigationItemSelectedListener(navigationListener);

        //Code for the Navigation View
        final NavigationView navigationView = findViewById(R.id.navigation_view);
        // The layout may have no navigation view, so the listener is only set when one is found.
        if (navigationView != null) {
            navigationView.setNavigationItemSelectedListener(this);
        }

        //Code for setting up the toolbar
        toolbar = findViewById(R.id.fab_toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setTitle("Photo Comments+");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.finish();
            }
        });

        //Code for setting up Navigation Drawer
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // Both overrides call invalidateOptionsMenu, which makes onCreateOptionsMenu run again.
        drawerToggle = new c_2(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name) {
            public void a(View drawerView) {
                invalidateOptionsMenu();
            }

            public void b(View drawerView) {
                invalidateOptionsMenu();
            }
        };
        drawerLayout.a(drawerToggle);
        // a(toolbar) is called after the toggle is attached to the drawer.
        a(toolbar);

        //Code for loading custom ad
        customAdView = findViewById(R.id.custom_ad);
        adContainer = findViewById(R.id.c_v);
        loadCustomAd();

    }

    //onClick method for NavigationView
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {

        switch (menuItem.getItemId()) {
            case R.id.rate_app:
                RateUsDialog rateAppDailog = new RateUsDialog(this);
                rateAppDailog.show();
                break;
            case R.id.About:
                startActivity(new Intent(MainActivity.this, AboutActivity.class));
                break;
        }

        //Code for closing the drawer when an item is clicked.
        drawerLayout.a(Gravity.START);
        return true;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // This runs after super.onPostCreate and again on every configuration change.
        drawerToggle.b();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!drawerToggle.f) {
            drawerToggle.a();
        }
        drawerToggle.b();
    }

    @Override
    public void onBackPressed() {
        // Back never closes this screen; it shows the rating dialog every time. Only the toolbar
        // arrow calls finish().
        RateUsDialog rateUsDialog = new RateUsDialog(this);
        rateUsDialog.show();
    }

    //Menu item Setup
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        if (searchItem != null) {
            // searchView is set only here and is used below, so search_menu must contain
            // action_search.
            searchView = (SearchView) searchItem.getActionView();
            EditText searchPlate = searchView.findViewById(R.id.search_src_text);
            searchPlate.setHint("Type a keyword to search");
            View searchPlateView = searchView.findViewById(R.id.search_plate);
            // The plate background is made transparent.
            searchPlateView.setBackgroundColor(c.i.e.a_2.a(this,
                    android.R.color.transparent));
        }
        //Code for creating an intent for searchable activity.
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(new ComponentName(this, SearchableActivity.class)));
        return true;
    }

    //Navigation Drawer items setup
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (drawerToggle.a(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    s transaction1 = e().a();
                    // The current fragment goes to c() before the target goes to e(). Reselecting
                    // the same tab passes one fragment to both.
                    transaction1.c(currentFragment);
                    transaction1.e(homeFragment);
                    transaction1.a();
                    // Updated after the transaction so the next switch uses the fragment shown
                    // now.
                    currentFragment = homeFragment;
                    toolbar.setTitle("Photo Comments+");
                    return true;

                case R.id.navigation_dashboard:
                    s transaction2 = e().a();
                    transaction2.c(currentFragment);
                    transaction2.e(dashboardFragment);
                    transaction2.a();
                    currentFragment = dashboardFragment;

                    toolbar.setTitle("Popular Comments");
                    return true;

                case R.id.puns:

                    s transaction3 = e().a();
                    transaction3.c(currentFragment);
                    transaction3.e(punsFragment);
                    transaction3.a();
                    currentFragment = punsFragment;
                    toolbar.setTitle("Puns");
                    return true;

                case R.id.lyrics:

                    s transaction4 = e().a();
                    transaction4.c(currentFragment);
                    transaction4.e(lyricsFragment);
                    transaction4.a();
                    currentFragment = lyricsFragment;
                    toolbar.setTitle("Lyrics");
                    return true;
            }
            // Returning false for other ids leaves the bottom bar selection unchanged.
            return false;
        }
    };

    public SearchView searchView;

    @Override
    public void onResume() {
        super.onResume();
        // onResume follows onCreate, so the first start sends the ad request twice.
        loadCustomAd();
    }

    public final void loadCustomAd() {
        o requestQueue = b.a.a.a.a_2.b(this);
        final String remoteImageUrl = "https://ads.example/ad_url/index.html";
        final String imageUrl = "https://ads.example/custom_ad.png";
        // The response body is used as the link target, while the image itself always comes from
        // imageUrl.
        i_2 stringRequest = new i_2(0, remoteImageUrl,
                response -> {
                    d.h.a.y imageRequest = u.a().a(imageUrl);
                    imageRequest.d_4 = true;
                    imageRequest.a(customAdView, null);
                    adContainer.setVisibility(View.VISIBLE);
                    customAdView.setOnClickListener(view -> {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(response));
                        startActivity(intent);
                    });
                },
                error -> {
                    // Any request error hides the whole ad container.
                    adContainer.setVisibility(View.GONE);
                });
        // Add the request to the RequestQueue.
        requestQueue.a(stringRequest);
    }
}
