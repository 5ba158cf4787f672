package c.y;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * Stand-in for the base of the versioned parcel c.y.b_2: the caches it hands on to child readers,
 * and the calls it overrides.
 */
public abstract class a_2 {
    public final ArrayMap<String, Method> a;
    public final ArrayMap<String, Method> b;
    public final ArrayMap<String, Class> c;

    public a_2(ArrayMap<String, Method> a, ArrayMap<String, Method> b, ArrayMap<String, Class> c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    /** Closes the field being written. */
    public abstract void a();

    /** Starts writing the field with this id. */
    public abstract void b(int id);

    /** Moves the reader to the field with this id; false when there is none. */
    public abstract boolean a(int id);

    /** A reader for the nested parcel at the current position. */
    public abstract a_2 b();

    /** Reads a string. */
    public abstract String c();
}
