/*
 * Stateless static helpers shared across the app. The Context-based ones report any failure
 * through ErrorReporter and return a fallback value instead of throwing, while the rest work only
 * on their arguments. Callers get an empty string for a missing advertising id, -1 when a drawable
 * lookup throws, and a partly filled header map when the user agent cannot be read.
 */
package app.common;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;
import android.webkit.WebSettings;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import advertising.AdsIdProvider;

import availability.AdsIdException;

import kotlin.jvm.internal.Intrinsics;



import errors.ErrorReporter;


import tasks.TaskLauncher;


public final class CommonUtils {

    /**
     * Neither instance holds state; every method is static.
     */
    public static final CommonUtils INSTANCE = new CommonUtils();
    public static final CommonUtils OTHER_INSTANCE = new CommonUtils();

    /**
     * Never returns null: a failed fetch, a null result or a null id all give "".
     */
    public static final String getAdsId(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        AdsIdProvider.AdsInfo adsInfo = null;
        try {
            adsInfo = AdsIdProvider.fetch(context.getApplicationContext());
        } catch (AdsIdException e) {
            ErrorReporter.reporter.report(context, e, "AppsDataServer_getAdsID", TaskLauncher.INSTANCE);
        } catch (Exception e) {
            ErrorReporter.reporter.report(context, e, "AppsDataServer_getAdsID", TaskLauncher.INSTANCE);
        }
        String adsId = null;
        if (adsInfo == null) {
            return "";
        }
        try {
            adsId = adsInfo.id;
        } catch (Throwable e) {
            ErrorReporter.reporter.report(context, e, "AppsDataServer_getAdsID", TaskLauncher.INSTANCE);
        }
        return adsId == null ? "" : adsId;
    }

    /**
     * Throws IllegalArgumentException with the given message when the condition is false.
     */
    public static void checkArgument(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Throws NullPointerException with a fixed message, otherwise returns the same object.
     */
    public static Object checkNotNull(Object obj) {
        Objects.requireNonNull(obj, "Argument must not be null");
        return obj;
    }

    /**
     * With min 0 and max 10, 15 gives 10, -3 gives 0 and 7 gives 7; min is tested first, so if min
     * exceeds max a low value returns min.
     */
    public static int clampInt(int value, int min, int max) {
        if (value < min) {
            return min;
        }
        return value > max ? max : value;
    }

    /**
     * Appends the class's simple name, an opening brace and the identity hash in hex, for example
     * "ArrayList{1b6d3586", or "null" for a null object; it appends no closing brace.
     */
    public static void appendObjectSummary(Object obj, StringBuilder sb) {
        String s;
        if (obj == null) {
            s = "null";
        } else {
            String simpleName = obj.getClass().getSimpleName();
            // Anonymous classes have no simple name, so the last part of the full name is used.
            if (simpleName.length() <= 0) {
                simpleName = obj.getClass().getName();
                int lastIndexOf = simpleName.lastIndexOf('.');
                // A name with no dot, or one starting with a dot, is kept whole.
                if (lastIndexOf > 0) {
                    simpleName = simpleName.substring(lastIndexOf + 1);
                }
            }
            sb.append(simpleName);
            sb.append('{');
            s = Integer.toHexString(System.identityHashCode(obj));
        }
        sb.append(s);
    }

    /**
     * Alternates characters starting with first, so "ace" and "bd" give "abcde".
     */
    public static String interleave(String first, String second) {
        int length = first.length() - second.length();
        // first must be as long as second or exactly one character longer.
        if (length < 0 || length > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        StringBuilder sb = new StringBuilder(first.length() + second.length());
        for (int i = 0; i < first.length(); i++) {
            sb.append(first.charAt(i));
            // Skips the partner when first is one longer, so its last character ends the result.
            if (second.length() > i) {
                sb.append(second.charAt(i));
            }
        }
        return sb.toString();
    }

    /**
     * Uses the message when it is non-empty; otherwise the cause's text if there is a cause, else
     * the throwable's own toString.
     */
    public static final String getErrorMessage(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "<this>");
        String message = throwable.getMessage();
        Object errorText = !(message == null || message.length() == 0) ? throwable.getMessage() : throwable.getCause() == null ? throwable.toString() : throwable.getCause();
        return String.valueOf(errorText);
    }

    /**
     * LinkedHashMap keeps the headers in insertion order.
     */
    public static final Map getRequestHeaders(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        String defaultUserAgent;
        Map headers = new LinkedHashMap();
        try {
            headers.put("Content-Encoding", "gzip");
            defaultUserAgent = WebSettings.getDefaultUserAgent(context);
            Intrinsics.checkNotNullExpressionValue(defaultUserAgent, "getDefaultUserAgent(this)");
            headers.put("User-Agent", defaultUserAgent);
            headers.put("Content-Type", "application/x-www-form-urlencoded");
        } catch (Throwable th) {
            // If the user agent lookup throws, the map holds only Content-Encoding.
            ErrorReporter.reporter.report(context, th, "_getHeaders", TaskLauncher.INSTANCE);
            return headers;
        }
        return headers;
    }

    /**
     * The name is lowercased with Locale.ROOT so the result does not depend on the device locale,
     * so "Icon_Home" looks up "icon_home". getIdentifier gives 0 for an unknown name, and -1 comes
     * back only when the lookup throws.
     */
    public static final int getDrawableResourceId(String name, Context context) {
        Intrinsics.checkNotNullParameter(name, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        int resourceId = -1;
        try {
            String lowerCase = name.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            resourceId = context.getResources().getIdentifier(lowerCase, "drawable", context.getPackageName());
        } catch (Throwable th) {
            ErrorReporter.reporter.report(context, th, "ServicesExtenstion_getStringFromResources", TaskLauncher.INSTANCE);
        }
        return resourceId;
    }

    /** Finds a child view by id, as the generated view bindings do. */
    public static <T extends android.view.View> T findChildView(android.view.View rootView, int id) {
        return androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    }

    /** Whether the uri points into the MediaStore (content://media/...). */
    public static boolean isMediaUri(android.net.Uri uri) {
        return com.bumptech.glide.load.data.mediastore.MediaStoreUtil.isMediaStoreUri(uri);
    }
}
