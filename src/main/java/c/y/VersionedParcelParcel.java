/*
 * Serialises fields into an Android Parcel, with a header before each one, and reads them back by
 * id in order. On the write side, setOutputField opens a field and closeField later back-fills its
 * size, using d_4 and i. On the read side, readField walks headers from the cursor j, with k
 * holding the last id seen. createSubParcel hands out a child reader bounded to the current field.
 * Writing and reading share the Parcel's single position, so the Parcel must be rewound between
 * writing and reading.
 */
package c.y;

import android.os.Parcel;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * Writes fields into the Parcel as a size int, an id int, then the payload, and reads them back
 * only between positions f and g.
 */
public class VersionedParcelParcel extends VersionedParcel {
	public final Parcel e;
	/**
	 * Maps each field id to the Parcel offset of its header, so closeField can find the size slot
	 * to patch.
	 */
	public final SparseIntArray d_4 = new SparseIntArray();

	public final int f;
	public final int g;
	public final String h;

	public int j = 0;
	/**
	 * Id of the last header read; -1 means no header has been read yet.
	 */
	public int k = -1;
	/**
	 * Id of the field being written. It stays -1 until setOutputField is first called, so
	 * closeField does nothing before that.
	 */
	public int i = -1;

	public VersionedParcelParcel(Parcel parcel) {
		// A top-level instance covers the range from the Parcel's current position to its data
		// size, with empty method and class caches.
		this(parcel, parcel.dataPosition(), parcel.dataSize(), "",
		new ArrayMap<>(), new ArrayMap<>(), new ArrayMap<>());
	}

	public VersionedParcelParcel(Parcel parcel, int start, int end, String indent,
	ArrayMap<String, Method> methods, ArrayMap<String, Method> readMethods,
	ArrayMap<String, Class> classes) {
		super(methods, readMethods, classes);

		this.e = parcel;
		this.f = start;
		this.g = end;
		// The read cursor starts at the first byte of this block.
		j = this.f;
		this.h = indent;
	}

	// Writes the size of the field that is open now into its header.
	@Override
	public void closeField() {
		if (i >= 0) {
			final int offset = d_4.get(i);
			final int pos = e.dataPosition();
			e.setDataPosition(offset);
			// The size counts from the start of the header, so it includes the 8 header bytes. A
			// header at 100 with data ending at 124 gives 24.
			e.writeInt(pos - offset);
			e.setDataPosition(pos);
		}
	}

	// Closes the open field and writes the header of a new one.
	@Override
	public void setOutputField(int nameCode) {
		closeField();
		i = nameCode;

		d_4.put(nameCode, e.dataPosition());
		// Placeholder size, replaced by closeField() once the field is complete.
		e.writeInt(0);
		e.writeInt(nameCode);
	}

	// Skips forward to the field with the given id; ids are compared as text.
	@Override
	public boolean readField(final int nameCode) {
		while (j < g) {
			if (k == nameCode)
				return true;
			else if (String.valueOf(k).compareTo(String.valueOf(nameCode)) > 0)
				return false;

			// Each step jumps to the next header by the stored size.
			e.setDataPosition(j);
			final int size = e.readInt();
			k = e.readInt();
			// j now points at the next header. The Parcel position sits just after the id just
			// read, where that field's payload starts.
			j += size;
		}

		return k == nameCode;
	}

	@Override
	public VersionedParcel createSubParcel() {
		// A child reader ends at the parent's next field, or at the parent's end if no field has
		// been read yet.
		return new VersionedParcelParcel(e, e.dataPosition(), j == f ?
		g : j,
		h + "  ",
		methods, readMethods, classes);
	}

	@Override
	public String readString() {
		return e.readString();
	}
}
