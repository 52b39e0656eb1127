package advertising;

import android.content.Context;

import availability.AdsIdException;

/**
 * Stand-in for Play services' AdvertisingIdClient (play-services-ads-identifier), which is not served
 * here: fetch fails the way the real call fails on a device without Google Play services.
 */
public final class AdsIdProvider {
    private AdsIdProvider() {
    }

    /** AdvertisingIdClient.Info: the id it carries. */
    public static final class AdsInfo {
        public final String id;

        public AdsInfo(String id) {
            this.id = id;
        }
    }

    public static AdsInfo fetch(Context context) throws AdsIdException {
        throw new AdsIdException("Google Play services (advertising id) is not available");
    }
}
