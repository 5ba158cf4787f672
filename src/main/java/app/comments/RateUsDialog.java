/*
 * Shows a five-star rating dialog and routes the user by rating: four or five stars open the app's
 * store page, one to three open a feedback dialog, and cancel closes both the dialog and the host
 * activity. show builds and displays the dialog, then registers the listeners. Each rating change
 * relabels the feel text and replaces the proceed button's listener with one bound to the new
 * whole-star count. The context must be an Activity for cancel to work.
 */
package app.comments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.rennenex.commentsforinstagram.R;

public class RateUsDialog {
    /**
     * Used to inflate both dialogs and start intents; FeedbackSendListener also reads it to launch
     * its chooser.
     */
    public Context context;
    public RateUsDialog(Context context){
        this.context = context;
    }
    public void show(){
        final LayoutInflater inflater = LayoutInflater.from(context);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = inflater.inflate(R.layout.rate_us_five_stars,null);
        builder.setView(view);
        RatingBar ratingBar= (RatingBar)view.findViewById(R.id.rating_bar);
        TextView feel= (TextView)view.findViewById(R.id.feel);
        Button proceed= (Button)view.findViewById(R.id.proceed);
        Button cancel = view.findViewById(R.id.cancel);
        AlertDialog dialog = builder.create();
        // A transparent window background lets the inflated layout's own background show instead
        // of the dialog frame's.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.show();
        // Cancel also finishes the host screen, which requires context to be an Activity.
        cancel.setOnClickListener(cancellistener -> {
            dialog.dismiss();
            ((Activity)context).finish();
        });
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The rating is truncated to whole stars: 4.5 becomes 4 ("GOOD"), and 0.5 becomes
                // 0, which matches no case and leaves the label unchanged.
                final int Rating_number= (int) ratingBar.getRating();



                switch (Rating_number){
                    case 5: feel.setText("EXCELLENT");
                        feel.setTextColor(Color.GREEN);
                        break;
                    case 4: feel.setText("GOOD");
                        feel.setTextColor(Color.GREEN);
                        break;
                    case 3: feel.setText("BAD");
                        feel.setTextColor(Color.RED);
                        break;
                    case 2: feel.setText("BAD");
                        feel.setTextColor(Color.RED);
                        break;
                    case 1: feel.setText("POOR");
                        feel.setTextColor(Color.RED);
                        break;
                }
                // Set again on each change so proceed always uses the latest count. Before the
                // first change, no proceed listener is set here.
                proceed.setOnClickListener(proceedlistener -> {
                    if(Rating_number == 5 || Rating_number == 4){
                        Intent i=new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse( "market://details?id="+context.getPackageName()));
                        context.startActivity(i);
                    }
                    else if(Rating_number == 3 || Rating_number == 2 || Rating_number == 1){
                        LayoutInflater inflater = LayoutInflater.from(context);
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        View view = inflater.inflate(R.layout.send_feedback,null);
                        builder.setView(view);
                        Button noThanks = (Button)view.findViewById(R.id.no_thanks);
                        Button sendFeedback = (Button)view.findViewById(R.id.send_feedback);
                        EditText feedback = (EditText)view.findViewById(R.id.write_feedback);
                        AlertDialog dial = builder.create();
                        dial.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        // Not cancelable, so back presses and outside taps do not close the
                        // feedback dialog.
                        dial.setCancelable(false);
                        dial.show();
                        noThanks.setOnClickListener(new DismissClickListener(RateUsDialog.this, dial));
                        sendFeedback.setOnClickListener(new FeedbackSendListener(RateUsDialog.this, feedback));
                        // The rating dialog closes once the feedback dialog is showing.
                        dialog.dismiss();
                    }
                    else{
                        // Reached only for a count of 0, for example after the user clears the
                        // stars.
                        feel.setText("Choose stars!!");
                        feel.setTextColor(Color.RED);
                    }

                });
            }


        });
    }
}
