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

import adapters.CommentsAdapter;

import d.b.b.o;
import d.b.b.v.i_2;

import models.Comment;

import i.a.f.g_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists comments scraped from the first URL in R.array.urls. Pull-to-refresh and Retry both run
 * the same fetch again.
 */
public class CommentsFragment extends Fragment  {
    public RecyclerView recyclerView ;
    public CommentsAdapter adapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    public LinearLayout noConnectionLayout;
    public Button retryButton;
    public List<Comment> comments = new ArrayList<Comment>(30);

    public ArrayList<String> commentTexts = new ArrayList<>();

    @Override
    public void H(){
        F = true; // mark the lifecycle call as handled

    }


    public final void loadComments(){
        o queue = b.a.a.a.a_2.b(o());
        // Index 0 selects the first URL. PlainCommentsFragment uses index 2 of the same array.
        String url = z().getStringArray(R.array.urls)[0];

        i_2 webReqeuest = new i_2(0 /* GET */, url,
                response -> {
                    swipeRefreshLayout.setRefreshing(false);

                    i.a.e.i_2 allData = g_2.a().a(response, "");    // string to parsing,dummy source url
                    if (commentTexts != null) {
                        commentTexts.clear();
                    }
                    // The comments are taken from the third element matched by "title". A page
                    // with fewer than three matches makes get(2) throw.
                    String singleTextWithComment = allData.f("title").get(2).s();

                    // create arraylist from original data
                    ArrayList<String> listComments = new ArrayList<String>(
                            Arrays.asList(singleTextWithComment.split("##")));
                    // Entries are separated by "##", so "Nice!##Wow" becomes two comments.
                    // String.split drops trailing empty pieces but keeps a leading empty one.
                    commentTexts.addAll(listComments);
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
                    // A fresh adapter over the rebuilt list is attached on every successful load.
                    adapter = new CommentsAdapter(comments);
                    recyclerView.setAdapter(adapter);
                    swipeRefreshLayout.setRefreshing(false);
                },
                error -> {
                    // On failure, a long error-styled toast is shown. The list is then swapped for
                    // the no-connection view, so Retry becomes reachable.
                    Context c = o();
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
        queue.a(webReqeuest);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                          Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater
                .inflate(R.layout.fragment_all_comments, container, false);
        recyclerView = view.findViewById(R.id.fab_recycler_view);
        // The list starts hidden. Only a successful response makes it visible; an error shows the
        // no-connection view instead.
        recyclerView.setVisibility(View.GONE);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(o()));

        // Declares that the RecyclerView's size does not change with its adapter contents.
        recyclerView.setHasFixedSize(true);
        noConnectionLayout = view.findViewById(R.id.no_connection);
        retryButton = (Button) view.findViewById(R.id.retry);
        TextView parsedString = (TextView) view.findViewById(R.id.parsed_string);

        //loading comments
        swipeRefreshLayout.setRefreshing(true);
        loadComments();

        //setup refresh listener
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Sets the spinner itself so a refresh shows the same state as the first load.
            swipeRefreshLayout.setRefreshing(true);
            loadComments();
        });

        // Retry behaves exactly like pull-to-refresh.
        retryButton.setOnClickListener(v -> {
            swipeRefreshLayout.setRefreshing(true);
            loadComments();
        });
        return view;
    }

    @Override
    public void a(Context context) {
        super.a(context);
        // Throws ClassCastException unless the host is MainActivity, so this fragment can only
        // live in that activity.
        MainActivity activity = (MainActivity) context;

    }
}
