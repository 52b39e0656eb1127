/*
 * Static helpers for a daily-activity widget, plus a WidgetCallback implementation that draws a
 * header strip. The helpers cover four areas: reading the stored Google sign-in account and
 * checking its scopes, launching a sign-in activity, and reducing calendar times to local midnight
 * and comparing them with today. They also map a step count and goal to a progress drawable, and
 * round distances to two decimals. The callback methods build a RemoteViews header whose colors,
 * title and icon come from WidgetStructureManager static fields, which are filled lazily from the
 * "widget_module_prefs" preferences. A UTF-8 validator and a reflective view-flags writer are
 * instance methods, and the static methods near the end forward to the earlier ones under other
 * names.
 */
package app.widget;

import android.accounts.Account;
import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import app.auth.SignInClientWrapper;
import app.callbacks.WidgetCallback;
import com.google.android.gms.common.internal.Preconditions;
import kotlin.jvm.internal.Intrinsics;
import app.common.CommonUtils;
import app.fitness.DistanceUnit;
import app.images.ImagesManager;
import app.measurement.Utf8Checker;
import modules.ModuleType;
import app.nextwidget.NextWidgetInfo;
import errors.ErrorReporter;
import app.signin.SignInIntents;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.common.api.Scope;
import com.nextwidget.gp.R;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import widget.PrefsManager;
import widget2.AppSettings;
import widget2.WidgetStructureManager;

public class DailyActivityUtils implements WidgetCallback {

    /**
     * The class declares no instance fields, so these two instances behave alike. INSTANCE refers
     * to the very same object as defaultInstance.
     */
    public static final DailyActivityUtils defaultInstance = new DailyActivityUtils();
    public static final DailyActivityUtils sharedInstance = new DailyActivityUtils();
    /** The header module, as the module table names it. */
    public static final DailyActivityUtils INSTANCE = defaultInstance;

    /**
     * Holds the reflective handle to View.mViewFlags once setViewFlags has looked it up. It stays
     * null if the lookup failed, and setViewFlags then does nothing.
     */
    public static Field viewFlagsField;
    /**
     * Set after the first lookup attempt, whether or not it succeeded, so a failed lookup is not
     * repeated on later calls.
     */
    public static boolean viewFlagsFetched;
    /**
     * Attribute-id arrays in styleable form. When such an array is passed to
     * obtainStyledAttributes, each id's position is the index of its value in the returned
     * TypedArray, so reordering an array changes those indices.
     */
    public static final int[] materialCircleRadiusAttrs = {R.attr.materialCircleRadius};
    public static final int[] overlapAttrs = {R.attr.behavior_overlapTop};
    public static final int[] shapeCornerAttrs = {R.attr.cornerFamily, R.attr.cornerFamilyBottomLeft, R.attr.cornerFamilyBottomRight, R.attr.cornerFamilyTopLeft, R.attr.cornerFamilyTopRight, R.attr.cornerSize, R.attr.cornerSizeBottomLeft, R.attr.cornerSizeBottomRight, R.attr.cornerSizeTopLeft, R.attr.cornerSizeTopRight};
    public static final int[] snackbarAttrs = {android.R.attr.maxWidth, R.attr.actionTextColorAlpha, R.attr.animationMode, R.attr.backgroundOverlayColorAlpha, R.attr.backgroundTint, R.attr.backgroundTintMode, R.attr.elevation, R.attr.maxActionInlineWidth};
    public static final int[] textAppearanceAttrs = {android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle, android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink, android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius, android.R.attr.fontFamily, android.R.attr.textFontWeight, R.attr.fontFamily, R.attr.fontVariationSettings, R.attr.textAllCaps, R.attr.textLocale};
    public static final int[] textInputLayoutFocusAttrs = {R.attr.textInputLayoutFocusedRectEnabled};
    public static final int[] textInputLayoutAttrs = {android.R.attr.enabled, android.R.attr.textColorHint, android.R.attr.maxWidth, android.R.attr.minWidth, android.R.attr.hint, R.attr.boxBackgroundColor, R.attr.boxBackgroundMode, R.attr.boxCollapsedPaddingTop, R.attr.boxCornerRadiusBottomEnd, R.attr.boxCornerRadiusBottomStart, R.attr.boxCornerRadiusTopEnd, R.attr.boxCornerRadiusTopStart, R.attr.boxStrokeColor, R.attr.boxStrokeErrorColor, R.attr.boxStrokeWidth, R.attr.boxStrokeWidthFocused, R.attr.counterEnabled, R.attr.counterMaxLength, R.attr.counterOverflowTextAppearance, R.attr.counterOverflowTextColor, R.attr.counterTextAppearance, R.attr.counterTextColor, R.attr.endIconCheckable, R.attr.endIconContentDescription, R.attr.endIconDrawable, R.attr.endIconMode, R.attr.endIconTint, R.attr.endIconTintMode, R.attr.errorContentDescription, R.attr.errorEnabled, R.attr.errorIconDrawable, R.attr.errorIconTint, R.attr.errorIconTintMode, R.attr.errorTextAppearance, R.attr.errorTextColor, R.attr.expandedHintEnabled, R.attr.helperText, R.attr.helperTextEnabled, R.attr.helperTextTextAppearance, R.attr.helperTextTextColor, R.attr.hintAnimationEnabled, R.attr.hintEnabled, R.attr.hintTextAppearance, R.attr.hintTextColor, R.attr.passwordToggleContentDescription, R.attr.passwordToggleDrawable, R.attr.passwordToggleEnabled, R.attr.passwordToggleTint, R.attr.passwordToggleTintMode, R.attr.placeholderText, R.attr.placeholderTextAppearance, R.attr.placeholderTextColor, R.attr.prefixText, R.attr.prefixTextAppearance, R.attr.prefixTextColor, R.attr.shapeAppearance, R.attr.shapeAppearanceOverlay, R.attr.startIconCheckable, R.attr.startIconContentDescription, R.attr.startIconDrawable, R.attr.startIconTint, R.attr.startIconTintMode, R.attr.suffixText, R.attr.suffixTextAppearance, R.attr.suffixTextColor};
    public static final int[] materialTextViewAttrs = {android.R.attr.textAppearance, R.attr.enforceMaterialTheme, R.attr.enforceTextAppearance};
    public static final int[] appBarLayoutAttrs = {R.attr.layout_scrollEffect, R.attr.layout_scrollFlags, R.attr.layout_scrollInterpolator};
    public static final int[] bottomSheetAttrs = {android.R.attr.maxWidth, android.R.attr.maxHeight, android.R.attr.elevation, R.attr.backgroundTint, R.attr.behavior_draggable, R.attr.behavior_expandedOffset, R.attr.behavior_fitToContents, R.attr.behavior_halfExpandedRatio, R.attr.behavior_hideable, R.attr.behavior_peekHeight, R.attr.behavior_saveFlags, R.attr.behavior_skipCollapsed, R.attr.gestureInsetBottomIgnored, R.attr.paddingBottomSystemWindowInsets, R.attr.paddingLeftSystemWindowInsets, R.attr.paddingRightSystemWindowInsets, R.attr.paddingTopSystemWindowInsets, R.attr.shapeAppearance, R.attr.shapeAppearanceOverlay};
    public static final int[] chipAttrs = {android.R.attr.textAppearance, android.R.attr.textSize, android.R.attr.textColor, android.R.attr.ellipsize, android.R.attr.maxWidth, android.R.attr.text, android.R.attr.checkable, R.attr.checkedIcon, R.attr.checkedIconEnabled, R.attr.checkedIconTint, R.attr.checkedIconVisible, R.attr.chipBackgroundColor, R.attr.chipCornerRadius, R.attr.chipEndPadding, R.attr.chipIcon, R.attr.chipIconEnabled, R.attr.chipIconSize, R.attr.chipIconTint, R.attr.chipIconVisible, R.attr.chipMinHeight, R.attr.chipMinTouchTargetSize, R.attr.chipStartPadding, R.attr.chipStrokeColor, R.attr.chipStrokeWidth, R.attr.chipSurfaceColor, R.attr.closeIcon, R.attr.closeIconEnabled, R.attr.closeIconEndPadding, R.attr.closeIconSize, R.attr.closeIconStartPadding, R.attr.closeIconTint, R.attr.closeIconVisible, R.attr.ensureMinTouchTargetSize, R.attr.hideMotionSpec, R.attr.iconEndPadding, R.attr.iconStartPadding, R.attr.rippleColor, R.attr.shapeAppearance, R.attr.shapeAppearanceOverlay, R.attr.showMotionSpec, R.attr.textEndPadding, R.attr.textStartPadding};
    public static final int[] chipGroupAttrs = {R.attr.checkedChip, R.attr.chipSpacing, R.attr.chipSpacingHorizontal, R.attr.chipSpacingVertical, R.attr.selectionRequired, R.attr.singleLine, R.attr.singleSelection};
    public static final int[] clockFaceAttrs = {R.attr.clockFaceBackgroundColor, R.attr.clockNumberTextColor};
    public static final int[] clockHandAttrs = {R.attr.clockHandColor, R.attr.materialCircleRadius, R.attr.selectorSize};
    public static final int[] extendedFabAttrs = {R.attr.behavior_autoHide, R.attr.behavior_autoShrink};
    public static final int[] fabBehaviorAttrs = {R.attr.behavior_autoHide};
    public static final int[] flowLayoutAttrs = {R.attr.itemSpacing, R.attr.lineSpacing};
    public static final int[] foregroundAttrs = {android.R.attr.foreground, android.R.attr.foregroundGravity, R.attr.foregroundInsidePadding};
    public static final int[] inputTypeAttrs = {android.R.attr.inputType};
    public static final int[] materialButtonAttrs = {android.R.attr.background, android.R.attr.insetLeft, android.R.attr.insetRight, android.R.attr.insetTop, android.R.attr.insetBottom, android.R.attr.checkable, R.attr.backgroundTint, R.attr.backgroundTintMode, R.attr.cornerRadius, R.attr.elevation, R.attr.icon, R.attr.iconGravity, R.attr.iconPadding, R.attr.iconSize, R.attr.iconTint, R.attr.iconTintMode, R.attr.rippleColor, R.attr.shapeAppearance, R.attr.shapeAppearanceOverlay, R.attr.strokeColor, R.attr.strokeWidth};
    public static final int[] materialButtonToggleGroupAttrs = {R.attr.checkedButton, R.attr.selectionRequired, R.attr.singleSelection};
    public static final int[] materialCalendarAttrs = {android.R.attr.windowFullscreen, R.attr.dayInvalidStyle, R.attr.daySelectedStyle, R.attr.dayStyle, R.attr.dayTodayStyle, R.attr.nestedScrollable, R.attr.rangeFillColor, R.attr.yearSelectedStyle, R.attr.yearStyle, R.attr.yearTodayStyle};
    public static final int[] navigationMenuItemAttrs = {android.R.attr.insetLeft, android.R.attr.insetRight, android.R.attr.insetTop, android.R.attr.insetBottom, R.attr.itemFillColor, R.attr.itemShapeAppearance, R.attr.itemShapeAppearanceOverlay, R.attr.itemStrokeColor, R.attr.itemStrokeWidth, R.attr.itemTextColor};
    public static final int[] materialCheckBoxAttrs = {R.attr.buttonTint, R.attr.useMaterialThemeColors};
    public static final int[] materialRadioButtonAttrs = {R.attr.buttonTint, R.attr.useMaterialThemeColors};
    public static final int[] shapeableImageViewAttrs = {R.attr.shapeAppearance, R.attr.shapeAppearanceOverlay};
    public static final int[] letterSpacingLineHeightAttrs = {android.R.attr.letterSpacing, android.R.attr.lineHeight, R.attr.lineHeight};
    public static final int[] textAppearanceLineHeightAttrs = {android.R.attr.textAppearance, android.R.attr.lineHeight, R.attr.lineHeight};
    public static final int[] materialToolbarAttrs = {R.attr.navigationIconTint, R.attr.subtitleCentered, R.attr.titleCentered};

    public DailyActivityUtils() {
    }

    /**
     * Turns a null list into an empty array, so callers get an array back. The list's elements
     * must be Scope instances, or toArray throws ArrayStoreException.
     */
    public static Scope[] toScopeArray(List list) {
        return list == null ? new Scope[0] : (Scope[]) list.toArray(new Scope[list.size()]);
    }

    /**
     * Returns the account saved in the shared sign-in Storage, or else a placeholder named
     * "<<default account>>" with an empty scope set. In both cases the extension's scopes are
     * added to the returned account's requested scopes. The context and extension are checked first by
     * Preconditions.i.
     */
    public static GoogleSignInAccount getSignedInAccount(Context context, GoogleSignInOptionsExtension signInOptionsExtension) {
        Preconditions.checkNotNull(context, "please provide a valid Context object");
        Preconditions.checkNotNull(signInOptionsExtension, "please provide valid GoogleSignInOptionsExtension");
        Storage storage = Storage.getInstance(context);
        GoogleSignInAccount googleSignInAccount = null;
        // The read is done while holding the Storage instance's monitor, so it does not interleave
        // with other code that locks the same Storage object.
        synchronized (storage) {
            GoogleSignInAccount storedAccount = storage.getSavedDefaultGoogleSignInAccount();
            if (storedAccount != null) {
                googleSignInAccount = storedAccount;
            }
        }
        if (googleSignInAccount == null) {
            HashSet hashSet = new HashSet();
            Account account = new Account("<<default account>>", "com.google");
            googleSignInAccount = GoogleSignInAccount.zaa(null, null, account.name, null, null, null, null, 0L, account.name, hashSet);
        }
        // This runs for both the stored and the placeholder account, so the extension's scopes are
        // added to whichever object is returned.
        Scope[] scopes = toScopeArray(signInOptionsExtension.getImpliedScopes());
        if (scopes != null) {
            googleSignInAccount.requestExtraScopes(scopes);
        }
        return googleSignInAccount;
    }

    /**
     * Divides by 1000 and rounds to two decimals. Zero is returned unchanged without the
     * BigDecimal round trip. Example: 1234.5 becomes 1.2345, which rounds to 1.23.
     */
    public static final float toDisplayDistance(float distance) {
        return distance == 0.0f ? distance : roundToTwoDecimals(distance / 1000);
    }

    /**
     * calendar.get(7) is Calendar.DAY_OF_WEEK, which runs from 1 (Sunday) to 7 (Saturday). Each
     * day's text comes from AppSettings by key, with the matching string resource passed as its
     * default. A null calendar throws NullPointerException, because only the context is checked.
     */
    public static final String getWeekdayName(Calendar calendar, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        int dayOfWeek = calendar.get(7);
        if (dayOfWeek == 1) {
            return AppSettings.factory.getInstance(context).getString("weekly_progress_sunday", R.string.weekly_progress_sunday);
        }
        if (dayOfWeek == 2) {
            return AppSettings.factory.getInstance(context).getString("weekly_progress_monday", R.string.weekly_progress_monday);
        }
        if (dayOfWeek == 3) {
            return AppSettings.factory.getInstance(context).getString("weekly_progress_tuesday", R.string.weekly_progress_tuesday);
        }
        if (dayOfWeek == 4) {
            return AppSettings.factory.getInstance(context).getString("weekly_progress_wednesday", R.string.weekly_progress_wednesday);
        }
        if (dayOfWeek == 5) {
            return AppSettings.factory.getInstance(context).getString("weekly_progress_thursday", R.string.weekly_progress_thursday);
        }
        if (dayOfWeek == 6) {
            return AppSettings.factory.getInstance(context).getString("weekly_progress_friday", R.string.weekly_progress_friday);
        }
        // Only a DAY_OF_WEEK value outside 1..7 reaches this point, and it yields an empty string.
        if (dayOfWeek != 7) {
            return "";
        }
        return AppSettings.factory.getInstance(context).getString("weekly_progress_saturday", R.string.weekly_progress_saturday);
    }

    /**
     * Both today and the given time are reduced to local midnight before comparing. The result is
     * 1 for an earlier day, 2 for today and 3 for a later day. Example: yesterday at 23:59 reduces
     * to yesterday's midnight, which is below today's, so the result is 1.
     */
    public static final int compareDayWithToday(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(calendar, "cal");
        long startOfDayMillis = startOfDayMillis(calendar);
        // The same Calendar is reused, so today's midnight must be taken before setTimeInMillis
        // overwrites its time.
        calendar.setTimeInMillis(timeMillis);
        long startOfDayMillis2 = startOfDayMillis(calendar);
        if (startOfDayMillis2 < startOfDayMillis) {
            return 1;
        }
        if (startOfDayMillis2 == startOfDayMillis) {
            return 2;
        }
        return startOfDayMillis2 > startOfDayMillis ? 3 : 4;
    }

    /**
     * calendar.get(2) is Calendar.MONTH, which counts from zero, so adding 1 gives 1..12. Some
     * keys use short forms while the resource names do not (for example "weekly_progress_mar" with
     * R.string.weekly_progress_march). A key must match what AppSettings stores, so change keys
     * and resources together. Any other month value, such as a thirteenth month in some calendars,
     * returns an empty string.
     */
    public static final String getMonthName(Calendar calendar, Context context) {
        AppSettings settings;
        int resId;
        String key;
        Intrinsics.checkNotNullParameter(context, "context");
        switch (calendar.get(2) + 1) {
            case 1:
                settings = AppSettings.factory.getInstance(context);
                resId = R.string.weekly_progress_jan;
                key = "weekly_progress_jan";
                break;
            case 2:
                settings = AppSettings.factory.getInstance(context);
                resId = R.string.weekly_progress_feb;
                key = "weekly_progress_feb";
                break;
            case 3:
                settings = AppSettings.factory.getInstance(context);
                resId = R.string.weekly_progress_march;
                key = "weekly_progress_mar";
                break;
            case 4:
                settings = AppSettings.factory.getInstance(context);
                resId = R.string.weekly_progress_april;
                key = "weekly_progress_apr";
                break;
            case 5:
                settings = AppSettings.factory.getInstance(context);
                resId = R.string.weekly_progress_may;
                key = "weekly_progress_may";
                break;
            case 6:
                settings = AppSettings.factory.getInstance(context);
                resId = R.string.weekly_progress_june;
                key = "weekly_progress_jun";
                break;
            case 7:
                settings = AppSettings.factory.getInstance(context);
                resId = R.string.weekly_progress_july;
                key = "weekly_progress_jul";
                break;
            case 8:
                settings = AppSettings.factory.getInstance(context);
                resId = R.string.weekly_progress_aug;
                key = "weekly_progress_aug";
                break;
            case 9:
                settings = AppSettings.factory.getInstance(context);
                resId = R.string.weekly_progress_sep;
                key = "weekly_progress_sep";
                break;
            case 10:
                settings = AppSettings.factory.getInstance(context);
                resId = R.string.weekly_progress_oct;
                key = "weekly_progress_oct";
                break;
            case 11:
                settings = AppSettings.factory.getInstance(context);
                resId = R.string.weekly_progress_nov;
                key = "weekly_progress_nov";
                break;
            case 12:
                settings = AppSettings.factory.getInstance(context);
                resId = R.string.weekly_progress_dec;
                key = "weekly_progress_dec";
                break;
            default:
                return "";
        }
        return settings.getString(key, resId);
    }

    /**
     * Reads YEAR, MONTH and DAY_OF_MONTH, then builds a new Calendar in the default time zone with
     * all time fields zeroed. It returns that day's local midnight in epoch milliseconds. The date
     * comes from the input calendar's own zone, but the midnight is computed in the default zone.
     */
    public static final long startOfDayMillis(Calendar calendar) {
        int year = calendar.get(1);
        int month = calendar.get(2);
        int day = calendar.get(5);
        Calendar calendar2 = Calendar.getInstance();
        // Calendar.getInstance holds the current time. set(year, month, day) leaves hour, minute,
        // second and millisecond as they were, so clear() is what zeroes them.
        calendar2.clear();
        calendar2.set(year, month, day);
        return calendar2.getTimeInMillis();
    }

    /**
     * Picks a drawable named drawablePrefix followed by a bucket from 0 to 20, one bucket per 5%
     * of the goal. A goal of 0 means the goal is read from preferences. Any Throwable is reported
     * through ErrorReporter and the method returns -1, so callers must handle -1.
     */
    public static final int getDailyProgressDrawable(Context context, int progressValue, String drawablePrefix, int goal) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            if (goal == 0) {
                PrefsManager.InstanceFactory instanceFactory = PrefsManager.factory;
                PrefsManager prefsManager = instanceFactory.getInstance(context);
                SharedPreferences preferences = prefsManager != null ? prefsManager.getPreferences("quickCallerPrefs") : null;
                // Without the "quickCallerPrefs" preferences the goal stays 0. Any positive
                // progress then divides to infinity, is capped at 1.0 and lands in bucket 20.
                if (preferences == null) {
                    goal = 0;
                } else {
                    // The default goal is cached in a static field the first time it is read, with
                    // 6500 as the stored default. If no PrefsManager is available it stays null
                    // and is read again next time, while 6500 is used meanwhile.
                    if (WidgetStructureManager.defaultDailyGoal == null) {
                        PrefsManager modulePrefsManager = instanceFactory.getInstance(context);
                        SharedPreferences preferences2 = modulePrefsManager != null ? modulePrefsManager.getPreferences("widget_module_prefs") : null;
                        WidgetStructureManager.defaultDailyGoal = preferences2 != null ? Integer.valueOf(preferences2.getInt("daily_activity_default_goal", 6500)) : null;
                    }
                    Integer defaultGoal = WidgetStructureManager.defaultDailyGoal;
                    goal = preferences.getInt("daily_activity_goal", defaultGoal == null ? 6500 : defaultGoal.intValue());
                }
            }
            // progress in steps of 5%, 0..20
            float progress;
            if (progressValue == 0) {
                progress = 0.0f;
            } else {
                // The ratio is capped at 1.0, then scaled to 0..20. Example: 3250 of 6500 gives
                // 0.5 * 100 / 5 = 10, so the name ends in "10". 9000 of 6500 caps to 20.
                progress = Math.min((float) progressValue / goal, 1.0f) * 100 / 5;
            }
            // A NaN here is thrown and caught below, so the method returns -1.
            if (Float.isNaN(progress)) {
                throw new IllegalArgumentException("Cannot round NaN value.");
            }
            int round = Math.round(progress);
            // Rounding must not show a full ring before the goal is met. Example: 6400 of 6500
            // gives about 19.69, which rounds to 20 and is lowered to 19.
            if (progressValue < goal && round == 20) {
                round--;
            }
            // Builds the resource name by plain concatenation, for example drawablePrefix + "19".
            return CommonUtils.getDrawableResourceId(drawablePrefix + round, context);
        } catch (Throwable error) {
            ErrorReporter.instance.report(context, error, "DailyActivityExtensions_getProgressDrawable", NextWidgetInfo.INSTANCE);
            return -1;
        }
    }

    /**
     * "km" gives km and "mi" gives mi. Anything else, including null (Intrinsics.areEqual accepts
     * null), falls back to km.
     */
    public static final DistanceUnit getDistanceUnit(String unit) {
        DistanceUnit distanceUnit = DistanceUnit.km;
        if (Intrinsics.areEqual(unit, "km")) {
            return distanceUnit;
        }
        DistanceUnit distanceUnit2 = DistanceUnit.mi;
        return Intrinsics.areEqual(unit, "mi") ? distanceUnit2 : distanceUnit;
    }

    /**
     * Going through String.valueOf starts the BigDecimal from the float's shortest decimal text
     * rather than its exact binary value. HALF_EVEN then settles ties toward an even last digit:
     * 1.005 becomes 1.00, while 1.015 becomes 1.02. NaN or infinite input makes the BigDecimal
     * constructor throw NumberFormatException.
     */
    public static final float roundToTwoDecimals(float f) {
        return new BigDecimal(String.valueOf(f)).setScale(2, RoundingMode.HALF_EVEN).floatValue();
    }

    /**
     * Returns true when the account's granted scopes hold every scope the extension lists. An extension
     * with no scopes always passes. The account must be non-null, because its granted scopes are
     * read directly.
     */
    public static boolean hasRequiredScopes(GoogleSignInAccount googleSignInAccount, GoogleSignInOptionsExtension signInOptionsExtension) {
        Preconditions.checkNotNull(signInOptionsExtension, "Please provide a non-null GoogleSignInOptionsExtension");
        HashSet hashSet = new HashSet();
        // Collecting the required scopes into a set drops duplicates before the containment check.
        Collections.addAll(hashSet, toScopeArray(signInOptionsExtension.getImpliedScopes()));
        // The granted scopes are copied into a new HashSet, so the check relies on Scope equality
        // and hashing. An empty required set is contained in any set.
        return new HashSet(googleSignInAccount.getGrantedScopes()).containsAll(hashSet);
    }

    /**
     * Builds sign-in options from the extension's scopes and the account's email. It then picks a
     * sign-in intent by the client's sign-in mode and starts it for a result with request code
     * 123, which the activity receives in onActivityResult. The account must be non-null, because
     * getEmail is called on it.
     */
    public static void startSignIn(Activity activity, GoogleSignInAccount googleSignInAccount, GoogleSignInOptionsExtension signInOptionsExtension) {
        Preconditions.checkNotNull(activity, "Please provide a non-null Activity");
        Preconditions.checkNotNull(signInOptionsExtension, "Please provide a non-null GoogleSignInOptionsExtension");
        Scope[] scopes = toScopeArray(signInOptionsExtension.getImpliedScopes());
        Preconditions.checkNotNull(scopes, "Please provide at least one scope");
        HashSet hashSet = new HashSet();
        HashMap<Integer, GoogleSignInOptionsExtensionParcelable> hashMap = new HashMap<>();
        // The set removes duplicate scopes. With an empty scope list it stays empty, and nothing
        // here rejects that.
        if (scopes.length > 0) {
            hashSet.add(scopes[0]);
            hashSet.addAll(Arrays.asList(scopes));
        }
        Account account;
        // The options are tied to an account only when the account's email is non-empty.
        // Otherwise no account is set.
        if (!TextUtils.isEmpty(googleSignInAccount.getEmail())) {
            String email = googleSignInAccount.getEmail();
            Objects.requireNonNull(email, "null reference");
            Preconditions.checkNotEmpty(email);
            account = new Account(email, "com.google");
        } else {
            account = null;
        }
        // When both zae and zad are requested, zad is dropped. zad on its own is kept.
        if (hashSet.contains(GoogleSignInOptions.zae)) {
            Scope scope2 = GoogleSignInOptions.zad;
            if (hashSet.contains(scope2)) {
                hashSet.remove(scope2);
            }
        }
        // The options receive the scopes in HashSet iteration order, and a null account when the
        // email was empty.
        GoogleSignInOptions googleSignInOptions = SignInClientWrapper.options(new ArrayList(hashSet), account);
        SignInClientWrapper signInClientWrapper = new SignInClientWrapper(activity, googleSignInOptions);
        Context context = signInClientWrapper.context;
        int signInMode = signInClientWrapper.getSignInMode();
        int modeIndex = signInMode - 1;
        // `throw null` throws a NullPointerException, so a sign-in mode of 0 ends the call here.
        if (signInMode == 0) {
            throw null;
        }
        Intent intent;
        // With modeIndex = signInMode - 1, mode 3 takes the APPAUTH_SIGN_IN fallback intent and
        // mode 4 the plain intent. Every other nonzero mode, such as 1 or 2, gets the NO_IMPL
        // action.
        if (modeIndex != 2) {
            if (modeIndex != 3) {
                GoogleSignInOptions options = signInClientWrapper.signInOptions;
                SignInIntents.logger.debug("getNoImplementationSignInIntent()");
                intent = SignInIntents.createSignInIntent(context, options);
                intent.setAction("com.google.android.gms.auth.NO_IMPL");
            } else {
                intent = SignInIntents.createSignInIntent(context, signInClientWrapper.signInOptions);
            }
        } else {
            GoogleSignInOptions options = signInClientWrapper.signInOptions;
            SignInIntents.logger.debug("getFallbackSignInIntent()");
            intent = SignInIntents.createSignInIntent(context, options);
            intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
        }
        // The activity is started for a result with request code 123, and no result is read here.
        activity.startActivityForResult(intent, 123);
    }

    // Checks whether bytes[index..limit) form well-formed UTF-8.
    public boolean isValidUtf8(byte[] bytes, int index, int limit) {
        int state;
        // Fast path: ASCII bytes are non-negative as Java bytes, so a run of them is skipped
        // before the per-sequence checks.
        while (index < limit && bytes[index] >= 0) {
            index++;
        }
        if (index >= limit) {
            state = 0;
        } else {
            state = 0;
            while (index < limit) {
                byte byte1 = bytes[index++];
                // Bytes are signed. Continuation bytes 0x80..0xBF are -128..-65, so a byte above
                // -65 is not a continuation. Leads from -62 to -33 start two-byte sequences, -32
                // to -17 three-byte ones, and -16 and up four-byte ones.
                if (byte1 >= 0) {
                    continue;
                }
                if (byte1 >= -32) {
                    if (byte1 >= -16) {
                        // four-byte sequence
                        if (index >= limit - 2) {
                            state = Utf8Checker.incompleteStateFor(bytes, index, limit);
                            break;
                        }
                        byte byte2 = bytes[index++];
                        // The shifted sum of the lead and second byte is nonzero for lead/second
                        // pairs outside the valid four-byte range, which covers overlong forms and
                        // values above U+10FFFF. The last two bytes must both be continuations.
                        if (byte2 > -65 || (((byte1 << 28) + (byte2 + 112)) >> 30) != 0 || bytes[index++] > -65 || bytes[index++] > -65) {
                            return false;
                        }
                    } else if (index >= limit - 1) {
                        // three-byte sequence, truncated
                        state = Utf8Checker.incompleteStateFor(bytes, index, limit);
                        break;
                    } else {
                        byte byte2 = bytes[index++];
                        // Lead -32 (0xE0) needs a second byte of at least 0xA0, or the sequence is
                        // overlong. Lead -19 (0xED) needs one below 0xA0, or it would encode a
                        // UTF-16 surrogate.
                        if (byte2 > -65 || ((byte1 == -32 && byte2 < -96) || ((byte1 == -19 && byte2 >= -96) || bytes[index++] > -65))) {
                            return false;
                        }
                    }
                } else if (index >= limit) {
                    // A two-byte lead at the very end leaves a nonzero state, so the method
                    // returns false.
                    state = byte1;
                    break;
                } else {
                    // two-byte sequence
                    if (byte1 < -62) {
                        return false;
                    }
                    if (bytes[index++] > -65) {
                        return false;
                    }
                }
            }
        }
        return state == 0;
    }

    @Override // app.callbacks.WidgetCallback
    public RemoteViews getLoadingViews(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new RemoteViews(context.getPackageName(), R.layout.widget_carrier_layout);
    }

    @Override // app.callbacks.WidgetCallback
    public void onDisabled() {
    }

    @Override // modules.WidgetModule
    public RemoteViews buildRemoteViews(Context context) {
        return getLoadingViews(context);
    }

    @Override // modules.WidgetModule
    public void onDisabled(Context context) {
        onDisabled();
    }

    @Override // app.callbacks.WidgetCallback
    public void onEnabled(Context context) {
    }

    @Override // app.callbacks.WidgetCallback
    public void onUpdate(Context context, int[] appWidgetIds, Intent intent) {
        AppWidgetManager appWidgetManager;
        Intrinsics.checkNotNull(context);
        try {
            Boolean showLogs = Boolean.FALSE;
            Intrinsics.checkNotNullExpressionValue(showLogs, "SHOW_LOGS");
        } catch (Throwable logError) {
            // If the logging check fails, its message is logged. If logging itself throws, the
            // error is reported and the update stops.
            try {
                Log.e("AppnextLog", logError.toString());
            } catch (Throwable reportError) {
                ErrorReporter.instance.report(context, reportError, "CarrierUIProvider_setCarrierContent", NextWidgetInfo.INSTANCE);
                return;
            }
        }
        try {
            try {
                Boolean showLogs2 = Boolean.FALSE;
                Intrinsics.checkNotNullExpressionValue(showLogs2, "SHOW_LOGS");
            } catch (Throwable logError2) {
                Log.e("AppnextLog", logError2.toString());
            }
            boolean showIcon = true;
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_carrier_layout);
            // getModuleBackground returns a pair whose first element is used as the image resource
            // id.
            remoteViews.setImageViewResource(R.id.moduleBackgroundCarrier, ((Number) WidgetStructureManager.getModuleBackground(context, ModuleType.Carrier).getFirst()).intValue());
            // Color.parseColor throws IllegalArgumentException for a malformed color string. That
            // is caught below, reported, and no update is sent.
            remoteViews.setInt(R.id.moduleBackgroundCarrier, "setColorFilter", Color.parseColor(WidgetStructureManager.getHeaderBackgroundColor(context)));
            // The header title, logo flag and icon URL are cached in WidgetStructureManager static
            // fields and read from preferences only while the field is null. This method never
            // clears them.
            if (WidgetStructureManager.headerTitle == null) {
                PrefsManager prefsManager = PrefsManager.factory.getInstance(context);
                SharedPreferences preferences = prefsManager != null ? prefsManager.getPreferences("widget_module_prefs") : null;
                WidgetStructureManager.headerTitle = preferences != null ? preferences.getString("header_title_text_key", "Next widget") : null;
            }
            String title = WidgetStructureManager.headerTitle;
            // A null cache, left when no preferences were available, falls back to "Next widget".
            if (title == null) {
                title = "Next widget";
            }
            remoteViews.setTextViewText(R.id.carrier_name, title);
            remoteViews.setTextColor(R.id.carrier_name, Color.parseColor(WidgetStructureManager.getHeaderTextColor(context)));
            if (WidgetStructureManager.showHeaderLogo == null) {
                PrefsManager prefsManager2 = PrefsManager.factory.getInstance(context);
                SharedPreferences preferences2 = prefsManager2 != null ? prefsManager2.getPreferences("widget_module_prefs") : null;
                WidgetStructureManager.showHeaderLogo = preferences2 != null ? Boolean.valueOf(preferences2.getBoolean("header_show_icon", true)) : null;
            }
            Boolean showLogo = WidgetStructureManager.showHeaderLogo;
            if (showLogo != null) {
                showIcon = showLogo.booleanValue();
            }
            // Visibility 0 is View.VISIBLE and 4 is View.INVISIBLE. The hidden icon keeps its
            // layout space, so the title does not shift.
            if (showIcon) {
                ImagesManager imagesManager = ImagesManager.factory.getInstance(context);
                if (WidgetStructureManager.headerIconUrl == null) {
                    PrefsManager prefsManager3 = PrefsManager.factory.getInstance(context);
                    SharedPreferences preferences3 = prefsManager3 != null ? prefsManager3.getPreferences("widget_module_prefs") : null;
                    // An empty URL is stored when no icon URL is saved, and is passed to
                    // ImagesManager as is.
                    WidgetStructureManager.headerIconUrl = preferences3 != null ? preferences3.getString("header_icon_url_key", "") : null;
                }
                String iconUrl = WidgetStructureManager.headerIconUrl;
                if (iconUrl == null) {
                    iconUrl = "";
                }
                imagesManager.setImageFromUrl(R.id.carrier_icon, remoteViews, iconUrl);
                remoteViews.setViewVisibility(R.id.carrier_icon, 0);
            } else {
                remoteViews.setViewVisibility(R.id.carrier_icon, 4);
            }
            appWidgetManager = AppWidgetManager.getInstance(context);
            appWidgetManager.partiallyUpdateAppWidget(appWidgetIds, remoteViews);
        } catch (Throwable error) {
            ErrorReporter.instance.report(context, error, "CarrierUIProvider_setCarrierContent", NextWidgetInfo.INSTANCE);
        }
    }

    // Writes the visibility bits into View.mViewFlags through reflection.
    public void setViewFlags(View view, int visibility) {
        // The reflective lookup runs once per process. The flag is set even after a failure, so a
        // missing field is not searched for again.
        if (!viewFlagsFetched) {
            try {
                Field declaredField = View.class.getDeclaredField("mViewFlags");
                viewFlagsField = declaredField;
                declaredField.setAccessible(true);
            } catch (NoSuchFieldException unused) {
                // On failure, viewFlagsField stays null and every later call returns without
                // changing the view.
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ");
            }
            viewFlagsFetched = true;
        }
        Field field = viewFlagsField;
        if (field != null) {
            try {
                int viewFlags = field.getInt(view);
                // Mask 0xc covers the visibility bits (VISIBLE 0, INVISIBLE 4, GONE 8), and every
                // other flag is kept. Example: flags 0x14 with visibility 8 gives (0x14 & ~0xc) |
                // 8 = 0x18. A visibility with bits outside 0xc would alter other flags too.
                viewFlagsField.setInt(view, visibility | (viewFlags & ~0xc));
            } catch (IllegalAccessException unused2) {
            }
        }
    }

    // The same helpers under the names the fitness and settings code calls them by.

    public static GoogleSignInAccount getAccount(Context context, GoogleSignInOptionsExtension extension) {
        return getSignedInAccount(context, extension);
    }

    /**
     * Forwards to hasRequiredScopes, so a null account throws when its granted scopes are read.
     */
    public static boolean hasPermissions(GoogleSignInAccount account, GoogleSignInOptionsExtension extension) {
        return hasRequiredScopes(account, extension);
    }

    /**
     * Forwards to startSignIn, which launches the sign-in activity with request code 123.
     */
    public static void requestPermissions(Activity activity, GoogleSignInAccount account, GoogleSignInOptionsExtension extension) {
        startSignIn(activity, account, extension);
    }

    /**
     * Local midnight of the calendar's date, in epoch milliseconds.
     */
    public static long getDayId(Calendar calendar) {
        return startOfDayMillis(calendar);
    }

    /**
     * Same value as getDayId, boxed as a Long.
     */
    public static Long toDayDateId(Calendar calendar) {
        return startOfDayMillis(calendar);
    }

    /**
     * Returns 1, 2 or 3 for a day before, equal to or after today.
     */
    public static int getDayType(long timeMillis) {
        return compareDayWithToday(timeMillis);
    }

    /**
     * Same 1, 2 or 3 result as getDayType.
     */
    public static int getDayPosition(long timeMillis) {
        return compareDayWithToday(timeMillis);
    }

    /**
     * Same 1, 2 or 3 result as getDayType.
     */
    public static int getDayValue(long timeMillis) {
        return compareDayWithToday(timeMillis);
    }

    /**
     * Returns a drawable id for the progress bucket, or -1 after a reported error.
     */
    public static int getStepsDrawableId(Context context, int progressValue, String drawablePrefix, int goal) {
        return getDailyProgressDrawable(context, progressValue, drawablePrefix, goal);
    }

    /**
     * Same drawable lookup as getStepsDrawableId, with a goal of 0 read from preferences.
     */
    public static int getProgressDrawable(Context context, int progressValue, String drawablePrefix, int goal) {
        return getDailyProgressDrawable(context, progressValue, drawablePrefix, goal);
    }

    /**
     * Same drawable lookup as getStepsDrawableId.
     */
    public static int getStepsIconRes(Context context, int progressValue, String drawablePrefix, int goal) {
        return getDailyProgressDrawable(context, progressValue, drawablePrefix, goal);
    }

    /**
     * Unknown or null units fall back to km.
     */
    public static DistanceUnit parseDistanceUnit(String unit) {
        return getDistanceUnit(unit);
    }

    /** Meters to kilometers, two decimals. */
    public static Float convertMetersToKm(Float meters) {
        // Unboxing a null Float throws NullPointerException before the conversion runs.
        return toDisplayDistance(meters);
    }

    /** Meters to kilometers, two decimals. */
    public static Float formatKilometers(Float meters) {
        // Same conversion as convertMetersToKm; null input also throws when unboxed.
        return toDisplayDistance(meters);
    }

    /** A distance already scaled to miles-per-meter, divided by 1000 like the kilometers: miles, two decimals. */
    public static Float formatMiles(float scaledMeters) {
        // Shares the divide-by-1000 and rounding path, so 0 comes back unchanged.
        return toDisplayDistance(scaledMeters);
    }

    public static Float formatDistance(float distance) {
        // Rounds only, without dividing. Example: 3.14159 becomes 3.14.
        return roundToTwoDecimals(distance);
    }

    public static String formatDayName(Calendar calendar, Context context) {
        // Returns an empty string when the weekday value falls outside 1..7.
        return getWeekdayName(calendar, context);
    }

    public static String formatWeekdayName(Calendar calendar, Context context) {
        // Same lookup as formatDayName.
        return getWeekdayName(calendar, context);
    }

    public static String formatMonth(Calendar calendar, Context context) {
        // Returns an empty string for a month value outside 1..12.
        return getMonthName(calendar, context);
    }
}
