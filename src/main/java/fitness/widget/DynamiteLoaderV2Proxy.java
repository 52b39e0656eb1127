/*
 * Client-side proxy for the "IDynamiteLoaderV2" binder interface, marshalling arguments the same
 * way as DynamiteLoaderProxy: wrapper, module name, int version and fallback wrapper, then the
 * reply's strong binder is returned as an IObjectWrapper.
 */
package fitness.widget;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.BinderProxy;
import ipc.ParcelUtils;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class DynamiteLoaderV2Proxy extends BinderProxy {
    public DynamiteLoaderV2Proxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
    }

    /**
     * Writes the same four arguments as loadModule below; only the transaction code, 3 here and 2
     * there, selects the remote operation.
     */
    public final IObjectWrapper loadModuleWithFallback(IObjectWrapper wrapper, String moduleName, int version, IObjectWrapper fallbackWrapper) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtils.writeStrongInterface(data, wrapper);
        data.writeString(moduleName);
        data.writeInt(version);
        ParcelUtils.writeStrongInterface(data, fallbackWrapper);
        Parcel reply = transact(3, data);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    /**
     * Code 2 is also used by DynamiteLoaderProxy.loadModule, but under a different interface
     * descriptor and argument list, so the two calls are not interchangeable.
     */
    public final IObjectWrapper loadModule(IObjectWrapper wrapper, String moduleName, int version, IObjectWrapper fallbackWrapper) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtils.writeStrongInterface(data, wrapper);
        data.writeString(moduleName);
        data.writeInt(version);
        ParcelUtils.writeStrongInterface(data, fallbackWrapper);
        Parcel reply = transact(2, data);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
