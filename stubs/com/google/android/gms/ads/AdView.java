package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import d.d.b.a.a.b_2;
import d.d.b.a.a.d_2;

/**
 * Stand-in for the ads SDK's banner view (the ad service is not rebuilt). It never has an ad: a
 * load answers through the listener's failure callback, "no fill" (3).
 */
public class AdView extends FrameLayout {
    public b_2 listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(b_2 listener) {
        this.listener = listener;
    }

    /**
     * Needs no ad size or unit id, which the SDK's load requires.
     */
    public void a(d_2 request) {
        post(() -> {
            if (listener != null) listener.a(3);
        });
    }
}
