package ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.zza;

/**
 * Adapter: Play services' base of binder interface proxies under the name the recovered code extends:
 * obtainData = a parcel with the interface token written, transact = send it and read the reply's exception.
 */
public class BinderProxy extends zza {
    protected BinderProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    protected final Parcel obtainData() {
        return zza();
    }

    protected final Parcel transact(int code, Parcel data) throws RemoteException {
        return zzB(code, data);
    }
}
