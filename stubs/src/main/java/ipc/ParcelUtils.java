package ipc;

import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.common.zzc;

/** Adapter: Play services' parcel helpers under the name the recovered code uses. */
public final class ParcelUtils {
    private ParcelUtils() {
    }

    /** Writes the interface's binder (or null) to the parcel. */
    public static void writeStrongInterface(Parcel parcel, IInterface value) {
        zzc.zze(parcel, value);
    }
}
