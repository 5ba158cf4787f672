/*
 * Binds a list of Comment objects to RecyclerView rows. Each row is inflated from comment_row, and
 * its root view is used directly as the TextView for the comment's text. The adapter reads the
 * list it was given on every bind and every count.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rennenex.commentsforinstagram.R;

import model.Comment;

import java.util.List;

/**
 * Shows one row a comment, over the list it is given.
 */
public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.ViewHolder> {
    /**
     * The list is held by reference, not copied. Tests read it back to list the rows.
     */
    public List<Comment> comments;

    public CommentsAdapter(List<Comment> comments) {
        this.comments = comments;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.text.setText(comments.get(position).text);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView text;

        public ViewHolder(View itemView) {
            super(itemView);
            // The cast requires comment_row's root to be a TextView; any other root fails here
            // with a ClassCastException.
            text = (TextView) itemView;
        }
    }
}
