/*
 * Shows one text and never fades between several.
 */
package com.tomer.fadingtextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Stand-in for the fading text view library, which no registry serves: a plain TextView. */
public class FadingTextView extends TextView {
    public FadingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
