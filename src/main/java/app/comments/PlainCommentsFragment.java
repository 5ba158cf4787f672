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

import adapters.CommentsAdapter;

import d.b.b.o;
import d.b.b.v.i_2;

import models.Comment;

import i.a.f.g_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Same flow as CommentsFragment, but it reads the third URL in R.array.urls and shows no toast on
 * failure.
 */
public class PlainCommentsFragment extends Fragment  {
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
        // Index 2 selects the third URL. CommentsFragment uses index 0 of the same array.
        String url = z().getStringArray(R.array.urls)[2];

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
                    // Entries are separated by "##", so "a##b##c" gives three comments. A leading
                    // "##" adds an empty first entry.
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
                    // On failure, the list is swapped for the no-connection view so Retry becomes
                    // reachable.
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
        // The list stays hidden until a response succeeds.
        recyclerView.setVisibility(View.GONE);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(o()));

        // Declares that the RecyclerView's size does not change with its adapter contents.
        recyclerView.setHasFixedSize(true);
        noConnectionLayout = view.findViewById(R.id.no_connection);
        retryButton = (Button) view.findViewById(R.id.retry);

        //loading comments
        swipeRefreshLayout.setRefreshing(true);
        loadComments();

        //setup refresh listener
        swipeRefreshLayout.setOnRefreshListener(() -> {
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
        // Throws ClassCastException unless the host is MainActivity.
        MainActivity activity = (MainActivity) context;

    }

}
