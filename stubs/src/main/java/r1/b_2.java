package r1;

import androidx.work.Constraints;
import androidx.work.NetworkType;

/** Adapter: androidx.work.Constraints under its minified name; its builder's field a is the network type. */
public final class b_2 {
    public final Constraints constraints;

    public b_2(a_2 builder) {
        constraints = new Constraints.Builder().setRequiredNetworkType(builder.a).build();
    }

    public static final class a_2 {
        public NetworkType a = NetworkType.NOT_REQUIRED;
    }
}
