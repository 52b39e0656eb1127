package advertising;

import android.content.Context;
import availability.AdsIdException;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/** Adapter: Play services' AdvertisingIdClient under the name the recovered code calls (fetch, AdsInfo.id). */
public final class AdsIdProvider {
    private AdsIdProvider() {
    }

    public static AdsInfo fetch(Context context) throws AdsIdException {
        try {
            return new AdsInfo(AdvertisingIdClient.getAdvertisingIdInfo(context).getId());
        } catch (Exception e) {
            throw new AdsIdException(e);
        }
    }

    public static final class AdsInfo {
        public final String id;

        AdsInfo(String id) {
            this.id = id;
        }
    }
}
