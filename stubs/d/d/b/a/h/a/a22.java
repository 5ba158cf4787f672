package d.d.b.a.h.a;

import android.os.RemoteException;

/**
 * Stand-in for the ads SDK's ad loader builder (the ad service is not rebuilt): it keeps what it
 * is given, and z0() hands the ad listener to the AdLoader.
 */
public final class a22 {
    public m3 loadedListener;
    public v02 adListener;
    public w0 options;

    public void a(m3 listener) throws RemoteException {
        loadedListener = listener;
    }

    public void a(v02 listener) throws RemoteException {
        adListener = listener;
    }

    public void a(w0 options) throws RemoteException {
        this.options = options;
    }

    public v02 z0() throws RemoteException {
        return adListener;
    }
}
