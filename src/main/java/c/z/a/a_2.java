/*
 * Declares an abstract base whose abstract members work on a ViewGroup container, int positions,
 * objects, titles and Parcelable state; only observer registration and two per-position defaults
 * have bodies, and subclasses supply the rest.
 */
package c.z.a;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class a_2 {
	public a_2() {
		// The observable is discarded at once, so nothing is ever notified through it.
		new DataSetObservable();
	}

	public abstract int a();
	public abstract Object a(ViewGroup container, int position);
	public abstract void a(ViewGroup container, int position, Object object);
	public abstract void a(ViewGroup container);
	public abstract void b(ViewGroup container, int position, Object object);
	public abstract void b(ViewGroup container);
	public abstract boolean a(View view, Object object);
	public abstract Parcelable c();
	public abstract CharSequence a(int position);
	public abstract void a(Parcelable state, ClassLoader loader);

	public void a(DataSetObserver observer) {
		synchronized (this) {
			// Only takes the lock; the observer is not kept.
		}
	}

	public float b(int position) {
		// Every position gets 1f, whatever the argument.
		return 1f;
	}

	public int b() {
		return -1;
	}
}
