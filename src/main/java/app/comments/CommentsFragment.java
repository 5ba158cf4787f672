/*
 * Downloads a page of comments, splits it into rows and shows them in a pull-to-refresh list; on
 * failure a no-connection view with a retry button takes the list's place. onCreateView builds the
 * views and calls loadComments, which the swipe gesture and the retry button also call. The Volley
 * callbacks refill commentTexts, rebuild comments from it and set a new CommentsAdapter. The list
 * stays hidden until a response with the expected structure arrives. The host must be
 * MainActivity, because onAttach casts to it.
 */
package app.comments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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

public class CommentsFragment extends Fragment  {
    public RecyclerView recyclerView ;
    public CommentsAdapter adapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    public LinearLayout noConnectionLayout;
    public Button retryButton;
    /**
     * Rows shown in the list; cleared and refilled from commentTexts on each successful load.
     */
    public List<Comment> comments = new ArrayList<Comment>(30);

    /**
     * Raw comment strings from the last parsed response, in the same order as comments.
     */
    public ArrayList<String> commentTexts = new ArrayList<>();

    @Override
    public void onStart(){
        super.onStart();

    }


    /**
     * Each call creates a new request queue and queues a GET for the first entry of R.array.urls.
     * Both callbacks run later on the main thread and use views set in onCreateView, so this must
     * not be called before that method.
     */
    public final void loadComments(){
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        String url = getResources().getStringArray(R.array.urls)[0];

        StringRequest webRequest = new StringRequest(Request.Method.GET, url,
                response -> {
                    swipeRefreshLayout.setRefreshing(false);

                    Document allData = Parser.htmlParser().parseInput(response, "");    // string to parsing,dummy source url
                    if (commentTexts != null) {
                        commentTexts.clear();
                    }
                    // The comments are taken from the third element matched by "title". A page
                    // with fewer than three matches fails as a failed request does.
                    if (allData.getElementsByTag("title").size() < 3) {
                        new d.e.a.g_2(getActivity(), "Could not load, Please try again later!", Toast.LENGTH_LONG, R.style.error_toast).a();
                        noConnectionLayout.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        return;
                    }
                    // Example: a title text of "Nice pic##Love it##" splits into two comments,
                    // because split drops trailing empty strings. A blank title text yields one
                    // empty comment.
                    String singleTextWithComment = allData.getElementsByTag("title").get(2).text();

                    // create arraylist from original data
                    ArrayList<String> listComments = new ArrayList<String>(
                            Arrays.asList(singleTextWithComment.split("##")));
                    commentTexts.addAll(listComments);
                    // Success swaps the list in for the no-connection view, which also reverses an
                    // earlier failure.
                    noConnectionLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    int n_comments = commentTexts.size();
                    if (comments != null){
                        comments.clear();
                    }
                    //adding comments from scrapped data to comments array
                    for (int i=0; i<n_comments; i++){
                        Comment cmt = new Comment(commentTexts.get(i));
                        comments.add(cmt);
                    }
                    // A fresh adapter over the same comments list replaces the previous one on
                    // every successful load.
                    adapter = new CommentsAdapter(comments);
                    recyclerView.setAdapter(adapter);
                    swipeRefreshLayout.setRefreshing(false);
                },
                error -> {
                    // Any Volley error, such as a timeout or an HTTP error status, stops the
                    // spinner and puts the no-connection layout and its retry button in place of
                    // the list.
                    Context c = getActivity();
                    new d.e.a.g_2(c,
                            "Could not load, Please try again later!",
                            Toast.LENGTH_LONG,
                            R.style.error_toast)
                            .a();
                    swipeRefreshLayout.setRefreshing(false);
                    noConnectionLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
        );
        queue.add(webRequest);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                          Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater
                .inflate(R.layout.fragment_all_comments, container, false);
        recyclerView = view.findViewById(R.id.fab_recycler_view);
        // The list starts hidden and only a successful response shows it.
        recyclerView.setVisibility(View.GONE);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Lets the RecyclerView skip relayout of itself when adapter contents change, since its
        // size does not depend on them.
        recyclerView.setHasFixedSize(true);
        noConnectionLayout = view.findViewById(R.id.no_connection);
        retryButton = (Button) view.findViewById(R.id.retry);
        TextView parsedString = (TextView) view.findViewById(R.id.parsed_string);

        //loading comments
        swipeRefreshLayout.setRefreshing(true);
        // The first load starts immediately. The spinner is turned on by hand because
        // setRefreshing(true) does not call the refresh listener.
        loadComments();

        //setup refresh listener
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Each swipe or retry queues another request even if one is still pending; whichever
            // response arrives last decides what the list shows.
            swipeRefreshLayout.setRefreshing(true);
            loadComments();
        });

        retryButton.setOnClickListener(v -> {
            swipeRefreshLayout.setRefreshing(true);
            loadComments();
        });
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not MainActivity; the cast result is not
        // stored.
        MainActivity activity = (MainActivity) context;

    }
}
