/*
 * Client-side proxy for the remote "IDynamiteLoader" binder interface. Each method writes a
 * caller-supplied IObjectWrapper, a module name and further arguments into a parcel from the base
 * class, and sends it with a fixed transaction code. It then unwraps the strong binder in the
 * reply as an IObjectWrapper and recycles the reply. The order of writes must match what the
 * remote side reads, so reordering or adding writes breaks the call.
 */
package fitness.widget;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.BinderProxy;
import ipc.ParcelUtils;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class DynamiteLoaderProxy extends BinderProxy {
    public DynamiteLoaderProxy(IBinder iBinder) {
        // The interface descriptor string is handed to the base class together with the binder.
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoader");
    }

    /**
     * The boolean is sent as int 1 or 0 and the long as a full 64-bit value; a RemoteException
     * from the transaction reaches the caller.
     */
    public final IObjectWrapper createModuleWithFlags(IObjectWrapper wrapper, String moduleName, boolean flag, long longValue) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtils.writeStrongInterface(data, wrapper);
        data.writeString(moduleName);
        data.writeInt(flag ? 1 : 0);
        data.writeLong(longValue);
        Parcel reply = transact(7, data);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    /**
     * Carries two wrappers; the fallback wrapper is written last, after the int version.
     */
    public final IObjectWrapper createModuleWithFallback(IObjectWrapper wrapper, String moduleName, int version, IObjectWrapper fallbackWrapper) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtils.writeStrongInterface(data, wrapper);
        data.writeString(moduleName);
        data.writeInt(version);
        ParcelUtils.writeStrongInterface(data, fallbackWrapper);
        Parcel reply = transact(8, data);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    /**
     * Same argument layout as loadModule below; only the transaction code, 4 here and 2 there,
     * selects a different remote operation.
     */
    public final IObjectWrapper queryModuleVersion(IObjectWrapper wrapper, String moduleName, int version) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtils.writeStrongInterface(data, wrapper);
        data.writeString(moduleName);
        data.writeInt(version);
        Parcel reply = transact(4, data);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final IObjectWrapper loadModule(IObjectWrapper wrapper, String moduleName, int version) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtils.writeStrongInterface(data, wrapper);
        data.writeString(moduleName);
        data.writeInt(version);
        Parcel reply = transact(2, data);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
