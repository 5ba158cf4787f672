/*
 * Round-trips nested fields through one Parcel. A writer writes field 1, holding a child's field
 * 5, then field 7. The Parcel is rewound, and a fresh reader finds the fields by id, its child
 * stopping at field 1's end.
 */
package c.y;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Fields written with headers into a Parcel are read back by id, a child reader within its field. */
@RunWith(RobolectricTestRunner.class)
public class VersionedParcelTest {
    @Test
    public void fieldsAreReadBackByIdAndChildrenStopAtTheirFieldsEnd() {
        Parcel parcel = Parcel.obtain();
        VersionedParcelParcel writer = new VersionedParcelParcel(parcel);
        writer.setOutputField(1);
        // The child shares the writer's Parcel, so its header lands inside field 1. Field 1 stays
        // open until setOutputField(7) closes it.
        VersionedParcelParcel child = (VersionedParcelParcel) writer.createSubParcel();
        child.setOutputField(5);
        parcel.writeString("inner");
        child.closeField();
        writer.setOutputField(7);
        parcel.writeString("seven");
        writer.closeField();
        parcel.setDataPosition(0);
        // Field 1's size counts its header (8 bytes) and the child's field: 8 more and "inner" (16).
        assertEquals(32, parcel.readInt());
        assertEquals(1, parcel.readInt());
        parcel.setDataPosition(0);

        VersionedParcelParcel reader = new VersionedParcelParcel(parcel);
        assertTrue(reader.readField(1));
        VersionedParcelParcel inner = (VersionedParcelParcel) reader.createSubParcel();
        assertTrue(inner.readField(5));
        assertEquals("inner", inner.readString());
        // The child's end is field 1's boundary, so it stops there without reaching field 7.
        assertFalse(inner.readField(7));
        assertTrue(reader.readField(7));
        assertEquals("seven", reader.readString());
        // No header has id 9, so the reader runs to the Parcel's end and returns false.
        assertFalse(reader.readField(9));
        parcel.recycle();
    }
}
