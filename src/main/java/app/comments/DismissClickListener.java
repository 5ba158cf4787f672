package app.comments;

import android.view.View;

import c.b.k.m;

public class DismissClickListener implements View.OnClickListener {

    public final m dialog;

    /**
     * The RateUsDialog argument is not kept. Only the given dialog is dismissed.
     */
    public DismissClickListener(RateUsDialog rateusDialog, m alertDialog) {
        this.dialog=alertDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
