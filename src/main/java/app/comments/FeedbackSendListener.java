/*
 * Sends the typed feedback by email: a click builds a mailto SENDTO intent with a fixed subject
 * and the EditText's current text, then opens a chooser through the dialog's context.
 */
package app.comments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

public class FeedbackSendListener implements View.OnClickListener {
    public final RateUsDialog rateUsDialog;

    public final EditText feedbackText;
    public FeedbackSendListener(RateUsDialog rateUsDialog, EditText feedbackText){
        this.rateUsDialog = rateUsDialog;
        this.feedbackText = feedbackText;
    }
    @Override
    public void onClick(View view){
        String to = "feedback@mail.example";
        String subject = "Captions for Photos Feedback";
        Intent email = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto",to, null));
        email.putExtra(Intent.EXTRA_SUBJECT, subject);
        // The text is read at click time, so edits made after construction are included; an empty
        // field still sends an empty body.
        email.putExtra(Intent.EXTRA_TEXT, feedbackText.getText().toString());

        rateUsDialog.context.startActivity(Intent.createChooser(email, "Send Feedback via.."));
    }
}
