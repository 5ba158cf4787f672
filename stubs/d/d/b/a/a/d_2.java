package d.d.b.a.a;

import android.os.Bundle;

/**
 * Stand-in for the ads SDK's AdRequest (the ad service is not rebuilt). It carries only its
 * extras, in a.
 */
public final class d_2 {
    public final Bundle a = new Bundle();

    /** The request builder: a() builds the request. */
    public static final class a_2 {
        public d_2 a() {
            return new d_2();
        }
    }
}
