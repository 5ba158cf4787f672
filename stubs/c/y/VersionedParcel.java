package c.y;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * Stand-in for the base of the versioned parcel c.y.VersionedParcelParcel: the caches it hands on
 * to child readers, and the calls it overrides. The library's VersionedParcel asks for many more
 * read and write calls than that class has.
 */
public abstract class VersionedParcel {
    public final ArrayMap<String, Method> methods;
    public final ArrayMap<String, Method> readMethods;
    public final ArrayMap<String, Class> classes;

    public VersionedParcel(ArrayMap<String, Method> methods, ArrayMap<String, Method> readMethods, ArrayMap<String, Class> classes) {
        this.methods = methods;
        this.readMethods = readMethods;
        this.classes = classes;
    }

    /** Closes the field being written. */
    public abstract void closeField();

    /** Starts writing the field with this id. */
    public abstract void setOutputField(int id);

    /** Moves the reader to the field with this id; false when there is none. */
    public abstract boolean readField(int id);

    /** A reader for the nested parcel at the current position. */
    public abstract VersionedParcel createSubParcel();

    /** Reads a string. */
    public abstract String readString();
}
