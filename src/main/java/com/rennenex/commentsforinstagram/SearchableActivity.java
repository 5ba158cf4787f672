/*
 * Shows the titles that contain the query from a search intent. A SearchTask downloads each URL in
 * the urls string array on a background thread, reads the text of each page's third title element
 * and splits it on "##" into titles. Back on the UI thread it keeps the titles that contain the
 * query, ignoring case, refills searchItems and sets a new CommentsAdapter; if the fetch failed it
 * shows the no-connection layout instead. The first load, a swipe refresh and the retry button
 * each start a fresh task.
 */
package com.rennenex.commentsforinstagram;

import adapter.CommentsAdapter;

import android.app.SearchManager;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.MaterialToolbar;

import model.Comment;

import org.jsoup.Jsoup;
import org.jsoup.parser.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchableActivity extends AppCompatActivity {

    public MaterialToolbar toolbar;
    public RecyclerView recyclerView;
    /**
     * Stays null when the activity is started without ACTION_SEARCH; containsIgnoreCase then
     * matches nothing, so the list comes up empty.
     */
    public String query;
    public CommentsAdapter adapter;
    /**
     * Reused across searches: each successful task clears it and refills it with the matched
     * titles.
     */
    public List<Comment> searchItems = new ArrayList<>(30);
    public LinearLayout noConnectionLayout;
    public Button retryButton;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds the exception from the most recent failed fetch, either an IOException or a missing
     * third title element.
     */
    public Exception lastException;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchable);

        toolbar = findViewById(R.id.fab_toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_close_white_24dp);
        Intent startingIntent = getIntent();
        if (Intent.ACTION_SEARCH.equals(startingIntent.getAction())) {
            query = startingIntent.getStringExtra(SearchManager.QUERY);
            Toast.makeText(this, query, Toast.LENGTH_LONG).show();
        }

        toolbar.setTitle(query);
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        recyclerView = findViewById(R.id.fab_recycler_view);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayout.VERTICAL, false));
        // Tells RecyclerView that changes to the adapter's contents do not change its own size, so
        // it can skip re-measuring.
        recyclerView.setHasFixedSize(true);


        noConnectionLayout = findViewById(R.id.no_connection);
        retryButton = findViewById(R.id.retry);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A new SearchTask is built each time because an AsyncTask instance can be
                // executed only once.
                new SearchTask().execute((Void) null);
            }
        });

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new SearchTask().execute((Void) null);
            }
        });

        // Starts the first load once the views and listeners are in place.
        new SearchTask().execute((Void) null);

    }


    public class SearchTask extends AsyncTask<Void, Void, Boolean> {
        // Each task fills its own list, so a refresh started while the last result is being
        // matched does not change that list.
        public ArrayList<String> titles = new ArrayList<>();

        @Override
        public Boolean doInBackground(Void... params) {

            String[] array = getResources().getStringArray(R.array.urls);

            try {
                if (titles != null) titles.clear();

                // One failing URL ends the whole fetch with false, so titles already gathered from
                // earlier URLs are never shown.
                for (int j = 0; j < array.length; j++) {
                    URL url = new URL(array[j]);
                    InputStream in = url.openStream();
                    // Reads the third title element; a page with fewer than three makes get(2)
                    // throw IndexOutOfBoundsException, which is caught below as a failure.
                    String titleFromHtml = Jsoup.parse(in, "UTF-8", "", Parser.htmlParser()).getElementsByTag("title").get(2).text();
                    // Entries are separated by "##", so "First##Second" yields two titles.
                    ArrayList<String> entries = new ArrayList<>(Arrays.asList(titleFromHtml.split("##")));
                    titles.addAll(entries);

                }

            } catch (IOException | IndexOutOfBoundsException e) {
                lastException = e;
                return false;
            }

            return true;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the spinner also shows for the first
            // load and for retry, not only for a swipe.
            swipeRefreshLayout.setRefreshing(true);
        }

        @Override
        public void onPostExecute(final Boolean success) {
            SwipeRefreshLayout mSwipeRefreshLayout = getSwipeRefreshLayout(SearchableActivity.this);
            // The spinner is hidden whether the fetch succeeded or not.
            mSwipeRefreshLayout.setRefreshing(false);

            ArrayList<String> strList = new ArrayList<String>();

            for (int i = 0; i < titles.size(); i++) {
                // Example: with query "nice", "So NICE pic" is kept and "Hello" is dropped.
                if (containsIgnoreCase(titles.get(i), query)) {
                    strList.add(titles.get(i));
                }

            }

            if (success) {
                getNoConnectionLayout(SearchableActivity.this).setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);


                int size = strList.size();
                // Clearing before the refill means a search that matches nothing shows an empty
                // list instead of the previous results.
                if (searchItems != null) searchItems.clear();

                for (int i = 0; i < size; i++) {
                    Comment comment = new Comment(strList.get(i));
                    searchItems.add(comment);

                }

                // A new adapter is set after each successful fetch rather than notifying the old
                // one.
                adapter = new CommentsAdapter(searchItems);
                recyclerView.setAdapter(adapter);


            } else {
                // On failure, searchItems and the adapter keep their previous contents; only the
                // visibility of the two views changes.
                getNoConnectionLayout(SearchableActivity.this).setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);


            }
        }

    }

    // Case-insensitive substring search; a null text or search term never matches
    private static boolean containsIgnoreCase(CharSequence text, String search) {
        if (text == null || search == null) {
            return false;
        }
        // An empty search gives length 0, so the loop runs at start 0, regionMatches returns true,
        // and every title is kept.
        int length = search.length();
        // If search is longer than text, lastStart is negative and the loop never runs. Example:
        // text "Hello" and search "LL" give lastStart 3; starts 0 to 3 are tried and start 2
        // matches.
        int lastStart = text.length() - length;
        for (int start = 0; start <= lastStart; start++) {
            boolean matches = false;
            // The titles passed in from onPostExecute are Strings, so this regionMatches branch
            // with ignoreCase is the one they take.
            if (text instanceof String) {
                matches = ((String) text).regionMatches(true, start, search, 0, length);
            } else if (text.length() - start >= length && search.length() >= length) {
                matches = true;
                for (int k = 0; k < length; k++) {
                    char textChar = text.charAt(start + k);
                    char searchChar = search.charAt(k);
                    // Two chars match if they are equal, equal in upper case, or equal in lower
                    // case; the lower-case check catches letters whose upper-case forms differ.
                    if (textChar != searchChar
                            && Character.toUpperCase(textChar) != Character.toUpperCase(searchChar)
                            && Character.toLowerCase(textChar) != Character.toLowerCase(searchChar)) {
                        matches = false;
                        break;
                    }
                }
            }
            if (matches) {
                return true;
            }
        }
        return false;
    }

    /**
     * Static accessor that onPostExecute uses to reach this activity's swipe layout.
     */
    public static SwipeRefreshLayout getSwipeRefreshLayout(SearchableActivity searchableActivity) {
        return searchableActivity.swipeRefreshLayout;
    }

    /**
     * Static accessor that onPostExecute uses to show or hide the no-connection layout.
     */
    public static LinearLayout getNoConnectionLayout(SearchableActivity searchableActivity) {
        return searchableActivity.noConnectionLayout;
    }


}
