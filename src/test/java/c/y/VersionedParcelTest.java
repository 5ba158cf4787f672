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
        b_2 writer = new b_2(parcel);
        writer.b(1);
        b_2 child = (b_2) writer.b();
        child.b(5);
        parcel.writeString("inner");
        child.a();
        writer.b(7);
        parcel.writeString("seven");
        writer.a();
        parcel.setDataPosition(0);
        // Field 1's size counts its header (8 bytes) and the child's field: 8 more and "inner" (16).
        assertEquals(32, parcel.readInt());
        assertEquals(1, parcel.readInt());
        parcel.setDataPosition(0);

        b_2 reader = new b_2(parcel);
        assertTrue(reader.a(1));
        b_2 inner = (b_2) reader.b();
        assertTrue(inner.a(5));
        assertEquals("inner", inner.c());
        assertFalse(inner.a(7));
        assertTrue(reader.a(7));
        assertEquals("seven", reader.c());
        assertFalse(reader.a(9));
        parcel.recycle();
    }
}
