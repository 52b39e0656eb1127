/*
 * Holds one recommended app's listing data and carries it between Android components as a
 * Parcelable. categories, androidPackage and urlImg are required; the other fields may be null,
 * and six fields stay mutable after construction. equals and hashCode cover all twelve fields in
 * declaration order. writeToParcel and AppAdDataCreator.createFromParcel must keep the same field
 * order and the same presence markers, so that a parcel round trip rebuilds an object equal to the
 * one written.
 */
package ads.apps;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class RecommendedApp implements Parcelable {
    public static final Parcelable.Creator<RecommendedApp> CREATOR = new AppAdDataCreator();

    public final String categories;

    public final String androidPackage;

    public final String urlImg;

    public final String title;

    public final String marketUrl;

    public final Double ecpm;

    /**
     * Three states (null, true, false), and the parcel format keeps all three.
     */
    public Boolean isValid;

    public String campaignGoal;

    public String urlApp;

    public String pixelImp;

    /**
     * This flag and the non-final fields around it feed equals and hashCode, so changing one after
     * the object is placed in a hash-based collection changes its hash.
     */
    public boolean isReported;

    public String urlGame;

    /**
     * Uses the standard multiply-by-31 chain over every field in declaration order; a null
     * contributes 0, and isReported contributes 1 or 0. The first three fields are dereferenced
     * without a null check because the constructor rejects nulls for them.
     */
    @Override
    public final int hashCode() {
        int result = this.categories.hashCode();
        result = result * 31 + this.androidPackage.hashCode();
        result = result * 31 + this.urlImg.hashCode();
        String text = this.title;
        int hash = (result * 31 + (text == null ? 0 : text.hashCode())) * 31;
        text = this.marketUrl;
        hash = (hash + (text == null ? 0 : text.hashCode())) * 31;
        Double ecpmValue = this.ecpm;
        hash = (hash + (ecpmValue == null ? 0 : ecpmValue.hashCode())) * 31;
        Boolean validValue = this.isValid;
        hash = (hash + (validValue == null ? 0 : validValue.hashCode())) * 31;
        text = this.campaignGoal;
        hash = (hash + (text == null ? 0 : text.hashCode())) * 31;
        text = this.urlApp;
        hash = (hash + (text == null ? 0 : text.hashCode())) * 31;
        text = this.pixelImp;
        int tail = (hash + (text == null ? 0 : text.hashCode())) * 31;
        boolean reported = this.isReported;

        tail += reported ? 1 : 0;
        text = this.urlGame;
        int urlGameHash = 0;
        if (text != null) {
            urlGameHash = text.hashCode();
        }

        return tail * 31 + urlGameHash;
    }

    @Override
    public final String toString() {
        // Prints every field in declaration order under the label AppAdDataResult.
        return "AppAdDataResult(categories=" + this.categories + ", androidPackage=" + this.androidPackage + ", urlImg=" + this.urlImg + ", title=" + this.title + ", market_url=" + this.marketUrl + ", ecpm=" + this.ecpm + ", isValid=" + this.isValid + ", campaignGoal=" + this.campaignGoal + ", urlApp=" + this.urlApp + ", pixelImp=" + this.pixelImp + ", isReported=" + this.isReported + ", urlGame=" + this.urlGame + ')';
    }

    /**
     * The three required strings are checked before any field is assigned, so a null among them
     * throws and no object is built.
     */
    public RecommendedApp(String categories, String androidPackage, String urlImg, String title, String marketUrl, Double ecpm, Boolean isValid, String campaignGoal, String urlApp, String pixelImp, boolean isReported, String urlGame) {
        Intrinsics.checkNotNullParameter(categories, "categories");
        Intrinsics.checkNotNullParameter(androidPackage, "androidPackage");
        Intrinsics.checkNotNullParameter(urlImg, "urlImg");

        this.categories = categories;
        this.androidPackage = androidPackage;
        this.urlImg = urlImg;
        this.title = title;
        this.marketUrl = marketUrl;
        this.ecpm = ecpm;
        this.isValid = isValid;
        this.campaignGoal = campaignGoal;
        this.urlApp = urlApp;
        this.pixelImp = pixelImp;
        this.isReported = isReported;
        this.urlGame = urlGame;
    }

    @Override
    public final int describeContents() {
        // Zero declares no special contents such as file descriptors.
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RecommendedApp)) {
            return false;
        } else {
            RecommendedApp app = (RecommendedApp) other;
            if (!Intrinsics.areEqual(this.categories, app.categories)) {
                return false;
            } else if (!Intrinsics.areEqual(this.androidPackage, app.androidPackage)) {
                return false;
            } else if (!Intrinsics.areEqual(this.urlImg, app.urlImg)) {
                return false;
            } else if (!Intrinsics.areEqual(this.title, app.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.marketUrl, app.marketUrl)) {
                return false;
            } else if (!Intrinsics.areEqual((Object) this.ecpm, app.ecpm)) {
                return false;
            } else if (!Intrinsics.areEqual(this.isValid, app.isValid)) {
                return false;
            } else if (!Intrinsics.areEqual(this.campaignGoal, app.campaignGoal)) {
                return false;
            } else if (!Intrinsics.areEqual(this.urlApp, app.urlApp)) {
                return false;
            } else if (!Intrinsics.areEqual(this.pixelImp, app.pixelImp)) {
                return false;
            } else if (this.isReported != app.isReported) {
                return false;
            } else {
                return Intrinsics.areEqual(this.urlGame, app.urlGame);
            }
        }
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.categories);
        out.writeString(this.androidPackage);
        out.writeString(this.urlImg);
        out.writeString(this.title);
        out.writeString(this.marketUrl);
        Double ecpmValue = this.ecpm;
        if (ecpmValue == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeDouble(ecpmValue);
        }

        Boolean validValue = this.isValid;
        if (validValue == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(validValue.booleanValue() ? 1 : 0);
        }

        out.writeString(this.campaignGoal);
        out.writeString(this.urlApp);
        out.writeString(this.pixelImp);
        // The flag is widened to an int when written, and the creator reads it back as an int.
        byte reportedFlag;
        if (this.isReported) {
            reportedFlag = 1;
        } else {
            reportedFlag = 0;
        }

        out.writeInt(reportedFlag);
        out.writeString(this.urlGame);
    }

    /**
     * Reads values back in exactly the order writeToParcel writes them. If a parcel holds null for
     * any of the first three strings, the constructor check throws.
     */
    public static final class AppAdDataCreator implements Parcelable.Creator {
        @Override
        public RecommendedApp createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String categories = parcel.readString();
            String androidPackage = parcel.readString();
            String urlImg = parcel.readString();
            String title = parcel.readString();
            String marketUrl = parcel.readString();
            Double ecpm = null;
            // The presence marker decides whether a double follows; a zero marker leaves ecpm
            // null.
            if (parcel.readInt() != 0) {
                ecpm = parcel.readDouble();
            }

            Boolean isValid = null;
            if (parcel.readInt() != 0) {
                // After a nonzero marker, any nonzero value reads as true.
                isValid = parcel.readInt() != 0 ? true : false;
            }

            String campaignGoal = parcel.readString();
            String urlApp = parcel.readString();
            String pixelImp = parcel.readString();
            boolean isReported = parcel.readInt() != 0;
            String urlGame = parcel.readString();
            return new RecommendedApp(categories, androidPackage, urlImg, title, marketUrl, ecpm, isValid, campaignGoal, urlApp, pixelImp, isReported, urlGame);
        }

        @Override
        public RecommendedApp[] newArray(int size) {
            return new RecommendedApp[size];
        }
    }

}
