/*
 * Keeps per-permission try counters in the quickCallerPrefs file and launches the settings
 * snackbar that reads them. WidgetUtilHelper holds the logic: increaseTry adds one to the counter
 * for a permission type, resetTries writes 0 to it, and makeSnackBarGoToSettings starts
 * SnackbarSettingsCoroutine on the main thread, which shows the snackbar once a counter exceeds
 * two. The static methods and the fields companion, Companion and INSTANCE all reach one helper
 * object. Types 1, 2 to 4, 5 and 6 map to four counters; other types change nothing.
 */
package widget;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import app.nextwidget.NextWidgetInfo;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import errors.ErrorReporter;

public final class WidgetUtil {

    /**
     * One helper object shared by the static methods below; the two aliases refer to it as well.
     */
    public static final WidgetUtilHelper companion = new WidgetUtilHelper();

    /** The same helper under the names callers use. */
    public static final WidgetUtilHelper Companion = companion;
    public static final WidgetUtilHelper INSTANCE = companion;

    /**
     * Thin static forms of the helper methods, for callers that do not go through the companion
     * fields.
     */
    public static void makeSnackBarGoToSettings(View view, Activity activity, boolean finishOnDismiss, int type) {
        companion.makeSnackBarGoToSettings(view, activity, finishOnDismiss, type);
    }

    /**
     * increaseTry and resetTries require a non-null context; the helper checks it and throws
     * otherwise.
     */
    public static void increaseTry(Context context, int type) {
        companion.increaseTry(context, type);
    }

    public static void resetTries(Context context, int type) {
        companion.resetTries(context, type);
    }

    /** Holds the snackbar coroutine under the nested name the quick-caller screens use. */
    public static final class Companion {
        /**
         * Private constructor: the class serves only as a namespace for the nested coroutine type.
         */
        private Companion() {
        }

        /**
         * Adds nothing to the base coroutine; it gives it a second name.
         */
        public static final class SnackbarSettingsCoroutine extends widget.SnackbarSettingsCoroutine {
            public SnackbarSettingsCoroutine(int permissionType, Activity activity, View view, boolean finishOnDismiss, Continuation<? super widget.SnackbarSettingsCoroutine> continuation) {
                super(permissionType, activity, view, finishOnDismiss, continuation);
            }
        }
    }

    public static final class WidgetUtilHelper {

        /** A denied permission request counts one more try. */
        public final void onPermissionDenied(Context context, int type) {
            // Example: three denials of the contacts permission, type 1, raise
            // triesPermissionContacts from 0 to 3, after which the settings snackbar shows.
            increaseTry(context, type);
        }

        /** A granted permission request starts the count again. */
        public final void onPermissionGranted(Context context, int type) {
            resetTries(context, type);
        }

        /**
         * Resets the counter the same way as onPermissionGranted, whatever the result was.
         */
        public final void onPermissionResult(Context context, int type) {
            resetTries(context, type);
        }

        public final void makeSnackBarGoToSettings(View view, Activity activity, boolean finishOnDismiss, int type) {
            // Throws if activity is null, before the try, so that case is not reported.
            Intrinsics.checkNotNullParameter(activity, "activity");
            try {
                // Runs on GlobalScope, so the coroutine is tied to no activity lifecycle and
                // continues after this method returns; the catch covers failures while launching,
                // while errors inside the body are reported by the coroutine itself.
                BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new SnackbarSettingsCoroutine(type, activity, view, finishOnDismiss, null));
            } catch (Throwable e) {
                ErrorReporter.reporter.logError(activity, e, "WidgetUtil_makeSnackBarGoToSettings", NextWidgetInfo.INSTANCE);
            }
        }

        public final void increaseTry(Context context, int type) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Each case repeats one pattern: fetch the shared PrefsManager, read the counter, get
            // an editor and commit the incremented value, returning early whenever a step yields
            // null. Types 2, 3 and 4 share one counter; any other type falls to default and writes
            // nothing.
            switch (type) {

                case 1:
                    try {
                        // Reads the stored count first, 0 when the key is absent, then writes
                        // count + 1; for example 2 becomes 3.
                        PrefsManager instance = PrefsManager.factory.getInstance(context);
                        Integer storedTries = null;
                        if (instance != null) {
                            SharedPreferences preferences = instance.getPreferences("quickCallerPrefs");
                            storedTries = preferences != null ? Integer.valueOf(preferences.getInt("triesPermissionContacts", 0)) : null;
                        }
                        // storedTries is null only when the manager or its preferences are null,
                        // and then nothing is written.
                        if (storedTries != null) {
                            // Fetches the manager again for the editor; it is the same shared
                            // instance as above.
                            PrefsManager instance2 = PrefsManager.factory.getInstance(context);
                            // getEditor opens the same quickCallerPrefs file as the read above, so
                            // the write lands on the counter just read.
                            SharedPreferences.Editor editor = instance2 != null ? instance2.getEditor("quickCallerPrefs") : null;
                            if (editor != null) {
                                // An int at Integer.MAX_VALUE would wrap to Integer.MIN_VALUE on
                                // this addition.
                                int lastTries = storedTries.intValue();
                                int newTries = lastTries + 1;
                                editor = editor.putInt("triesPermissionContacts", Integer.valueOf(newTries));
                                if (editor != null) {
                                    // commit writes synchronously, so the new count is stored
                                    // before the method returns; its boolean result is not
                                    // checked.
                                    editor.commit();
                                    return;
                                } else {
                                    return;
                                }
                            }
                        }
                        return;
                    } catch (Throwable e) {
                        // Any failure in reading or writing is reported under
                        // WidgetUtil_increaseTry and the method returns normally.
                        ErrorReporter.reporter.logError(context, e, "WidgetUtil_increaseTry", NextWidgetInfo.INSTANCE);
                        return;
                    }

                case 2:
                case 3:
                case 4:
                    try {
                        // Same read-then-write as type 1, on the triesPermissionPhone key.
                        PrefsManager instance4 = PrefsManager.factory.getInstance(context);
                        Integer storedTries = null;
                        if (instance4 != null) {
                            SharedPreferences preferences2 = instance4.getPreferences("quickCallerPrefs");
                            storedTries = preferences2 != null ? Integer.valueOf(preferences2.getInt("triesPermissionPhone", 0)) : null;
                        }
                        if (storedTries != null) {
                            // As in type 1, a null editor leaves the phone count unchanged.
                            PrefsManager instance5 = PrefsManager.factory.getInstance(context);
                            SharedPreferences.Editor editor2 = instance5 != null ? instance5.getEditor("quickCallerPrefs") : null;
                            if (editor2 != null) {
                                int lastTries = storedTries.intValue();
                                int newTries = lastTries + 1;
                                editor2 = editor2.putInt("triesPermissionPhone", Integer.valueOf(newTries));
                                if (editor2 != null) {
                                    editor2.commit();
                                    return;
                                } else {
                                    return;
                                }
                            }
                        }
                        return;
                    } catch (Throwable e2) {
                        ErrorReporter.reporter.logError(context, e2, "WidgetUtil_increaseTry", NextWidgetInfo.INSTANCE);
                        return;
                    }

                case 5:
                    try {
                        // Same steps on the triesPermissionActivity key, used for type 5.
                        PrefsManager instance7 = PrefsManager.factory.getInstance(context);
                        Integer storedTries = null;
                        if (instance7 != null) {
                            SharedPreferences preferences3 = instance7.getPreferences("quickCallerPrefs");
                            storedTries = preferences3 != null ? Integer.valueOf(preferences3.getInt("triesPermissionActivity", 0)) : null;
                        }
                        if (storedTries != null) {
                            PrefsManager instance8 = PrefsManager.factory.getInstance(context);
                            SharedPreferences.Editor editor3 = instance8 != null ? instance8.getEditor("quickCallerPrefs") : null;
                            if (editor3 != null) {
                                int lastTries = storedTries.intValue();
                                int newTries = lastTries + 1;
                                editor3 = editor3.putInt("triesPermissionActivity", Integer.valueOf(newTries));
                                if (editor3 != null) {
                                    editor3.commit();
                                    return;
                                } else {
                                    return;
                                }
                            }
                        }
                        return;
                    } catch (Throwable e3) {
                        ErrorReporter.reporter.logError(context, e3, "WidgetUtil_increaseTry", NextWidgetInfo.INSTANCE);
                        return;
                    }

                case 6:
                    try {
                        // Same steps on the triesPermissionLocation key, used for type 6.
                        PrefsManager instance10 = PrefsManager.factory.getInstance(context);
                        Integer storedTries = null;
                        if (instance10 != null) {
                            SharedPreferences preferences4 = instance10.getPreferences("quickCallerPrefs");
                            storedTries = preferences4 != null ? Integer.valueOf(preferences4.getInt("triesPermissionLocation", 0)) : null;
                        }
                        if (storedTries != null) {
                            PrefsManager instance11 = PrefsManager.factory.getInstance(context);
                            SharedPreferences.Editor editor4 = instance11 != null ? instance11.getEditor("quickCallerPrefs") : null;
                            if (editor4 != null) {
                                int lastTries = storedTries.intValue();
                                int newTries = lastTries + 1;
                                editor4 = editor4.putInt("triesPermissionLocation", Integer.valueOf(newTries));
                                if (editor4 != null) {
                                    editor4.commit();
                                    return;
                                } else {
                                    return;
                                }
                            }
                        }
                        return;
                    } catch (Throwable e4) {
                        ErrorReporter.reporter.logError(context, e4, "WidgetUtil_increaseTry", NextWidgetInfo.INSTANCE);
                        return;
                    }

                // Type 0 and unknown values touch no counter.
                default:
                    break;
            }
        }

        /**
         * Sets the matching counter back to 0.
         */
        public final void resetTries(Context context, int type) {
            // Throws for a null context before any case runs.
            Intrinsics.checkNotNullParameter(context, "context");
            switch (type) {
                case 1:
                    try {
                        // Writes 0 without reading the old value, so a missing key simply becomes
                        // 0.
                        PrefsManager instance = PrefsManager.factory.getInstance(context);
                        if (instance != null) {
                            SharedPreferences.Editor editor = instance.getEditor("quickCallerPrefs");
                            if (editor != null) {
                                editor = editor.putInt("triesPermissionContacts", 0);
                            }
                            if (editor != null) {
                                // After a committed 0, the snackbar check for this type stays
                                // below its threshold until three more increaseTry calls raise the
                                // count above two.
                                editor.commit();
                                return;
                            } else {
                                return;
                            }
                        } else {
                            return;
                        }
                    } catch (Throwable e) {
                        // Failures are reported under WidgetUtil_resetTries and the method returns
                        // normally.
                        ErrorReporter.reporter.logError(context, e, "WidgetUtil_resetTries", NextWidgetInfo.INSTANCE);
                        return;
                    }

                // Types 2, 3 and 4 share one phone counter, as in increaseTry.
                case 2:
                case 3:
                case 4:
                    try {
                        PrefsManager instance2 = PrefsManager.factory.getInstance(context);
                        if (instance2 != null) {
                            // Writes triesPermissionPhone, the counter types 2 to 4 read in the
                            // snackbar coroutine.
                            SharedPreferences.Editor editor2 = instance2.getEditor("quickCallerPrefs");
                            if (editor2 != null) {
                                editor2 = editor2.putInt("triesPermissionPhone", 0);
                            }
                            if (editor2 != null) {
                                editor2.commit();
                                return;
                            } else {
                                return;
                            }
                        } else {
                            return;
                        }
                    } catch (Throwable e2) {
                        ErrorReporter.reporter.logError(context, e2, "WidgetUtil_resetTries", NextWidgetInfo.INSTANCE);
                        return;
                    }

                case 5:
                    try {
                        // Resets the activity counter read for type 5.
                        PrefsManager instance3 = PrefsManager.factory.getInstance(context);
                        if (instance3 != null) {
                            SharedPreferences.Editor editor3 = instance3.getEditor("quickCallerPrefs");
                            if (editor3 != null) {
                                editor3 = editor3.putInt("triesPermissionActivity", 0);
                            }
                            if (editor3 != null) {
                                editor3.commit();
                                return;
                            } else {
                                return;
                            }
                        } else {
                            return;
                        }
                    } catch (Throwable e3) {
                        ErrorReporter.reporter.logError(context, e3, "WidgetUtil_resetTries", NextWidgetInfo.INSTANCE);
                        return;
                    }

                case 6:
                    try {
                        // Resets the location counter read for type 6.
                        PrefsManager instance4 = PrefsManager.factory.getInstance(context);
                        if (instance4 != null) {
                            SharedPreferences.Editor editor4 = instance4.getEditor("quickCallerPrefs");
                            if (editor4 != null) {
                                editor4 = editor4.putInt("triesPermissionLocation", 0);
                            }
                            if (editor4 != null) {
                                editor4.commit();
                                return;
                            } else {
                                return;
                            }
                        } else {
                            return;
                        }
                    } catch (Throwable e4) {
                        ErrorReporter.reporter.logError(context, e4, "WidgetUtil_resetTries", NextWidgetInfo.INSTANCE);
                        return;
                    }

                default:
                    // Other types leave every counter unchanged.
                    return;
            }
        }
    }
}
