/*
 * End-to-end Robolectric tests of the comment screens against AppHost's local page server. They
 * cover MainActivity's fragments, CategoryCommentsActivity for each category, and
 * SearchableActivity. Each test starts the server and Picasso's provider first and stops the
 * server afterwards, so no replaced pages carry over. Tests wait on visible state through
 * AppHost.await: either a visible list with an adapter, or a visible no_connection view. Request
 * counts show that refresh and retry really fetch again, and replaced pages pin down how a page's
 * text becomes rows and what a failed parse shows.
 */
package com.rennenex.commentsforinstagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.comments.CategoryFragment;
import app.comments.CommentsFragment;
import app.comments.CommentsFragment2;
import app.comments.PlainCommentsFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Comment lists and search: pages scraped from the comment pages' server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CommentListsTest.SearchService.class)
public class CommentListsTest {
    /**
     * The toast text the screens show when a load fails; tests compare against it exactly.
     */
    private static final String ERROR = "Could not load, Please try again later!";

    /** Android's search service, which reads each activity's searchable meta-data. */
    @Implements(SearchManager.class)
    public static class SearchService {
        @Implementation
        protected SearchableInfo getSearchableInfo(ComponentName name) throws PackageManager.NameNotFoundException {
            Context context = RuntimeEnvironment.getApplication();
            // Looks up the named activity with its meta-data and builds SearchableInfo from it; an
            // unknown component throws NameNotFoundException.
            return SearchableInfo.getActivityMetaData(context,
                    context.getPackageManager().getActivityInfo(name, PackageManager.GET_META_DATA), 0);
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Picasso's provider must exist before any activity starts.
        AppHost.createProviders();
        AppHost.startPages();
    }

    @After
    public void tearDown() {
        AppHost.stopPages();
    }

    private MainActivity main() throws Exception {
        MainActivity main = (MainActivity) AppHost.start(new Intent(context, MainActivity.class));
        // Both fragments load on start, so each is awaited before tests read their lists.
        awaitList(main.punsFragment.getView());
        awaitList(main.lyricsFragment.getView());
        return main;
    }

    private static RecyclerView list(View root) {
        return root.findViewById(R.id.fab_recycler_view);
    }

    private static void awaitList(View root) throws InterruptedException {
        // Done when the list is visible with an adapter set, or when a no_connection view exists
        // and is visible. The null check lets roots without that view wait only for the list.
        AppHost.await(() -> list(root).getVisibility() == View.VISIBLE && list(root).getAdapter() != null
                || root.findViewById(R.id.no_connection) != null && root.findViewById(R.id.no_connection).getVisibility() == View.VISIBLE);

    }

    @Test
    public void eachCategoryTileOpensItsTitleAndComments() throws Exception {
        MainActivity main = main();
        // tiles, titles and first are parallel: tile i sends key i + 1 and opens the screen with
        // titles[i] and first[i].
        int[] tiles = {R.id.men, R.id.wahmen, R.id.family, R.id.friends, R.id.group, R.id.birthday, R.id.couple};
        String[] titles = {"For Boys", "For Girls", "For Bestie", "For Friends", "For Sister", "For Family", "For Couples"};
        String[] first = {"Looking sharp, bro", "Gorgeous as always", "Partner in crime", "Squad goals",
                "Sister from day one", "Family first", "Couple goals"};
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            // Robolectric records the started intent instead of launching it; AppHost.start
            // launches it by hand.
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(i + 1, intent.getIntExtra("key", 0));
            CategoryCommentsActivity category = (CategoryCommentsActivity) AppHost.start(intent);
            awaitList(category.getWindow().getDecorView());
            assertEquals(titles[i], category.toolbar.getTitle());
            assertEquals(first[i], AppHost.rows(category.recyclerView).get(0));
            // Every category is expected to list four comments.
            assertEquals(4, category.recyclerView.getAdapter().getItemCount());
        }
    }

    @Test
    public void categoryCommentsRefreshFailAndFinish() throws Exception {
        Intent intent = new Intent(context, CategoryCommentsActivity.class).putExtra("key", 7);
        CategoryCommentsActivity category = (CategoryCommentsActivity) AppHost.start(intent);
        awaitList(category.getWindow().getDecorView());
        assertEquals(View.GONE, category.adView.getVisibility());
        int served = AppHost.requests.get();
        AppHost.refresh(category.swipeRefresh);
        AppHost.await(() -> !category.swipeRefresh.isRefreshing());
        // A refresh must fetch the page again, exactly once.
        assertEquals(served + 1, AppHost.requests.get());
        assertEquals(Arrays.asList("Couple goals", "You and me", "Forever together", "Made for each other"),
                AppHost.rows(category.recyclerView));
        // The toolbar's navigation button finishes the activity.
        AppHost.tapNavigation(category.toolbar);
        assertTrue(category.isFinishing());

        // With the server stopped the load fails: the error toast appears and the list stays
        // hidden.
        AppHost.stopPages();
        CategoryCommentsActivity offline = (CategoryCommentsActivity) AppHost.start(intent);
        AppHost.await(() -> ERROR.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(ERROR, ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, offline.recyclerView.getVisibility());
        offline.onBackPressed();
        assertTrue(offline.isFinishing());
    }

    @Test
    public void commentListsLoadRefreshAndRetry() throws Exception {
        MainActivity main = main();
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        // CommentsFragment may only appear after the dashboard tab is selected, so the test awaits
        // one with a view.
        nav.setSelectedItemId(R.id.navigation_dashboard);
        AppHost.await(() -> fragment(main, CommentsFragment.class) != null);
        // fragments and first are parallel arrays.
        Fragment[] fragments = {fragment(main, CommentsFragment.class), main.punsFragment, main.lyricsFragment};
        String[] first = {"Nice pic!", "I'm on a seafood diet: I see food and I eat it", "Here comes the sun"};
        for (int i = 0; i < fragments.length; i++) {
            View root = fragments[i].getView();
            awaitList(root);
            assertEquals(first[i], AppHost.rows(list(root)).get(0));
            int served = AppHost.requests.get();
            AppHost.refresh(root.findViewById(R.id.swipe_refresh));
            // Waits for the request count to rise and the spinner to stop, which shows the refresh
            // really fetched.
            AppHost.await(() -> AppHost.requests.get() > served && !((SwipeRefreshLayout) root.findViewById(R.id.swipe_refresh)).isRefreshing());
            // performClick fires even while the retry button's layout is hidden. The retry must
            // fetch again, pushing the count past served + 1.
            root.findViewById(R.id.retry).performClick();
            AppHost.await(() -> AppHost.requests.get() > served + 1 && !((SwipeRefreshLayout) root.findViewById(R.id.swipe_refresh)).isRefreshing());
            assertEquals(first[i], AppHost.rows(list(root)).get(0));
        }
    }

    @Test
    public void commentListsShowNoConnectionWhenTheServerIsDown() throws Exception {
        // Stopping the server before MainActivity starts makes every first load fail.
        AppHost.stopPages();
        MainActivity main = main();
        for (Fragment fragment : new Fragment[] {main.punsFragment, main.lyricsFragment}) {
            View root = fragment.getView();
            awaitList(root);
            assertEquals(View.VISIBLE, root.findViewById(R.id.no_connection).getVisibility());
            assertEquals(View.GONE, list(root).getVisibility());
        }
        // Puns and lyrics fail without a toast; only the dashboard's list shows the error toast.
        assertNull(ShadowToast.getTextOfLatestToast());
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_dashboard);
        AppHost.await(() -> ERROR.equals(ShadowToast.getTextOfLatestToast()));
        View popular = fragment(main, CommentsFragment.class).getView();
        assertEquals(View.VISIBLE, popular.findViewById(R.id.no_connection).getVisibility());

        // Restarting on the same port lets retry succeed without recreating the screen.
        AppHost.startPages();
        popular.findViewById(R.id.retry).performClick();
        AppHost.await(() -> list(popular).isShown());
        assertEquals(View.GONE, popular.findViewById(R.id.no_connection).getVisibility());
        assertEquals("Nice pic!", AppHost.rows(list(popular)).get(0));
    }

    @Test
    public void commentsAreTheThirdTitleSplitAtDoubleHashes() throws Exception {
        // Only the third title is used. Splitting "##a##b####" on "##", as String.split does,
        // gives "", "a" and "b", dropping the trailing empties.
        AppHost.replaced.put("/puns.html", "<title>one</title><title>two</title><title>##a##b####</title><title>four</title>");
        MainActivity main = main();
        View root = main.punsFragment.getView();
        awaitList(root);
        assertEquals(Arrays.asList("", "a", "b"), AppHost.rows(list(root)));
    }

    @Test
    public void pagesWithoutAThirdTitleShowTheirFailure() throws Exception {
        for (String page : new String[] {"/popular.html", "/puns.html", "/lyrics.html", "/couples.html"}) {
            // None of the four pages has a third title, so every list and the category screen fail
            // just as they do with the server down.
            AppHost.replaced.put(page, "<title>one</title><title>two</title>");
        }
        MainActivity main = main();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_dashboard);
        AppHost.await(() -> ERROR.equals(ShadowToast.getTextOfLatestToast()));
        for (Fragment fragment : new Fragment[] {fragment(main, CommentsFragment.class), main.punsFragment, main.lyricsFragment}) {
            assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.no_connection).getVisibility());
            assertEquals(View.GONE, list(fragment.getView()).getVisibility());
        }
        Intent intent = new Intent(Intent.ACTION_SEARCH, null, context, SearchableActivity.class).putExtra(SearchManager.QUERY, "sun");
        SearchableActivity search = (SearchableActivity) AppHost.start(intent);
        // Search reads the same broken pages, so it shows its no-connection layout too.
        AppHost.await(() -> search.noConnectionLayout.isShown());
        assertEquals(View.GONE, search.recyclerView.getVisibility());
        // Counts toasts rather than comparing text, since the latest toast already holds ERROR
        // from earlier screens.
        int toasts = ShadowToast.shownToastCount();
        CategoryCommentsActivity category = (CategoryCommentsActivity) AppHost.start(new Intent(context, CategoryCommentsActivity.class).putExtra("key", 7));
        AppHost.await(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(ERROR, ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, category.recyclerView.getVisibility());
    }

    @Test
    public void searchFromTheToolbarListsMatchingEntriesOfAllPages() throws Exception {
        MainActivity main = main();
        Toolbar toolbar = main.findViewById(R.id.fab_toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        int served = AppHost.requests.get();
        // Submitting the query starts SearchableActivity through the meta-data that SearchService
        // resolves.
        search.setQuery("SUN", true);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEARCH, intent.getAction());
        SearchableActivity found = (SearchableActivity) AppHost.start(intent);
        awaitList(found.getWindow().getDecorView());
        // Matching ignores case: "SUN" finds "sun", "sunshine" and "Sunday".
        assertEquals(Arrays.asList("Here comes the sun", "Walking on sunshine", "Sunday with the family"),
                AppHost.rows(found.recyclerView));
        // One search fetches ten pages, and a refresh fetches all ten again, giving served + 20.
        assertEquals(served + 10, AppHost.requests.get());

        AppHost.refresh(found.swipeRefreshLayout);
        AppHost.await(() -> AppHost.requests.get() == served + 20 && !found.swipeRefreshLayout.isRefreshing());

        // A refresh replaces the results rather than appending to them, so there are still three
        // rows.
        assertEquals(3, found.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void searchWithoutMatchesOrQueryIsEmptyAndOfflineShowsNoConnection() throws Exception {
        Intent intent = new Intent(Intent.ACTION_SEARCH, null, context, SearchableActivity.class).putExtra(SearchManager.QUERY, "zzz");
        SearchableActivity none = (SearchableActivity) AppHost.start(intent);
        awaitList(none.getWindow().getDecorView());
        // A query that matches nothing gives an empty adapter, not the no-connection layout.
        assertEquals(0, none.recyclerView.getAdapter().getItemCount());
        // Without ACTION_SEARCH or a query, the list still gets an adapter, but it is empty.
        SearchableActivity plain = (SearchableActivity) AppHost.start(new Intent(context, SearchableActivity.class));
        awaitList(plain.getWindow().getDecorView());
        assertEquals(0, plain.recyclerView.getAdapter().getItemCount());

        AppHost.stopPages();
        // Reuses the intent with a new query; putExtra replaces the old one.
        SearchableActivity offline = (SearchableActivity) AppHost.start(intent.putExtra(SearchManager.QUERY, "nice"));
        AppHost.await(() -> offline.noConnectionLayout.isShown());
        assertEquals(View.GONE, offline.recyclerView.getVisibility());
        AppHost.startPages();
        offline.retryButton.performClick();
        AppHost.await(() -> offline.recyclerView.isShown());
        // Once pages are back, retry runs the query again; only "Nice pic!" contains "nice".
        assertEquals(Arrays.asList("Nice pic!"), AppHost.rows(offline.recyclerView));
    }

    @Test
    public void findTaggedViewsListsEachSubtreeBeforeItsRoot() {
        LinearLayout root = new LinearLayout(context);
        LinearLayout group = new LinearLayout(context);
        View inner = new View(context), last = new View(context), other = new View(context);
        group.setTag("back_image");
        inner.setTag("back_image");
        last.setTag("back_image");
        other.setTag(7);
        group.addView(inner);
        root.addView(group);
        root.addView(other);
        root.addView(last);
        // Expected in post-order: the group's tagged child comes before the group. The view whose
        // tag is 7 is skipped.
        List<View> found = CategoryFragment.findTaggedViews(root, "back_image");
        assertEquals(Arrays.asList(inner, group, last), found);
    }

    private static Fragment fragment(MainActivity main, Class<?> type) {
        // Searches the dashboard's child fragments. A fragment without a view does not count yet,
        // so callers can await it.
        for (Fragment fragment : main.dashboardFragment.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) return fragment;
        }
        return null;
    }
}
