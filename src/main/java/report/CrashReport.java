/*
 * Immutable value holding one crash record: the API call, the exception text, a version and a
 * device id, all non-null. Gson serializes it under short keys, and equals, hashCode and toString
 * compare, hash and print all four fields in that order.
 */
package report;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class CrashReport {

    // Gson writes the keys of the Kotlin data class this was compiled from (api_Call, ex, ver, did).
    @SerializedName("api_Call")
    public final String apiCall;
    @SerializedName("ex")
    public final String exception;
    @SerializedName("ver")
    public final String version;
    @SerializedName("did")
    public final String deviceId;

    /**
     * Each argument is checked by Intrinsics, which throws if it is null, before any field is set.
     */
    public CrashReport(String api_Call, String ex, String ver, String did) {
        Intrinsics.checkNotNullParameter(api_Call, "api_Call");
        Intrinsics.checkNotNullParameter(ex, "ex");
        Intrinsics.checkNotNullParameter(ver, "ver");
        Intrinsics.checkNotNullParameter(did, "did");
        this.apiCall = api_Call;
        this.exception = ex;
        this.version = ver;
        this.deviceId = did;
    }

    /**
     * Combines the four hashes as ((api*31 + ex)*31 + ver)*31 + did in int arithmetic, so overflow
     * wraps; for example hashes 1, 2, 3, 4 give 1*29791 + 2*961 + 3*31 + 4 = 31810.
     */
    public final int hashCode() {
        int hash = this.apiCall.hashCode();
        int hash2 = (hash * 31 + this.exception.hashCode()) * 31;
        int hash3 = (hash2 + this.version.hashCode()) * 31;
        return this.deviceId.hashCode() + hash3;
    }

    public final String toString() {
        return "CrashReport(api_Call=" + this.apiCall + ", ex=" + this.exception + ", ver=" + this.version + ", did=" + this.deviceId + ')';
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CrashReport)) {
            return false;
        }
        CrashReport other = (CrashReport) obj;
        if (!Intrinsics.areEqual(this.apiCall, other.apiCall)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.exception, other.exception)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.version, other.version)) {
            return false;
        }
        return Intrinsics.areEqual(this.deviceId, other.deviceId);
    }
}
