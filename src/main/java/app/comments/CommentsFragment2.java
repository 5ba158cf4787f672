/*
 * Downloads a page from the second URL in R.array.urls, takes the "##"-separated comment texts
 * from its third title element and shows them as a list, or shows a no-connection view instead.
 * onCreateView wires the views and starts the first load, and the swipe-to-refresh gesture and the
 * retry button run the same load again. Every caller turns the refresh spinner on before calling
 * loadComments, and both the success and the error callback turn it off. The two list fields are
 * cleared and refilled by each successful load, and a new adapter is then attached.
 */
package app.comments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rennenex.commentsforinstagram.MainActivity;
import com.rennenex.commentsforinstagram.R;

import adapter.CommentsAdapter;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import model.Comment;

import org.jsoup.nodes.Document;
import org.jsoup.parser.Parser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Fragment that downloads the comment list and shows it in a RecyclerView.
 */
public class CommentsFragment2 extends Fragment {

    /**
     * Holds the Comment objects built from commentTexts on each successful load; the adapter is
     * handed this same list.
     */
    public List<Comment> comments = new ArrayList<>(30);
    public RecyclerView recyclerView;
    public CommentsAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayout noConnectionView;
    public ArrayList<String> commentTexts = new ArrayList<>();
    public Button retryButton;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching this fragment to a context that is not a MainActivity throws
        // ClassCastException here.
        MainActivity activity = (MainActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_all_comments, container, false);
        recyclerView = rootView.findViewById(R.id.fab_recycler_view);
        // The list stays hidden until a load succeeds and hides the no-connection view.
        recyclerView.setVisibility(View.GONE);
        swipeRefresh = rootView.findViewById(R.id.swipe_refresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        noConnectionView = rootView.findViewById(R.id.no_connection);
        retryButton = rootView.findViewById(R.id.retry);
        swipeRefresh.setRefreshing(true);
        loadComments();
        swipeRefresh.setOnRefreshListener(() -> {
            swipeRefresh.setRefreshing(true);
            loadComments();

        });
        retryButton.setOnClickListener(view -> {
            swipeRefresh.setRefreshing(true);
            loadComments();
        });

        return rootView;
    }

    public final void loadComments() {
        // A new RequestQueue is created on every call, and getResources throws
        // IllegalStateException if the fragment is not attached.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        String url = getResources().getStringArray(R.array.urls)[1];
        // Volley delivers both callbacks on the main thread, so they can change views directly.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, response -> {
            swipeRefresh.setRefreshing(false);
            // The page must contain at least three title elements, or the no-connection view shows.
            Document document = Parser.htmlParser().parseInput(response, "");
            if (document.getElementsByTag("title").size() < 3) {
                noConnectionView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                return;
            }
            // Clearing first makes each load replace the earlier texts rather than append to them;
            // a response that fails the title check returns before this point and leaves the old
            // list in place.
            if (commentTexts != null) {
               commentTexts.clear();
            }
            // The comments are "##"-separated in the third title element
            String comments2 = document.getElementsByTag("title").get(2).text();
            // String.split drops trailing empty strings, so "Nice##Great pic##" gives two texts,
            // while an empty title text gives one empty text.
            ArrayList<String> commentsList = new ArrayList<>(Arrays.asList((comments2.split("##"))));
            commentTexts.addAll(commentsList);
            noConnectionView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            int size = commentTexts.size();
            if (comments != null) {
                comments.clear();
            }
            for (int i = 0; i < size; i++) {
                Comment comment = new Comment(commentTexts.get(i));
                comments.add(comment);
            }
            // A fresh adapter over the refilled list replaces the previous adapter on each
            // successful load.
            adapter = new CommentsAdapter(comments);
            recyclerView.setAdapter(adapter);
            swipeRefresh.setRefreshing(false);
        }, error -> {
            // Any request failure hides the list and shows the no-connection view, whose retry
            // button starts another load.
            swipeRefresh.setRefreshing(false);
            noConnectionView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        });
        requestQueue.add(stringRequest);
    }

}
