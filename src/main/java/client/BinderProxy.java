package client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Base class for binder proxies that specific service binders wrap around. */
public abstract class BinderProxy implements IInterface {

    public final int proxyType;
    public final IBinder remoteBinder;
    public final String descriptor;

    public BinderProxy(IBinder remoteBinder, String descriptor, int i) {
            this.proxyType = i;
            this.remoteBinder = remoteBinder;
            this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
            switch (proxyType) {
                    case 0:
                            return remoteBinder;
                    default:
                            return remoteBinder;
            }
    }

    /**
     * Creates a {@link Parcel} to be used in a transact call, pre-populated with the interface
     * token.
     */
    public Parcel createRequest() {
            Parcel obtain = Parcel.obtain();
            // The receiving side checks this token against its descriptor, so arguments must be
            // written after it.
            obtain.writeInterfaceToken(descriptor);
            return obtain;
    }

    /**
     * Helper for the boilerplate of remoteBinder.transact().
     *
     * <p>Recycles the request parcel and calls readException on the reply; the reply is
     * recycled if a runtime exception is thrown.
     *
     * @param parcel The parcel to send in the tansaction call. This will be recycled by this
     *     method.
     * @param code The transaction code
     * @return parcel The reply parcel. It calls readException on the reply parcel.
     */
    public Parcel transactAndCheck(int code, Parcel parcel) throws RemoteException {
            Parcel obtain = Parcel.obtain();
            try {
                    // Flags 0 makes this a blocking two-way call that waits for the reply.
                    this.remoteBinder.transact(code, parcel, obtain, 0);
                    // Rethrows an exception written by the remote side. Runtime exceptions recycle
                    // the reply below before propagating.
                    obtain.readException();
                    // The caller owns the returned reply and must recycle it.
                    return obtain;
            } catch (RuntimeException e) {
                    obtain.recycle();
                    throw e;
            } finally {
                    // The request is recycled on every path, so callers must not use it after this
                    // call.
                    parcel.recycle();
            }
    }
}
