/*
 * Persists widget configuration that arrives as server result objects and hands it back to the
 * widget's drawing code. Each save method copies the fields that are present into a static cache
 * field and commits the same value to the "widget_module_prefs" preferences. Recommended apps go
 * to a Room database instead, and language strings go to a strings database. Each getter returns
 * its cache field when it is filled; otherwise it reads the preference with a hard-coded or
 * resource default, so values come back from disk after a process restart. Most save methods catch
 * Throwable, report it through ErrorReporter with a tag and return, so one bad field ends that
 * save without throwing to the caller.
 */
package widget2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import ads.apps.RecommendedApp;
import dao.AppsDao;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import com.appnext.nextwidget.modules.recommended_apps_module.repositories.db.room.imp.AppsRoomDatabase;
import com.appnext.nextwidget.modules.recommended_apps_module.repositories.server.GameResponse;
import com.appnext.nextwidget.modules.recommended_apps_module.repositories.server.ServerAppAdDataResult;
import com.appnext.nextwidget.repositories.db.StringItem;
import com.appnext.nextwidget.repositories.db.StringsDB;
import com.appnext.nextwidget.repositories.server.UpdateWidgetModulesSettingsWorkManager;
import com.appnext.nextwidget.repositories.server.WidgetModulesResult;
import com.appnext.nextwidget.repositories.server.WidgetSettingsLanguage;
import com.appnext.nextwidget.repositories.server.WidgetSettingsResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.nextwidget.gp.R;

import enums.IntEnumUtils;
import errors.ErrorReporter;
import app.nextwidget.NextWidgetInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;

import modules.ModuleType;

import app.db.string.StringDao;

import widget.PrefsManager;
import widget.quickcaller.ActivityRecognitionPermission;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

/**
 * Every member is static, so the cached settings are shared process-wide by all callers.
 */
public final class WidgetStructureManager {

	/**
	 * Static caches of saved settings, where null means not loaded yet; the matching getter then
	 * reads "widget_module_prefs" and fills the field. A save sets the field and the preference
	 * together, so after a successful save the two agree.
	 */
	public static Integer refreshRate;
	public static Integer defaultDailyGoal;
	public static String defaultDistanceUnit;
	public static String dailyActivityIconUrl;
	public static String modulesTypesList;
	public static String headerBackgroundColor;
	public static String headerTextColor;
	public static String headerIconUrl;
	public static String headerTitle;
	public static String worldClockIcon;
	// 0 means the type was not loaded yet
	public static int dailyActivityModuleType;
	public static String widgetBackgroundColor;
	public static String dividersColor;
	public static String moduleTitleTextColor;
	public static String moduleTitleInactiveTextColor;
	public static String quickCallerIcon;
	/**
	 * Boolean wrappers rather than primitives, so that null can mark "not loaded" as distinct from
	 * false.
	 */
	public static Boolean showHeaderLogo;
	public static Boolean showDividers;
	public static Boolean showSettingsButton;

	/**
	 * The survey integers are parsed from server strings in saveSurveyValues. firstDayOfWeek and
	 * the weeklyNotification fields are set in saveDailyActivityValues.
	 */
	public static Boolean showSurvey;
	public static Boolean showWeeklyProgress;
	public static Integer surveyStartTime;
	public static Integer surveyDuration;
	public static Integer surveyRetryStartTime;
	public static Integer surveyRetryDuration;
	public static Integer firstDayOfWeek;
	public static String weeklyNotificationImageUrl;
	public static String weeklyNotificationStartTime;

	/**
	 * Replaces the stored recommended apps with the apps from one server module. The result list
	 * starts with a games tile, if the module has one, followed by each server app that is not
	 * installed on the device; the table is then wiped and refilled with that list.
	 */
	public static void updateRecommendedApps(Context context, WidgetModulesResult module) {
		try {
			List<ServerAppAdDataResult> modules = module.getApps();

			// A null or empty app list clears the table and returns at once, so a games entry in
			// the same module is dropped in that case too.
			if (modules == null || modules.isEmpty()) {
				try {
					AppsRoomDatabase database = AppsRoomDatabase.Companion.getInstance(context);
					if (database != null) {
						AppsDao appsDao = database.getAppsDao();
						if (appsDao != null) {
							appsDao.deleteAll();
						}
					}
				} catch (Throwable e) {
					ErrorReporter.Companion.report(context, e, "AppsRoomDatabaseRoomImp_clearAllApps", NextWidgetInfo.INSTANCE);
				}

				return;
			}

			ArrayList<RecommendedApp> mModuleAppList = new ArrayList<>();
			// The games entry is added first, so it comes before the server apps in the list
			// handed to the insert.
			GameResponse gameResult = module.getGames();
			if (gameResult != null) {
				mModuleAppList
						.add(new RecommendedApp("Game", "com.appnext.game",
								gameResult.getUrlImg(), null, null, null, true, null, null, "",
								false, gameResult.getGamesUrl()));
			}

			// Order follows the server's app list; apps are only filtered here, never reordered.
			for (ServerAppAdDataResult app : modules) {

				// getPackageInfo throws NameNotFoundException for a package that is not on the
				// device. That is the only test used, so apps the user already has are left out.
				boolean isAppInstalled;
				try {
					PackageManager packageManager = context.getPackageManager();
					packageManager.getPackageInfo(app.getAndroidPackage(), 0);
					isAppInstalled = true;
				} catch (PackageManager.NameNotFoundException e) {
					isAppInstalled = false;
				}

				if (!isAppInstalled) {
					// The icon is preloaded into Glide's cache only for apps that will actually be
					// stored and shown.
					loadIconInto(context, app.getUrlImg());
					mModuleAppList.add(new RecommendedApp(app.getCategories(), app.getAndroidPackage(),
							app.getUrlImg(), app.getTitle(), app.getMarket_url(), app.getEcpm(),
							true, app.getCampaignGoal(), app.getUrlApp(),
							app.getPixelImp(), false, null));
				}
			}

			// Debug logging only; it does not change the list.
			for (RecommendedApp appsAdData : mModuleAppList) {
				Log.d("XXX", "updateRecommendedAppsFromServer " + appsAdData.title);
			}
			// Old rows are deleted before the insert, so apps the server no longer sends
			// disappear. Delete and insert sit in separate try blocks, so a failed delete is
			// reported and the insert still runs.
			try {
				AppsRoomDatabase database = AppsRoomDatabase.Companion.getInstance(context);
				if (database != null) {
					AppsDao appsDao = database.getAppsDao();
					if (appsDao != null) {
						appsDao.deleteAll();
					}
				}
			} catch (Throwable e) {
				ErrorReporter.Companion.report(context, e, "AppsRoomDatabaseRoomImp_clearAllApps", NextWidgetInfo.INSTANCE);
			}

			try {
				AppsRoomDatabase database = AppsRoomDatabase.Companion.getInstance(context);
				if (database != null) {
					AppsDao appsDao = database.getAppsDao();
					if (appsDao != null) {
						appsDao.insertAllAndReplaceDuplicate(mModuleAppList);
					}
				}
			} catch (Throwable e) {
				ErrorReporter.Companion.report(context, e, "AppsRoomDatabaseRoomImp_insertAllAndReplaceDuplicate", NextWidgetInfo.INSTANCE);
			}

		} catch (Throwable e) {
			// The outer catch covers errors outside the inner blocks, such as module.getApps() on
			// a null module.
			ErrorReporter.Companion.report(context, e, "update recommended apps FromServer", NextWidgetInfo.INSTANCE);
		}
	}

	/**
	 * Starts a background download of url into Glide's caches, so the image is ready when a view
	 * later asks for it.
	 */
	public static void loadIconInto(Context context, String url) {
		RequestManager requestManager = Glide.with(context);
		// DiskCacheStrategy.ALL keeps both the original download and the decoded, transformed
		// result on disk.
		RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
		// applyDefaultRequestOptions changes the RequestManager that Glide returns for this
		// context, which affects later requests made through it as well. The lock serialises that
		// change between threads that reach the same manager.
		synchronized (requestManager) {
			requestManager.applyDefaultRequestOptions(options);
		}
		// Builds a Drawable request for url with the manager's default options and targets it at a
		// preload target. No view receives the result.
		RequestBuilder builder = requestManager.asDrawable().load(url);
		builder.preload();
	}

	// region MODULES SETTINGS

	public static void saveModules(Context context, List<WidgetModulesResult> widgetResultList) {
		// Walks the server modules in ascending getSorting order and records each lower-cased
		// type. For each module it runs the type-specific save and then saves that module's
		// language strings; at the end it stores the ordered type list as a JSON array. Example:
		// "Header" with sorting 2 and "World_Clock" with sorting 1 give ["world_clock","header"].
		// Any exception, such as a null type, skips the rest of the loop and the final write, so
		// the previously stored list stays in place.
		try {
			ArrayList<String> modulesList = new ArrayList<>();
			// sortedWith returns a new list, so the caller's list keeps its order, and modules
			// with equal sort keys keep their input order because the sort is stable.
			for (WidgetModulesResult module : CollectionsKt.sortedWith(widgetResultList, (w1, w2) -> ComparisonsKt.compareValues(w1.getSorting(), w2.getSorting()))) {
				// Locale.ROOT keeps the lower-casing independent of the device language, so both
				// the switch and the stored list see the same spelling.
				modulesList.add(module.getType().toLowerCase(Locale.ROOT));
				String moduleType = module.getType().toLowerCase(Locale.ROOT);
				// Types without a case fall through the switch; they are still recorded in the
				// list and still get their language strings saved.
				switch (moduleType) {
					case "header":
						// A null context makes continue jump to the next module, which also skips
						// the language save below.
						if (context == null)
							continue;

						saveHeaderValues(context, module);
						break;
					case "world_clock":
						if (context == null)
							continue;

						// World clock and quick caller carry only an icon URL, which is cached and
						// committed under its own key. A failure here is reported, but the loop
						// goes on to the next module.
						try {
							worldClockIcon = module.getModuleIcon();
							PrefsManager prefsManager = PrefsManager.Companion.getInstance(context);
							if (prefsManager != null) {
								SharedPreferences.Editor editor = prefsManager.getEditor("widget_module_prefs");
								if (editor != null) {
									SharedPreferences.Editor updated = editor.putString("world_clock_setting_img_url", worldClockIcon);
									if (updated != null) {
										updated.commit();
									}
								}
							}
						} catch (Throwable exception) {
							ErrorReporter.Companion.report(context, exception, "WidgetStructureManager_setDailyActivityValues", NextWidgetInfo.INSTANCE);
						}
						break;
					case "quick_caller":
						if (context == null)
							continue;

						try {
							quickCallerIcon = module.getModuleIcon();
							PrefsManager prefsManager = PrefsManager.Companion.getInstance(context);
							if (prefsManager != null) {
								SharedPreferences.Editor editor = prefsManager.getEditor("widget_module_prefs");
								if (editor != null) {
									SharedPreferences.Editor updated = editor.putString("quick_caller_setting_img_url", quickCallerIcon);
									if (updated != null) {
										updated.commit();
									}
								}
							}
						} catch (Throwable exception) {
							ErrorReporter.Companion.report(context, exception, "WidgetStructureManager_setQuickCallerValues", NextWidgetInfo.INSTANCE);
						}
						break;
					// saveDailyActivityValues and updateRecommendedApps both catch their own
					// errors, so a failure there does not stop later modules.
					case "daily_activity":
						if (context == null)
							continue;

						saveDailyActivityValues(context, module);
						break;
					case "recommended_apps":
						if (context == null)
							continue;

						updateRecommendedApps(context, module);
						break;
				}
				// Language strings are saved for every module, after its type-specific save.
				if (context != null) {
					WidgetSettingsLanguage language = module.getLanguage();
					saveLanguageStrings(context, language);
				}
			}
			// Gson turns the ordered list into a JSON array string, the form that
			// getModulesTypesList returns later.
			Gson serializer = new Gson();
			String modulesJson = serializer.toJson(modulesList);
			// When the survey should take the apps' place, every "recommended_apps" substring in
			// the JSON becomes "survey", so the survey keeps the same slot in the order.
			// swapSurveyAndRecommendedApps performs the reverse replacement.
			if (ActivityRecognitionPermission.showSurveyInsteadOfApps(context)) {
				modulesJson = modulesJson != null ? modulesJson.replace("recommended_apps", "survey") : null;
			}
			// The cache is set before the commit, so readers in this process see the new list even
			// when preferences cannot be reached.
			modulesTypesList = modulesJson;
			PrefsManager prefsManager = PrefsManager.Companion.getInstance(context);
			if (prefsManager != null) {
				SharedPreferences.Editor editor = prefsManager.getEditor("widget_module_prefs");
				if (editor != null) {
					SharedPreferences.Editor updated = editor.putString("modules_types_list", modulesJson);
					if (updated != null) {
						updated.commit();
					}
				}
			}
		} catch (Throwable exception) {
			ErrorReporter.Companion.report(context, exception, "WidgetStructureManager_setModules", NextWidgetInfo.INSTANCE);
		}
	}
	// endregion MODULES SETTINGS

	// region HEADER SETTINGS
	public static void saveHeaderValues(Context context, WidgetModulesResult moduleData) {
		// Copies each header field the server sent into its cache and preference key; a field that
		// is null keeps its earlier value. A null context saves nothing and is not treated as an
		// error.
		try {
			String headerBackgroundColor = moduleData.getBackgroundColor();
			if (headerBackgroundColor != null && context != null) {
				WidgetStructureManager.headerBackgroundColor = headerBackgroundColor;
				PrefsManager prefsManager = PrefsManager.Companion.getInstance(context);
				if (prefsManager != null) {
					SharedPreferences.Editor editor = prefsManager.getEditor("widget_module_prefs");
					if (editor != null) {
						SharedPreferences.Editor updated = editor.putString("header_background_color_key", headerBackgroundColor);
						if (updated != null) {
							updated.commit();
						}
					}
				}
			}

			// The header text goes to headerTitle. This class has no getter for it, so other code
			// reads the field or the key directly.
			String headerText = moduleData.getHeaderText();
			if (headerText != null && context != null) {
				headerTitle = headerText;
				PrefsManager prefsManager = PrefsManager.Companion.getInstance(context);
				if (prefsManager != null) {
					SharedPreferences.Editor editor = prefsManager.getEditor("widget_module_prefs");
					if (editor != null) {
						SharedPreferences.Editor updated = editor.putString("header_title_text_key", headerText);
						if (updated != null) {
							updated.commit();
						}
					}
				}
			}

			String headerTextColor = moduleData.getTextColor();
			if (headerTextColor != null && context != null) {
				WidgetStructureManager.headerTextColor = headerTextColor;
				PrefsManager prefsManager = PrefsManager.Companion.getInstance(context);
				if (prefsManager != null) {
					SharedPreferences.Editor editor = prefsManager.getEditor("widget_module_prefs");
					if (editor != null) {
						SharedPreferences.Editor updated = editor.putString("header_title_text_color_key", headerTextColor);
						if (updated != null) {
							updated.commit();
						}
					}
				}
			}

			String headerIcon = moduleData.getModuleIcon();
			if (headerIcon != null && context != null) {
				headerIconUrl = headerIcon;
				PrefsManager prefsManager = PrefsManager.Companion.getInstance(context);
				if (prefsManager != null) {
					SharedPreferences.Editor editor = prefsManager.getEditor("widget_module_prefs");
					if (editor != null) {
						SharedPreferences.Editor updated = editor.putString("header_icon_url_key", headerIcon);
						if (updated != null) {
							updated.commit();
						}
					}
				}
			}

			String showLogo = moduleData.getShowLogo();
			if (showLogo != null && context != null) {
				// The logo flag arrives as a string and is turned into a boolean by parseBoolean
				// before it is cached and committed.
				boolean shouldShowLogo = ActivityRecognitionPermission.parseBoolean(showLogo);
				showHeaderLogo = shouldShowLogo;

				PrefsManager prefsManager = PrefsManager.Companion.getInstance(context);
				if (prefsManager != null) {
					SharedPreferences.Editor editor = prefsManager.getEditor("widget_module_prefs");
					if (editor != null) {
						SharedPreferences.Editor updated = editor.putBoolean("header_show_icon", shouldShowLogo);
						if (updated != null) {
							updated.commit();
						}
					}
				}
			}
		} catch (Throwable exception) {
			ErrorReporter.Companion.report(context, exception, "WidgetStructureManager_setHeaderValues", NextWidgetInfo.INSTANCE);
		}
	}

	/**
	 * ResourceType lint is suppressed because a color resource id is passed to getString, which
	 * returns the color's text form for use as the default.
	 */
	@SuppressLint("ResourceType")
	public static String getHeaderBackgroundColor(Context context) {
		// The default is fetched on every call, even when the cache is filled. If preferences
		// cannot be obtained, the cache stays null and the default is returned, so the next call
		// tries preferences again.
		String defaultValue = context.getResources().getString(R.color.default_header_background);
		if (headerBackgroundColor == null) {
			PrefsManager prefsManager = PrefsManager.Companion.getInstance(context);
			SharedPreferences preferences = prefsManager != null ? prefsManager.getPreferences("widget_module_prefs") : null;
			headerBackgroundColor = preferences != null ? preferences.getString("header_background_color_key", defaultValue) : null;
		}

		return headerBackgroundColor != null ? headerBackgroundColor : defaultValue;
	}

	@SuppressLint("ResourceType")
	public static String getHeaderTextColor(Context context) {
		// Same lazy load as getHeaderBackgroundColor, with the header text color key and a dark
		// grey resource as the default.
		String defaultValue = context.getResources().getString(R.color.text_color_333333);
		if (headerTextColor == null) {
			PrefsManager prefsManager = PrefsManager.Companion.getInstance(context);
			SharedPreferences preferences = prefsManager != null ? prefsManager.getPreferences("widget_module_prefs") : null;
			headerTextColor = preferences != null ? preferences.getString("header_title_text_color_key", defaultValue) : null;
		}

		return headerTextColor != null ? headerTextColor : defaultValue;
	}

	// endregion HEADER SETTINGS

	// region MODULES SETTINGS
	public static void saveModuleValues(Context context, WidgetSettingsResult moduleSettings) {
		// Saves each present setting in turn: dividers, divider color, background color, settings
		// button, title colors, language, refresh rate, then survey values. With a null
		// moduleSettings nothing is stored, but saveSurveyValues still runs and finds no change. A
		// throw at any step, such as a non-numeric refresh timeout, is reported and skips every
		// step after it, including the survey values.
		try {
			if (moduleSettings != null) {
				String shouldShowDividersSetting = moduleSettings.getShowDividers();
				if (shouldShowDividersSetting != null) {
					// The server sends flags as strings; parseBoolean's result is what both the
					// cache and the preference hold.
					boolean shouldShowDividers = ActivityRecognitionPermission.parseBoolean(shouldShowDividersSetting);
					showDividers = shouldShowDividers;
					PrefsManager prefsManager = PrefsManager.Companion.getInstance(context);
					if (prefsManager != null) {
						SharedPreferences.Editor editor = prefsManager.getEditor("widget_module_prefs");
						if (editor != null) {
							SharedPreferences.Editor updated = editor.putBoolean("modules_should_show_divider_key", shouldShowDividers);
							if (updated != null) {
								updated.commit();
							}
						}
					}
				}
			}

			if (moduleSettings != null) {
				String dividersColorSetting = moduleSettings.getDividersColor();
				if (dividersColorSetting != null) {
					dividersColor = dividersColorSetting;
					PrefsManager prefsManager = PrefsManager.Companion.getInstance(context);
					if (prefsManager != null) {
						SharedPreferences.Editor editor = prefsManager.getEditor("widget_module_prefs");
						if (editor != null) {
							SharedPreferences.Editor updated = editor.putString("modules_divider_color_key", dividersColorSetting);
							if (updated != null) {
								updated.commit();
							}
						}
					}
				}
			}

			if (moduleSettings != null) {
				String widgetBackgroundColorSetting = moduleSettings.getWidgetBackgroundColor();
				if (widgetBackgroundColorSetting != null) {
					widgetBackgroundColor = widgetBackgroundColorSetting;
					PrefsManager prefsManager = PrefsManager.Companion.getInstance(context);
					if (prefsManager != null) {
						SharedPreferences.Editor editor = prefsManager.getEditor("widget_module_prefs");
						if (editor != null) {
							SharedPreferences.Editor updated = editor.putString("modules_background_color_key", widgetBackgroundColorSetting);
							if (updated != null) {
								updated.commit();
							}
						}
					}
				}
			}

			if (moduleSettings != null) {
				String shouldShowSettingsButtonSetting = moduleSettings.getShowSettingsButton();
				if (shouldShowSettingsButtonSetting != null) {
					boolean shouldShowSettingsButton = ActivityRecognitionPermission.parseBoolean(shouldShowSettingsButtonSetting);
					showSettingsButton = shouldShowSettingsButton;
					PrefsManager prefsManager = PrefsManager.Companion.getInstance(context);
					if (prefsManager != null) {
						SharedPreferences.Editor editor = prefsManager.getEditor("widget_module_prefs");
						if (editor != null) {
							SharedPreferences.Editor updated = editor.putBoolean("modules_should_show_settings_key", shouldShowSettingsButton);
							if (updated != null) {
								updated.commit();
							}
						}
					}
				}
			}

			if (moduleSettings != null) {
				String moduleHeaderTextColorSetting = moduleSettings.getModuleHeaderTextColor();
				if (moduleHeaderTextColorSetting != null) {
					moduleTitleTextColor = moduleHeaderTextColorSetting;
					PrefsManager prefsManager = PrefsManager.Companion.getInstance(context);
					if (prefsManager != null) {
						SharedPreferences.Editor editor = prefsManager.getEditor("widget_module_prefs");
						if (editor != null) {
							SharedPreferences.Editor updated = editor.putString("modules_title_text_color_key", moduleHeaderTextColorSetting);
							if (updated != null) {
								updated.commit();
							}
						}
					}
				}
			}

			if (moduleSettings != null) {
				String moduleHeaderInactiveTextColorSetting = moduleSettings.getModuleHeaderInactiveTextColor();
				if (moduleHeaderInactiveTextColorSetting != null) {
					moduleTitleInactiveTextColor = moduleHeaderInactiveTextColorSetting;
					PrefsManager prefsManager = PrefsManager.Companion.getInstance(context);
					if (prefsManager != null) {
						SharedPreferences.Editor editor = prefsManager.getEditor("widget_module_prefs");
						if (editor != null) {
							SharedPreferences.Editor updated = editor.putString("modules_title_inactive_text_color_key", moduleHeaderInactiveTextColorSetting);
							if (updated != null) {
								updated.commit();
							}
						}
					}
				}
			}

			if (moduleSettings != null) {
				// Language is saved only when present. saveLanguageStrings also accepts null, but
				// it would still open the strings database.
				WidgetSettingsLanguage language = moduleSettings.getLanguage();
				if (language != null) {
					saveLanguageStrings(context, language);
				}
			}


			if (moduleSettings != null) {
				String moduleRefreshRateSetting = moduleSettings.getRefreshTimeout();
				if (moduleRefreshRateSetting != null) {
					// parseInt throws NumberFormatException on non-numeric text, and that
					// exception lands in the outer catch.
					int rate = Integer.parseInt(moduleRefreshRateSetting);
					// saveRefreshRate decides whether the periodic update work must be
					// rescheduled.
					saveRefreshRate(context, rate);
				}
			}

			saveSurveyValues(context, moduleSettings);
		} catch (Throwable exception) {
			ErrorReporter.Companion.report(context, exception, "WidgetStructureManager_setModuleValues", NextWidgetInfo.INSTANCE);
		}
	}

	/**
	 * Saves the survey flag and four timing integers, each only when present. shouldShow is read
	 * before the flag is written and showSurveyNow after, both through shouldShowSurvey, so they
	 * hold the old and new values. Example: stored false and a server value that parses to true
	 * give false then true, so onSurveyEnabled runs; the same server value next time gives true
	 * and true, and nothing runs. Each timing value has its own try, so one bad number is reported
	 * while the others are still saved.
	 */
	public static void saveSurveyValues(Context context, WidgetSettingsResult surveyData) {
		boolean shouldShow = shouldShowSurvey(context);
		if (surveyData != null) {
			String showSurveySetting = surveyData.getShowSurvey();
			if (showSurveySetting != null) {
				boolean showSurvey = ActivityRecognitionPermission.parseBoolean(showSurveySetting);
				WidgetStructureManager.showSurvey = showSurvey;
				PrefsManager prefsManager = PrefsManager.Companion.getInstance(context);
				if (prefsManager != null) {
					SharedPreferences.Editor editor = prefsManager.getEditor("widget_module_prefs");
					if (editor != null) {
						SharedPreferences.Editor updated = editor.putBoolean("survey_should_show", showSurvey);
						if (updated != null) {
							updated.commit();
						}
					}
				}
			}
		}

		boolean showSurveyNow = shouldShowSurvey(context);

		// The timing values are stored as plain integers exactly as parsed; no unit conversion or
		// range check happens here.
		if (surveyData != null) {
			String surveyStartTimeSetting = surveyData.getSurveyShowStart();
			if (surveyStartTimeSetting != null) {
				try {
					int startTime = Integer.parseInt(surveyStartTimeSetting);
					surveyStartTime = startTime;
					PrefsManager prefsManager = PrefsManager.Companion.getInstance(context);
					if (prefsManager != null) {
						SharedPreferences.Editor editor = prefsManager.getEditor("widget_module_prefs");
						if (editor != null) {
							SharedPreferences.Editor updated = editor.putInt("survey_start_time", startTime);
							if (updated != null) {
								updated.commit();
							}
						}
					}
				} catch (Throwable exception) {
					ErrorReporter.Companion.report(context, exception, "WidgetStructureManager_setSurveyValues", NextWidgetInfo.INSTANCE);
				}
			}
		}

		if (surveyData != null) {
			String surveyDurationSetting = surveyData.getSurveyShowDuration();
			if (surveyDurationSetting != null) {
				try {
					int duration = Integer.parseInt(surveyDurationSetting);
					surveyDuration = duration;
					PrefsManager prefsManager = PrefsManager.Companion.getInstance(context);
					if (prefsManager != null) {
						SharedPreferences.Editor editor = prefsManager.getEditor("widget_module_prefs");
						if (editor != null) {
							SharedPreferences.Editor updated = editor.putInt("survey_duration", duration);
							if (updated != null) {
								updated.commit();
							}
						}
					}
				} catch (Throwable exception) {
					ErrorReporter.Companion.report(context, exception, "WidgetStructureManager_setSurveyValues", NextWidgetInfo.INSTANCE);
				}
			}
		}

		if (surveyData != null) {
			String surveyRetryStartTimeSetting = surveyData.getSurveyShowRetry();
			if (surveyRetryStartTimeSetting != null) {
				try {
					int retryStartTime = Integer.parseInt(surveyRetryStartTimeSetting);
					surveyRetryStartTime = retryStartTime;
					PrefsManager prefsManager = PrefsManager.Companion.getInstance(context);
					if (prefsManager != null) {
						SharedPreferences.Editor editor = prefsManager.getEditor("widget_module_prefs");
						if (editor != null) {
							SharedPreferences.Editor updated = editor.putInt("survey_retry_start_time", retryStartTime);
							if (updated != null) {
								updated.commit();
							}
						}
					}
				} catch (Throwable exception) {
					ErrorReporter.Companion.report(context, exception, "WidgetStructureManager_setSurveyValues", NextWidgetInfo.INSTANCE);
				}
			}
		}

		if (surveyData != null) {
			String surveyRetryDurationSetting = surveyData.getSurveyRetryDuration();
			if (surveyRetryDurationSetting != null) {
				try {
					int retryDuration = Integer.parseInt(surveyRetryDurationSetting);
					surveyRetryDuration = retryDuration;
					PrefsManager prefsManager = PrefsManager.Companion.getInstance(context);
					if (prefsManager != null) {
						SharedPreferences.Editor editor = prefsManager.getEditor("widget_module_prefs");
						if (editor != null) {
							SharedPreferences.Editor updated = editor.putInt("survey_retry_duration", retryDuration);
							if (updated != null) {
								updated.commit();
							}
						}
					}
				} catch (Throwable exception) {
					ErrorReporter.Companion.report(context, exception, "WidgetStructureManager_setSurveyValues", NextWidgetInfo.INSTANCE);
				}
			}
		}

		if (!shouldShow && showSurveyNow) {
			// Survey has just been switched on
			ActivityRecognitionPermission.onSurveyEnabled(context);
		}
	}

	/**
	 * Inserts every language entry into the strings database as a key and value StringItem. The
	 * entry "developed_by_logo_position" is also committed to the "logo_position" preference, and
	 * it is still inserted like the rest. A null language or item map inserts nothing, although
	 * the database instance is fetched first in every case.
	 */
	public static void saveLanguageStrings(Context context, WidgetSettingsLanguage languageData) {
		StringDao dao = StringsDB.Companion.getInstance(context).getStringDao();
		if (languageData != null) {
			Map<String, String> items = languageData.getItems();
			if (items != null) {
				for (Map.Entry<String, String> entry : items.entrySet()) {
					// The key is compared with equals, so keys in the map must be non-null.
					if (entry.getKey().equals("developed_by_logo_position")) {
						String logoPosition = entry.getValue();
						PrefsManager prefsManager = PrefsManager.Companion.getInstance(context);
						if (prefsManager != null) {
							SharedPreferences.Editor editor = prefsManager.getEditor("widget_module_prefs");
							if (editor != null) {
								SharedPreferences.Editor updated = editor.putString("logo_position", logoPosition);
								if (updated != null) {
									updated.commit();
								}
							}
						}
					}
					if (dao != null)
						dao.insert(new StringItem(entry.getKey(), entry.getValue()));
				}
			}
		}
	}

	/**
	 * Stores a new refresh rate and restarts the periodic settings update only when the rate
	 * differs from the current one. currentRate is read before the cache is overwritten, so it
	 * holds the previous cached value, else the stored one, else 15. Example: current 15 and rate
	 * 30 cancel the old work and schedule new work with 30; rate 15 again leaves the work alone.
	 * The preference is written in both cases.
	 */
	public static void saveRefreshRate(Context context, int rate) {
		int currentRate = WidgetStructureManager.getRefreshRate(context); // there is a default value
		refreshRate = rate;
		if (refreshRate == null || currentRate != refreshRate) {
			// The rate changed - replace periodic work
			UpdateWidgetModulesSettingsWorkManager.scheduler.cancelUpdateRepeatingService(context);
			UpdateWidgetModulesSettingsWorkManager.scheduler.scheduleUpdateRepeatingService(context, rate);
		}

		// This method has no try block, so a failure in scheduling or preferences reaches the
		// caller; saveModuleValues catches it there.
		PrefsManager prefsManager = PrefsManager.Companion.getInstance(context);
		if (prefsManager != null) {
			SharedPreferences.Editor editor = prefsManager.getEditor("widget_module_prefs");
			if (editor != null) {
				SharedPreferences.Editor updated = editor.putInt("modules_refresh_rate", rate);
				if (updated != null) {
					updated.commit();
				}
			}
		}
	}

	// endregion MODULES SETTINGS

	// region DAILY ACTIVITY
	public static void saveDailyActivityValues(Context context, WidgetModulesResult dailyActivityData) {
		// Saves, in order, the daily activity icon, default goal, distance unit, weekly progress
		// flag, first day of week, weekly notification flag, notification image and start time.
		// Unlike the header save, fields are not checked for null. A missing or non-numeric goal,
		// or a null unit, throws; the error is reported, the later fields stay unsaved and the
		// earlier ones remain written.
		try {
			String settingsImageUrl = dailyActivityData.getModuleIcon();
			dailyActivityIconUrl = settingsImageUrl;

			PrefsManager prefsManager = PrefsManager.Companion.getInstance(context);
			if (prefsManager != null) {
				SharedPreferences.Editor editor = prefsManager.getEditor("widget_module_prefs");
				if (editor != null) {
					SharedPreferences.Editor updated = editor.putString("daily_activity_setting_img_url", settingsImageUrl);
					if (updated != null) {
						updated.commit();
					}
				}
			}

			String defaultGoalIn = dailyActivityData.getDefaultDailyGoalin();
			// parseInt accepts only whole decimal numbers such as "6500"; text such as "6500.0"
			// throws.
			int goal = Integer.parseInt(defaultGoalIn);
			defaultDailyGoal = goal;
			prefsManager = PrefsManager.Companion.getInstance(context);
			if (prefsManager != null) {
				SharedPreferences.Editor editor = prefsManager.getEditor("widget_module_prefs");
				if (editor != null) {
					SharedPreferences.Editor updated = editor.putInt("daily_activity_default_goal", goal);
					if (updated != null) {
						updated.commit();
					}
				}
			}

			String distanceType = dailyActivityData.getDefaultDistanceType();
			// The cache and prefs both hold the lower-cased unit, so readers match "mi" after a restart too.
			defaultDistanceUnit = distanceType.toLowerCase(Locale.ROOT);
			prefsManager = PrefsManager.Companion.getInstance(context);
			if (prefsManager != null) {
				SharedPreferences.Editor editor = prefsManager.getEditor("widget_module_prefs");
				if (editor != null) {
					SharedPreferences.Editor updated = editor.putString("daily_activity_default_unit_type", defaultDistanceUnit);
					if (updated != null) {
						updated.commit();
					}
				}
			}

			boolean shouldShowWeeklyProgress = ActivityRecognitionPermission.parseBoolean(dailyActivityData.getShowWeeklyProgress());
			showWeeklyProgress = shouldShowWeeklyProgress;
			prefsManager = PrefsManager.Companion.getInstance(context);
			if (prefsManager != null) {
				SharedPreferences.Editor editor = prefsManager.getEditor("widget_module_prefs");
				if (editor != null) {
					SharedPreferences.Editor updated = editor.putBoolean("modules_should_show_weekly_progress_key", shouldShowWeeklyProgress);
					if (updated != null) {
						updated.commit();
					}
				}
			}

			// The first day is stored as the number the server sends, with no range check here.
			int firstDay = dailyActivityData.getFirstDayOfTheWeek();
			firstDayOfWeek = firstDay;
			prefsManager = PrefsManager.Companion.getInstance(context);
			if (prefsManager != null) {
				SharedPreferences.Editor editor = prefsManager.getEditor("widget_module_prefs");
				if (editor != null) {
					SharedPreferences.Editor updated = editor.putInt("weekly_progress_first_day_week_key", firstDay);
					if (updated != null) {
						updated.commit();
					}
				}
			}

			// The weekly notification flag has no static cache field; it is kept only in
			// preferences.
			boolean shouldShowWeeklyNotification = ActivityRecognitionPermission.parseBoolean(dailyActivityData.getShowWeeklyProgressNotification());
			prefsManager = PrefsManager.Companion.getInstance(context);
			if (prefsManager != null) {
				SharedPreferences.Editor editor = prefsManager.getEditor("widget_module_prefs");
				if (editor != null) {
					SharedPreferences.Editor updated = editor.putBoolean("modules_should_show_weekly_progress_notification_key", shouldShowWeeklyNotification);
					if (updated != null) {
						updated.commit();
					}
				}
			}

			// The image URL and start time are committed as given, and null values are accepted by
			// putString.
			String notificationImageUrl = dailyActivityData.getWeeklyNotificationImageUrl();
			weeklyNotificationImageUrl = notificationImageUrl;
			prefsManager = PrefsManager.Companion.getInstance(context);
			if (prefsManager != null) {
				SharedPreferences.Editor editor = prefsManager.getEditor("widget_module_prefs");
				if (editor != null) {
					SharedPreferences.Editor updated = editor.putString("daily_activity_weekly_progress_notification_img_url", notificationImageUrl);
					if (updated != null) {
						updated.commit();
					}
				}
			}

			String notificationStartTime = dailyActivityData.getWeeklyNotificationStartTime();
			weeklyNotificationStartTime = notificationStartTime;
			prefsManager = PrefsManager.Companion.getInstance(context);
			if (prefsManager != null) {
				SharedPreferences.Editor editor = prefsManager.getEditor("widget_module_prefs");
				if (editor != null) {
					SharedPreferences.Editor updated = editor.putString("daily_activity_weekly_progress_notification_start_time", notificationStartTime);
					if (updated != null) {
						updated.commit();
					}
				}
			}
		} catch (Throwable exception) {
			ErrorReporter.Companion.report(context, exception, "WidgetStructureManager_setDailyActivityValues", NextWidgetInfo.INSTANCE);
		}
	}

	/**
	 * Returns the cached goal, else the stored one, else 6500 when nothing was stored or
	 * preferences are missing.
	 */
	public static int getDailyGoal(Context context) {
		if (defaultDailyGoal == null) {
			PrefsManager prefsManager = PrefsManager.Companion.getInstance(context);
			SharedPreferences preferences = prefsManager != null ? prefsManager.getPreferences("widget_module_prefs") : null;
			defaultDailyGoal = preferences != null ? preferences.getInt("daily_activity_default_goal", 6500) : null;
		}

		Integer result = defaultDailyGoal;
		return result != null ? result : 6500;
	}

	/**
	 * Returns the cached unit, else the stored one, else "km". Saved units are already lower-cased
	 * by saveDailyActivityValues.
	 */
	public static String getDistanceUnit(Context context) {
		if (defaultDistanceUnit == null) {
			PrefsManager prefsManager = PrefsManager.Companion.getInstance(context);
			SharedPreferences preferences = prefsManager != null ? prefsManager.getPreferences("widget_module_prefs") : null;
			defaultDistanceUnit = preferences != null ? preferences.getString("daily_activity_default_unit_type", "km") : null;
		}

		String result = defaultDistanceUnit;
		return result != null ? result : "km";
	}

	/**
	 * Maps a stored index through IntEnumUtils.values(2) and caches the result, with 0 in the
	 * field meaning "not loaded". The stored index must lie inside that array, or the lookup
	 * throws. A mapped value of 0 makes the method return 1; because the field then stays 0, the
	 * lookup repeats on the next call.
	 */
	public static int getDailyActivityType(Context context) {
		if (dailyActivityModuleType == 0) {
			int index = 0;
			PrefsManager prefsManager = PrefsManager.Companion.getInstance(context);
			if (prefsManager != null) {
				SharedPreferences preferences = prefsManager.getPreferences("widget_module_prefs");
				if (preferences != null) {
					index = preferences.getInt("daily_activity_module_current_type_key", 0);
				}
			}
			dailyActivityModuleType = IntEnumUtils.values(2)[index];
		}
		int type = dailyActivityModuleType;
		return type != 0 ? type : 1;
	}
	// endregion DAILY ACTIVITY

	// region EXTERNAL USAGE

	public static boolean shouldShowSurvey(Context context) {
		// Returns the cached survey flag, else the stored one, else false. saveSurveyValues calls
		// this before and after its write to detect the survey being switched on.
		if (showSurvey == null) {
			PrefsManager prefsManager = PrefsManager.Companion.getInstance(context);
			SharedPreferences preferences = prefsManager != null ? prefsManager.getPreferences("widget_module_prefs") : null;
			showSurvey = preferences != null ? preferences.getBoolean("survey_should_show", false) : null;
		}

		Boolean result = showSurvey;
		return result != null ? result : false;
	}

	public static boolean shouldShowWeeklyProgress(Context context) {
		// Same pattern with the weekly progress key and a false default; saveDailyActivityValues
		// fills the cache.
		if (showWeeklyProgress == null) {
			PrefsManager prefsManager = PrefsManager.Companion.getInstance(context);
			SharedPreferences preferences = prefsManager != null ? prefsManager.getPreferences("widget_module_prefs") : null;
			showWeeklyProgress = preferences != null ? preferences.getBoolean("modules_should_show_weekly_progress_key", false) : null;
		}

		Boolean result = showWeeklyProgress;
		return result != null ? result : false;
	}

	public static String getModulesTypesList(Context context) {
		// Returns the JSON array string written by saveModules, or "" when no list was ever saved.
		if (modulesTypesList == null) {
			PrefsManager prefsManager = PrefsManager.Companion.getInstance(context);
			SharedPreferences preferences = prefsManager != null ? prefsManager.getPreferences("widget_module_prefs") : null;
			modulesTypesList = preferences != null ? preferences.getString("modules_types_list", "") : null;
		}

		String result = modulesTypesList;
		return result != null ? result : "";
	}

	@SuppressLint("ResourceType")
	public static String getModulesBackgroundColor(Context context) {
		// Background color default is the white resource; the cache fills from
		// "modules_background_color_key" on first use.
		String defaultValue = context.getResources().getString(R.color.white);
		if (widgetBackgroundColor == null) {
			PrefsManager prefsManager = PrefsManager.Companion.getInstance(context);
			SharedPreferences preferences = prefsManager != null ? prefsManager.getPreferences("widget_module_prefs") : null;
			widgetBackgroundColor = preferences != null ? preferences.getString("modules_background_color_key", defaultValue) : null;
		}

		return widgetBackgroundColor != null ? widgetBackgroundColor : defaultValue;
	}

	@SuppressLint("ResourceType")
	public static String getModuleTitleTextColor(Context context) {
		// Title colors fall back to separate grey and inactive resources, both set by
		// saveModuleValues.
		String defaultValue = context.getResources().getString(R.color.text_color_666666);
		if (moduleTitleTextColor == null) {
			PrefsManager prefsManager = PrefsManager.Companion.getInstance(context);
			SharedPreferences preferences = prefsManager != null ? prefsManager.getPreferences("widget_module_prefs") : null;
			moduleTitleTextColor = preferences != null ? preferences.getString("modules_title_text_color_key", defaultValue) : null;
		}

		return moduleTitleTextColor != null ? moduleTitleTextColor : defaultValue;
	}

	@SuppressLint("ResourceType")
	public static String getModuleTitleInactiveTextColor(Context context) {
		String defaultValue = context.getResources().getString(R.color.header_inactive_color);
		if (moduleTitleInactiveTextColor == null) {
			PrefsManager prefsManager = PrefsManager.Companion.getInstance(context);
			SharedPreferences preferences = prefsManager != null ? prefsManager.getPreferences("widget_module_prefs") : null;
			moduleTitleInactiveTextColor = preferences != null ? preferences.getString("modules_title_inactive_text_color_key", defaultValue) : null;
		}

		return moduleTitleInactiveTextColor != null ? moduleTitleInactiveTextColor : defaultValue;
	}

	/**
	 * Returns the cached rate, else the stored one, else 15. saveRefreshRate uses this value as
	 * its baseline for deciding whether to reschedule.
	 */
	public static int getRefreshRate(Context context) {
		if (refreshRate == null) {
			PrefsManager prefsManager = PrefsManager.Companion.getInstance(context);
			SharedPreferences preferences = prefsManager != null ? prefsManager.getPreferences("widget_module_prefs") : null;
			refreshRate = preferences != null ? preferences.getInt("modules_refresh_rate", 15) : null;
		}

		Integer result = refreshRate;
		return result != null ? result : 15;
	}

	/**
	 * Dividers default to true, unlike the survey and weekly progress flags, which default to
	 * false.
	 */
	public static boolean shouldShowDivider(Context context) {
		if (showDividers == null) {
			PrefsManager prefsManager = PrefsManager.Companion.getInstance(context);
			SharedPreferences preferences = prefsManager != null ? prefsManager.getPreferences("widget_module_prefs") : null;
			showDividers = preferences != null ? preferences.getBoolean("modules_should_show_divider_key", true) : null;
		}

		Boolean result = showDividers;
		return result != null ? result : true;
	}

	@SuppressLint("ResourceType")
	public static String getDividersColor(Context context) {
		String defaultValue = context.getResources().getString(R.color.widget_divider_line);
		if (dividersColor == null) {
			PrefsManager prefsManager = PrefsManager.Companion.getInstance(context);
			SharedPreferences preferences = prefsManager != null ? prefsManager.getPreferences("widget_module_prefs") : null;
			dividersColor = preferences != null ? preferences.getString("modules_divider_color_key", defaultValue) : null;
		}

		return dividersColor != null ? dividersColor : defaultValue;
	}

	/**
	 * Reads "is_data_ready" fresh on every call with no caching, so a value written elsewhere is
	 * seen at once. Returns false when preferences cannot be reached; this class never writes the
	 * key.
	 */
	public static Boolean isDataReady(Context context) {
		PrefsManager prefsManager = PrefsManager.Companion.getInstance(context);
		if (prefsManager != null) {
			SharedPreferences preferences = prefsManager.getPreferences("widget_module_prefs");
			if (preferences != null) {
				return preferences.getBoolean("is_data_ready", false);
			}
		}
		return Boolean.FALSE;
	}

	/**
	 * Reverses the survey substitution done in saveModules: every "survey" substring in the stored
	 * module list becomes "recommended_apps", and the result is cached and committed.
	 */
	public static void swapSurveyAndRecommendedApps(Context context) {
		if (modulesTypesList == null) {
			PrefsManager prefsManager = PrefsManager.Companion.getInstance(context);
			SharedPreferences preferences = prefsManager != null ? prefsManager.getPreferences("widget_module_prefs") : null;
			modulesTypesList = preferences != null ? preferences.getString("modules_types_list", "") : null;
		}

		// An empty list is left as it is and still committed.
		if (!TextUtils.isEmpty(modulesTypesList)) {
			String modulesList = modulesTypesList;
			modulesTypesList = modulesList != null ? modulesList.replace("survey", "recommended_apps") : null;
		}

		PrefsManager prefsManager = PrefsManager.Companion.getInstance(context);
		if (prefsManager != null) {
			SharedPreferences.Editor editor = prefsManager.getEditor("widget_module_prefs");
			if (editor != null) {
				SharedPreferences.Editor updated = editor.putString("modules_types_list", modulesTypesList);
				if (updated != null) {
					updated.commit();
				}
			}
		}
	}

	/**
	 * Position of a module's card in the column of enabled modules, chosen by getModuleBackground
	 * and getSurveyBackground. The upper-case fields add no constants, so values() still has
	 * exactly three entries.
	 */
	public enum ItemPosition {
		Top,
		Bottom,
		Middle;

		/** The same positions under the names the module drawers compare with. */
		public static final ItemPosition TOP = Top;
		public static final ItemPosition BOTTOM = Bottom;
		public static final ItemPosition MIDDLE = Middle;
	}

	/** The world clock's names for the positions: NONE is a module between the first and the last. */
	public static final class ModuleBackgroundPosition {
		/**
		 * NONE refers to Middle, so checks against it match what the background getters return for
		 * inner modules.
		 */
		public static final ItemPosition TOP = ItemPosition.Top;
		public static final ItemPosition BOTTOM = ItemPosition.Bottom;
		public static final ItemPosition NONE = ItemPosition.Middle;

		private ModuleBackgroundPosition() {
		}
	}

	/**
	 * Picks a background drawable and position from moduleType's index in the enabled-modules
	 * list: index 0 gives top, the last index gives bottom, and any other index gives middle. Top
	 * is tested first, so a lone module gets the top drawable. Example: enabled [A, B, C] gives A
	 * index 0 and top, B index 1 and middle, C index 2, which equals 3 - 1, and bottom. A module
	 * not in the list has index -1 and gets middle, except in an empty list, where -1 equals 0 - 1
	 * and bottom is chosen.
	 */
	public static Pair<Integer, ItemPosition> getModuleBackground(Context context, ModuleType moduleType) {
		// position starts at 1, so if the first lookup throws, the module is treated as not first.
		// It then gets middle, or bottom when exactly two modules are enabled.
		int position = 1;
		try {
			position = WidgetModulesManager.INSTANCE.getEnabledModules(context).indexOf(moduleType);
		} catch (Throwable ignored) {
		}
		// This second call sits outside the try, so its exception reaches the caller.
		int itemCount = WidgetModulesManager.INSTANCE.getEnabledModules(context).size();

		Pair<Integer, ItemPosition> result;
		if (position == 0)
			result = new Pair<>(R.drawable.widget_background_top, ItemPosition.Top);
		else if (position == itemCount - 1)
			result = new Pair<>(R.drawable.widget_background_bottom, ItemPosition.Bottom);
		else
			result = new Pair<>(R.drawable.widget_background_middle, ItemPosition.Middle);

		return result;
	}

	/**
	 * Applies the same index rule as getModuleBackground to ModuleType.Survey, returning the
	 * survey's own top, middle and bottom drawables.
	 */
	public static Pair<Integer, ItemPosition> getSurveyBackground(Context context) {
		int position = 1;
		try {
			position = WidgetModulesManager.INSTANCE.getEnabledModules(context).indexOf(ModuleType.Survey);
		} catch (Throwable ignored) {
		}
		int itemCount = WidgetModulesManager.INSTANCE.getEnabledModules(context).size();

		Pair<Integer, ItemPosition> result;
		if (position == 0)
			result = new Pair<>(R.drawable.survey_background_top, ItemPosition.Top);
		else if (position == itemCount - 1)
			result = new Pair<>(R.drawable.survey_background_bottom, ItemPosition.Bottom);
		else
			result = new Pair<>(R.drawable.survey_background_middle, ItemPosition.Middle);

		return result;
	}
	// endregion EXTERNAL USAGE
}
