package wrapper;

import android.os.IBinder;

import com.google.android.gms.dynamic.IObjectWrapper;

/** Adapter: Play services' IObjectWrapper (an object passed across the binder) under the name the recovered code uses. */
public interface ObjectWrapper extends IObjectWrapper {

    final class Stub {
        private Stub() {
        }

        /** The remote object behind the binder, or null for a null binder. */
        public static ObjectWrapper asInterface(IBinder binder) {
            IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(binder);
            return wrapper == null ? null : wrapper::asBinder;
        }
    }
}
