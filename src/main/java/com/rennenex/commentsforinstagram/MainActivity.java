/*
 * Hosts four fragments in one container and switches among them with the bottom bar, alongside a
 * drawer, a search action and a remotely loaded image ad. onCreate adds all four once, leaving
 * only homeFragment visible; each bottom-bar tap then hides currentFragment, shows its target,
 * moves currentFragment and retitles the toolbar, so one fragment is meant to be shown at a time.
 * The drawer items open RateUsDialog or AboutActivity, and Back opens RateUsDialog instead of
 * leaving. loadCustomAd runs from onCreate and again from every onResume.
 */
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

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.comments.CategoryFragment;
import app.comments.CommentsFragment2;
import app.comments.PlainCommentsFragment;
import app.comments.RateUsDialog;
import app.comments.TabsFragment;


import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Each fragment is created once and reused. currentFragment always holds the one last passed
     * to show().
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

    public ActionBarDrawerToggle drawerToggle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        //Code for linking and unlinking the fragments
        FragmentManager fm = getSupportFragmentManager();
        // Four separate transactions are committed in order; each commit is scheduled rather than
        // run at once, and they apply in the order committed.
        FragmentTransaction transaction = fm.beginTransaction();
        // Each fragment is added under its own tag, "1" to "4". Only home skips the extra hide()
        // call.
        transaction.add(R.id.main_container, homeFragment, "1");
        transaction.commit();

        final FragmentTransaction transaction2 = fm.beginTransaction();
        transaction2.add(R.id.main_container, dashboardFragment, "2");
        transaction2.hide(dashboardFragment);
        transaction2.commit();

        final FragmentTransaction transaction3 = fm.beginTransaction();
        transaction3.add(R.id.main_container, punsFragment, "3");
        transaction3.hide(punsFragment);
        transaction3.commit();

        final FragmentTransaction transaction4 = fm.beginTransaction();
        transaction4.add(R.id.main_container, lyricsFragment, "4");
        transaction4.hide(lyricsFragment);
        transaction4.commit();

        //Code for initializing bottom bar menu
        BottomNavigationView navView = findViewById(R.id.nav_view);
        // The listener is the field navigationListener declared further down; field initializers
        // run before onCreate, so it is already set here.
        navView.setOnNavigationItemSelectedListener(navigationListener);

        //Code for the Navigation View
        final NavigationView navigationView = findViewById(R.id.navigation_view);
        // The drawer menu is wired only when the layout has a navigation_view; without it,
        // onNavigationItemSelected is never called.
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

        // Both overrides call invalidateOptionsMenu, which makes the framework rebuild the options
        // menu, so onCreateOptionsMenu runs again and reassigns searchView each time the drawer
        // opens or closes.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name) {
            public void onDrawerClosed(View drawerView) {
                invalidateOptionsMenu();
            }

            public void onDrawerOpened(View drawerView) {
                invalidateOptionsMenu();
            }
        };
        drawerLayout.addDrawerListener(drawerToggle);
        // setSupportActionBar(toolbar) is called after the toggle is attached to the drawer.
        setSupportActionBar(toolbar);

        //Code for loading custom ad
        customAdView = findViewById(R.id.custom_ad);
        adContainer = findViewById(R.id.c_v);
        // onResume always follows onCreate, so on first launch this request and the one from
        // onResume both run.
        loadCustomAd();

    }

    //onClick method for NavigationView
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {

        // Only these two ids act; any other drawer item just closes the drawer and still reports
        // itself handled.
        switch (menuItem.getItemId()) {
            case R.id.rate_app:
                RateUsDialog rateAppDialog = new RateUsDialog(this);
                rateAppDialog.show();
                break;
            case R.id.About:
                startActivity(new Intent(MainActivity.this, AboutActivity.class));
                break;
        }

        //Code for closing the drawer when an item is clicked.
        drawerLayout.closeDrawer(Gravity.START);
        return true;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing after onCreate and any state restore matches the toggle's icon to whether the
        // drawer is open.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded so the toggle can reload its resources for the new configuration.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // Back never reaches super, so the system Back key does not finish this activity; a new
        // dialog is built on each press.
        RateUsDialog rateUsDialog = new RateUsDialog(this);
        rateUsDialog.show();
    }

    //Menu item Setup
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        if (searchItem != null) {
            // searchView is the field declared below the bottom-bar listener; it is set here only
            // when the menu has action_search.
            searchView = (SearchView) searchItem.getActionView();
            EditText searchPlate = searchView.findViewById(R.id.search_src_text);
            searchPlate.setHint("Type a keyword to search");
            View searchPlateView = searchView.findViewById(R.id.search_plate);
            // A transparent background on the search plate hides its default background behind the
            // query text.
            searchPlateView.setBackgroundColor(ContextCompat.getColor(this,
                    android.R.color.transparent));
        }
        //Code for creating an intent for searchable activity.
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Ties the search view to SearchableActivity's searchable configuration, so submitted
        // queries are sent there rather than to this activity.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(new ComponentName(this, SearchableActivity.class)));
        return true;
    }

    //Navigation Drawer items setup
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the home button press to open or close the drawer; other items fall
        // through to the default handling.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            // Each case follows the same order: hide, show, commit, then update currentFragment
            // and the title. Returning true marks the tapped item as selected; an unknown id
            // returns false and the bar keeps its old selection.
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    FragmentTransaction transaction1 = getSupportFragmentManager().beginTransaction();
                    // The current fragment goes to hide() before the target goes to show(). Reselecting
                    // the same tab passes one fragment to both.
                    transaction1.hide(currentFragment);
                    transaction1.show(homeFragment);
                    transaction1.commit();
                    // currentFragment is updated right after commit even though the transaction
                    // runs later, so the next tap hides this target.
                    currentFragment = homeFragment;
                    toolbar.setTitle("Photo Comments+");
                    return true;

                case R.id.navigation_dashboard:
                    FragmentTransaction transaction2 = getSupportFragmentManager().beginTransaction();
                    transaction2.hide(currentFragment);
                    transaction2.show(dashboardFragment);
                    transaction2.commit();
                    currentFragment = dashboardFragment;

                    toolbar.setTitle("Popular Comments");
                    return true;

                case R.id.puns:

                    FragmentTransaction transaction3 = getSupportFragmentManager().beginTransaction();
                    transaction3.hide(currentFragment);
                    transaction3.show(punsFragment);
                    transaction3.commit();
                    currentFragment = punsFragment;
                    toolbar.setTitle("Puns");
                    return true;

                case R.id.lyrics:

                    FragmentTransaction transaction4 = getSupportFragmentManager().beginTransaction();
                    transaction4.hide(currentFragment);
                    transaction4.show(lyricsFragment);
                    transaction4.commit();
                    currentFragment = lyricsFragment;
                    toolbar.setTitle("Lyrics");
                    return true;
            }
            return false;
        }
    };

    public SearchView searchView;

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this screen refetches the ad page and reloads the image.
        loadCustomAd();
    }

    public final void loadCustomAd() {
        // A new RequestQueue per call, so each resume creates another.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        final String adPageUrl = "https://ads.example/ad_url/index.html";
        final String imageUrl = "https://ads.example/custom_ad.png";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, adPageUrl,
                response -> {
                    // The page body is used only as the click target; the image always comes from
                    // the fixed imageUrl, fitted to customAdView's size once it is laid out.
                    RequestCreator imageRequest = Picasso.get().load(imageUrl);
                    imageRequest.fit();
                    imageRequest.into(customAdView, null);
                    // The container is shown as soon as the page request succeeds, before the
                    // image has finished loading, and hidden on any request error.
                    adContainer.setVisibility(View.VISIBLE);
                    customAdView.setOnClickListener(view -> {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // The whole response body is parsed as the Uri to open, so the page must
                        // contain only the link target.
                        intent.setData(Uri.parse(response));
                        startActivity(intent);
                    });
                },
                error -> {
                    adContainer.setVisibility(View.GONE);
                });
        // Add the request to the RequestQueue.
        requestQueue.add(stringRequest);
    }
}
