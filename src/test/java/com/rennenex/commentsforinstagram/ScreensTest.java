/*
 * Drives the app from its launcher intent through both splash screens into MainActivity, then
 * checks its toolbar, bottom bar, drawer, pager tabs, rate and feedback dialogs and the About
 * screen. Every test starts its activities through AppHost after setUp has run
 * AppHost.createProviders, and moves time by hand with idleFor, whose 16 ms steps decide when the
 * timed screens change. The MainActivity tests share main(), which returns only once the
 * activity's ad container is gone and its drawer toggle exists, so every check starts from that
 * state.
 */
package com.rennenex.commentsforinstagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.comments.CategoryFragment;
import app.comments.CommentsFragment;
import app.comments.SponsoredFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;


import java.time.Duration;

/** The splash screens, MainActivity's navigation, the rate dialog, About and the ads' failures. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * The Robolectric application, used only to build intents; JUnit makes a new instance for each
     * test, so each test reads it again.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs before every test, ahead of the first AppHost.start call that test makes.
        AppHost.createProviders();
    }

    /** Lets the clock run, a frame (16 ms) at a time. */
    private static void idleFor(long millis) {
        // Moves the main looper's clock 16 ms per step and runs what falls due at each step, so
        // the total is millis rounded up to a multiple of 16: idleFor(900) takes 57 steps, 912 ms,
        // and idleFor(100) takes 7 steps, 112 ms.
        for (long time = 0; time < millis; time += 16) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }


    @Test
    public void launcherOpensTheSplashAfterOneSecond() throws Exception {
        // Resolved from the package's launcher entry, the same intent a home screen would fire.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity first = AppHost.start(launch);
        assertTrue(first instanceof FirstSplashScreen);
        // At 912 ms the first splash must not have started anything yet; the next 112 ms bring the
        // clock to 1024 ms, so its hand-over must fall between those two marks.
        idleFor(900);
        assertNull(shadowOf(first).getNextStartedActivity());
        idleFor(100);
        assertEquals(SplashScreen.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        // Besides starting SplashScreen, it must have finished itself.
        assertTrue(first.isFinishing());
    }

    @Test
    public void splashRunsItsProgressThenStartOpensMain() throws Exception {
        // With the choreographer paused, frames run only as the looper clock is moved, so the
        // icon's animation and the progress bar advance with idleFor and not on their own.
        ShadowChoreographer.setPaused(true);
        // Only created at first, so the icon's animation, already set by onCreate, is checked
        // before the splash starts or resumes.
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).create();
        SplashScreen splash = controller.get();
        ImageView icon = splash.findViewById(R.id.splash_icon);
        assertTrue(icon.getAnimation().getInterpolator() instanceof BounceInterpolator);
        controller.start().postCreate(null).resume().visible();
        assertEquals("Photo Comments+", ((TextView) splash.findViewById(R.id.fadingTextView)).getText());
        // 4400 ms is exactly 275 steps, and at that point the progress is short of 100 and the
        // start button still hidden. The next idleFor(600) runs 38 steps, 608 ms, to 5008 ms, by
        // which the bar must have reached exactly 100 and been hidden, and the button must be
        // shown.
        idleFor(4400);
        assertEquals(View.GONE, splash.startButton.getVisibility());
        assertTrue(splash.progressBar.getProgress() < 100f);
        idleFor(600);
        assertEquals(View.VISIBLE, splash.startButton.getVisibility());
        assertNotNull(icon.getDrawable());
        assertEquals(100f, splash.progressBar.getProgress(), 0f);
        assertEquals(View.GONE, splash.progressBar.getVisibility());
        // No interstitial reports itself ready, so the click below must start MainActivity without
        // one.
        assertFalse(splash.interstitialAd.a());
        splash.startButton.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /**
     * Starts MainActivity straight from its class, skipping both splashes, and waits until the ad
     * container is gone and drawerToggle is set; the tests below need both, since they assert the
     * container is gone and open the drawer through the toolbar.
     */
    private MainActivity main() throws Exception {
        MainActivity main = (MainActivity) AppHost.start(new Intent(context, MainActivity.class));
        AppHost.await(() -> main.adContainer.getVisibility() == View.GONE && main.drawerToggle != null);
        return main;
    }

    @Test
    public void homeShowsTheSevenCategoriesThroughPicasso() throws Exception {
        MainActivity main = main();
        CategoryFragment home = (CategoryFragment) main.homeFragment;
        assertEquals("Photo Comments+", main.toolbar.getTitle());
        assertTrue(main.toolbar.getNavigationIcon() instanceof DrawerArrowDrawable);
        // The wait is on the entry at index 6; after it, every entry in imageViews, all 8 of them,
        // must hold a drawable.
        AppHost.await(() -> ((ImageView) home.imageViews.get(6)).getDrawable() != null);
        for (View image : home.imageViews) assertNotNull(((ImageView) image).getDrawable());
        assertEquals(8, home.imageViews.size());
        assertEquals(0, home.adContainer.getChildCount());
        assertEquals(View.GONE, main.adContainer.getVisibility());
        AppHost.tapNavigation(main.toolbar);
        // DrawerLayout moves a drawer toward its open state while it is drawn, so each check draws
        // the window into this 320 by 480 bitmap; isDrawerOpen turns true only once the slide has
        // settled.
        Canvas screen = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        AppHost.await(() -> {
            main.getWindow().getDecorView().draw(screen);
            return main.drawerLayout.isDrawerOpen(Gravity.START);
        });
        assertTrue(main.drawerLayout.isDrawerOpen(Gravity.START));
    }

    @Test
    public void bottomBarShowsTheChosenFragmentAndTitle() throws Exception {
        MainActivity main = main();
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        int[] items = {R.id.navigation_dashboard, R.id.puns, R.id.lyrics, R.id.navigation_home};
        Fragment[] fragments = {main.dashboardFragment, main.punsFragment, main.lyricsFragment, main.homeFragment};
        String[] titles = {"Popular Comments", "Puns", "Lyrics", "Photo Comments+"};
        // Each item differs from the one selected before it, so before is always another fragment,
        // and it must now be hidden.
        for (int i = 0; i < items.length; i++) {
            Fragment before = main.currentFragment;
            nav.setSelectedItemId(items[i]);
            // 112 ms of looper time for the selection's fragment change and title update to take
            // effect.
            idleFor(100);
            assertTrue(before.isHidden());
            assertFalse(fragments[i].isHidden());
            assertEquals(titles[i], main.toolbar.getTitle());
        }
    }

    @Test
    public void popularCommentsHasCommentsAndSponsoredTabs() throws Exception {
        MainActivity main = main();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_dashboard);
        idleFor(100);
        // The pager is looked up in the dashboard fragment's own view, which exists once the
        // selection above has shown that fragment.
        ViewPager pager = main.dashboardFragment.getView().findViewById(R.id.viewpager);
        assertEquals("Comments", pager.getAdapter().getPageTitle(0));
        assertEquals("Sponsored", pager.getAdapter().getPageTitle(1));
        // The tab strip must show exactly two texts, one per page title.
        assertEquals(2, AppHost.texts(main.dashboardFragment.getView().findViewById(R.id.viewpagertab)).size());
        // Page 0 must hold a CommentsFragment now and, once the pager has moved, page 1 a
        // SponsoredFragment.
        assertTrue(pager.getAdapter().instantiateItem(pager, 0) instanceof CommentsFragment);
        pager.setCurrentItem(1);
        idleFor(100);
        assertTrue(pager.getAdapter().instantiateItem(pager, 1) instanceof SponsoredFragment);
        assertEquals(1, pager.getCurrentItem());
        FragmentManager fm = main.getSupportFragmentManager();
        // commitNow runs each change at once: detaching destroys the fragment's view and attaching
        // builds a new one, so the pager is looked up again below. ViewPager keeps one page on
        // each side of the current one by default, so with two pages both must be back as
        // children.
        fm.beginTransaction().detach(main.dashboardFragment).commitNow();
        fm.beginTransaction().attach(main.dashboardFragment).commitNow();
        idleFor(100);
        assertEquals(2, ((ViewPager) main.dashboardFragment.getView().findViewById(R.id.viewpager)).getChildCount());
    }

    /**
     * The most recent dialog Robolectric has recorded, cast to AlertDialog; a test fails with
     * ClassCastException if that dialog is of another kind.
     */
    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void rateDialogLabelsStarsAndOpensStoreOrFeedback() throws Exception {
        MainActivity main = main();
        // Back on the main screen shows the rating dialog instead of leaving; the activity must
        // still be running at the end of the feedback flow below.
        main.onBackPressed();
        AlertDialog rating = latestDialog();
        assertTrue(rating.isShowing());
        RatingBar stars = rating.findViewById(R.id.rating_bar);
        TextView feel = rating.findViewById(R.id.feel);
        // The index is the star count minus 1: three stars give labels[2], BAD in red, and only
        // four or five stars turn the label green.
        String[] labels = {"POOR", "BAD", "BAD", "GOOD", "EXCELLENT"};
        for (int count = 1; count <= 5; count++) {
            stars.setRating(count);
            assertEquals(labels[count - 1], feel.getText());
            assertEquals(count > 3 ? Color.GREEN : Color.RED, feel.getCurrentTextColor());
            // For four and five stars, proceed opens the store page; each getNextStartedActivity
            // call takes that intent off Robolectric's queue, so the five-star check cannot read
            // the four-star intent.
            if (count > 3) {
                rating.findViewById(R.id.proceed).performClick();
                Intent store = shadowOf(main).getNextStartedActivity();
                assertEquals("market://details?id=com.rennenex.commentsforinstagram", store.getDataString());
            }
        }
        // Two stars then send proceed to the feedback dialog, which replaces the rating dialog as
        // the latest one.
        stars.setRating(2);
        rating.findViewById(R.id.proceed).performClick();
        assertFalse(rating.isShowing());
        AlertDialog feedback = latestDialog();
        ((EditText) feedback.findViewById(R.id.write_feedback)).setText("More puns");
        feedback.findViewById(R.id.send_feedback).performClick();
        // The mail intent comes wrapped in a chooser, so the address, subject and typed text are
        // read from its EXTRA_INTENT.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("mailto", mail.getScheme());
        assertEquals("feedback@mail.example", mail.getData().getSchemeSpecificPart());
        assertEquals("Captions for Photos Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("More puns", mail.getStringExtra(Intent.EXTRA_TEXT));
        // No thanks closes the feedback dialog but leaves the activity running.
        feedback.findViewById(R.id.no_thanks).performClick();
        assertFalse(feedback.isShowing());
        assertFalse(main.isFinishing());

        NavigationView drawer = main.findViewById(R.id.navigation_view);
        // Choosing rate_app in the drawer must build a new dialog rather than reshow the first,
        // and its cancel button must finish the activity.
        drawer.getMenu().performIdentifierAction(R.id.rate_app, 0);
        AlertDialog again = latestDialog();
        assertTrue(again != rating && again.isShowing());
        ((Button) again.findViewById(R.id.cancel)).performClick();
        assertFalse(again.isShowing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void drawerAboutOpensAboutScreen() throws Exception {
        MainActivity main = main();
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.About, 0);
        Intent about = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        // The started intent is then run as a screen, and the first text AppHost.texts reports
        // from its window must begin with Photo Comments+.
        Activity screen = AppHost.start(about);
        assertTrue(AppHost.texts(screen.getWindow().getDecorView()).get(0).startsWith("Photo Comments+"));
    }
}
