/*
 * Click listener that dismisses the AlertDialog passed to its constructor each time the view it is
 * set on is clicked.
 */
package app.comments;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class DismissClickListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public DismissClickListener(RateUsDialog rateusDialog, AlertDialog alertDialog) {
        this.dialog=alertDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
