package d.e.a;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.widget.Toast;

/**
 * Stand-in for the styleable toast library, which no registry serves: a() shows a toast with the
 * text and duration, themed with the given style.
 */
public final class g_2 {
    public final Context context;
    public final String text;
    public final int duration;
    public final int style;

    public g_2(Context context, String text, int duration, int style) {
        this.context = context;
        this.text = text;
        this.duration = duration;
        this.style = style;
    }

    /**
     * Shows a plain toast; the library styles its own view from the style.
     */
    public void a() {
        Toast.makeText(new ContextThemeWrapper(context, style), text, duration).show();
    }
}
