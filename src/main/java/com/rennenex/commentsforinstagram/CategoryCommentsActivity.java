/*
 * Lists comments for one numbered category: onCreate reads the number from the launching Intent,
 * titles the toolbar, sets up the back paths and adView, then loadComments fetches a page with
 * Volley and turns text from it into Comment rows. Swipe-to-refresh calls loadComments again,
 * which rebuilds commentTexts and comments from scratch each time. Back and the toolbar arrow
 * share one rule: call interstitialAd.a.c() when interstitialAd.a() is true, else finish(). The
 * b_2 set on interstitialAd calls finish() from its a() callback.
 */
package com.rennenex.commentsforinstagram;

import adapter.CommentsAdapter;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.MaterialToolbar;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import d.d.b.a.a.b_2;
import d.d.b.a.a.d_2;
import d.d.b.a.a.h_2;

import model.Comment;

import org.jsoup.nodes.Document;
import org.jsoup.parser.Parser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CategoryCommentsActivity extends AppCompatActivity {

    public h_2 interstitialAd;
    public List<Comment> comments = new ArrayList<>(30);
    public CommentsAdapter adapter;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public int categoryIndex;
    public MaterialToolbar toolbar;
    public AdView adView;
    /**
     * Raw strings from the last successful fetch; cleared on each response before refilling, so a
     * refresh does not append duplicates.
     */
    public ArrayList<String> commentTexts = new ArrayList<>();

    @Override
    public void onBackPressed() {
        if (interstitialAd.a()) {
            interstitialAd.a.c();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_comments);

        //Ad code
        interstitialAd = new h_2(this);
        interstitialAd.a(getString(R.string.real_ad_comment_app));
        interstitialAd.a.a(new d_2.a_2().a().a);

        // Its a() override calls finish(); onBackPressed and the toolbar arrow do not call
        // finish() themselves when interstitialAd.a() is true.
        interstitialAd.a(new b_2() {
            @Override
            public void a() {
                finish();
            }
        });

        final Intent intent = getIntent();
        // Valid keys are 1 to 7: the title uses key - 1 into the seven names (3 gives "For
        // Bestie") and loadComments uses key + 2 into R.array.urls (3 gives index 5).
        categoryIndex = intent.getIntExtra("key", 0);

        adView = (AdView)findViewById(R.id.adView);
        d_2 adRequest = new d_2.a_2().a();
        adView.a(adRequest);
        // Only the int callback acts, hiding adView; the other overrides keep b_2's empty bodies.
        adView.setAdListener(new b_2() {
            @Override
            public void a(int i) {
                adView.setVisibility(View.GONE);
            }

            @Override
            public void a() {}

            @Override
            public void c() {}

            @Override
            public void d() {}

            @Override
            public void e() {}

            @Override
            public void m() {}
        });

        //Defining category names
        final String[] itemNames = {"For Boys", "For Girls", "For Bestie", "For Friends", "For Sister", "For Family", "For Couples"};

        toolbar = findViewById(R.id.fab_toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setTitle(itemNames[categoryIndex - 1]);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (interstitialAd.a()) {
                    interstitialAd.a.c();
                } else {
                    finish();
                }
            }
        });

        recyclerView = findViewById(R.id.fab_recycler_view);
        // The list stays hidden until a response passes the title check, and is hidden again on
        // either failure path.
        recyclerView.setVisibility(View.GONE);
        swipeRefresh = findViewById(R.id.swipe_refresh);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        // Started by hand because this first load is not triggered by a swipe.
        swipeRefresh.setRefreshing(true);

        loadComments();

        swipeRefresh.setOnRefreshListener(() -> {
            //Refresh code
            swipeRefresh.setRefreshing(true);
            loadComments();
        });
    }


    public final void loadComments() {
        // A new RequestQueue is created on every call, including each refresh.
        RequestQueue requestQueue = Volley.newRequestQueue(this);

        //Defining array of all urls for different types of comments
        Resources r = getResources();
        final String url = r.getStringArray(R.array.urls)[categoryIndex + 2];

        final StringRequest stringRequest = new StringRequest(Request.Method.GET, url, response -> {
            // Stopping the spinner before parsing keeps it stopped on the early return below as
            // well.
            swipeRefresh.setRefreshing(false);
            Document document = Parser.htmlParser().parseInput(response, "");

            if (commentTexts != null) {
                commentTexts.clear();
            }

            // The comments are the text of the third "title" element, joined by "##". "a##b" gives
            // two comments. Fewer than three such elements fails as a failed request does.
            if (document.getElementsByTag("title").size() < 3) {
                new d.e.a.g_2(this, "Could not load, Please try again later!", Toast.LENGTH_LONG, R.style.error_toast).a();
                recyclerView.setVisibility(View.GONE);
                return;
            }
            String s = document.getElementsByTag("title").get(2).text();
            // String.split drops trailing empty strings, so "a##b##" still gives two comments,
            // while empty title text gives one empty comment.
            final ArrayList<String> myList = new ArrayList<>(Arrays.asList(s.split("##")));
            commentTexts.addAll(myList);

            recyclerView.setVisibility(View.VISIBLE);

            int listSize = CategoryCommentsActivity.this.commentTexts.size();

            if (comments != null) {
                comments.clear();
            }

            // Rebuilds comments as one Comment per string, in page order, into the same list
            // object that the new adapter receives.
            for (int i = 0; i < listSize; i++) {
                Comment comment = new Comment(CategoryCommentsActivity.this.commentTexts.get(i));
                comments.add(comment);
            }

            // A fresh adapter replaces the old one on each successful load rather than being
            // notified of changes.
            adapter = new CommentsAdapter(comments);
            recyclerView.setAdapter(adapter);
            swipeRefresh.setRefreshing(false);

        }, error -> {
            // Network and HTTP errors take this path with the same message as the title check, and
            // leave commentTexts and comments as they were.
            new d.e.a.g_2(this, "Could not load, Please try again later!", Toast.LENGTH_LONG, R.style.error_toast).a();
            swipeRefresh.setRefreshing(false);
            recyclerView.setVisibility(View.GONE);
        });
        requestQueue.add(stringRequest);
    }


}
