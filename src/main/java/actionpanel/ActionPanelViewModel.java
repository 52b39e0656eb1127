/*
 * Backs the contact action panel with four LiveData labels and places the call. The constructor
 * creates the labels and then launches InitStringsCoroutine, which fills them in the background.
 * onClickCallContact logs a click event and starts a CALL intent for the contact's number.
 */
package actionpanel;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import analytics.AnalyticsEventType;
import analytics.AnalyticsManager;

import app.nextwidget.NextWidgetInfo;

import contacts.Contact;
import coroutines.CoroutineBuildersKt;

import coroutines.AppDispatchers;

import errors.ErrorReporter;

public final class ActionPanelViewModel extends AndroidViewModel {
    public final Application application;
    /** The application under the name the panel's shared click listeners read it by. */
    public final Application app;

    public MutableLiveData<String> callContactText;

    public MutableLiveData<String> chooseActionText;

    public MutableLiveData<String> editContactText;

    public MutableLiveData<String> viewContactText;

    public ActionPanelViewModel(Application application) {
        super(application);
        this.application = application;
        this.app = application;
        // The LiveData objects must exist before the launch below, because the coroutine posts
        // into them.
        callContactText = new MutableLiveData<>();
        chooseActionText = new MutableLiveData<>();
        editContactText = new MutableLiveData<>();
        viewContactText = new MutableLiveData<>();
        CoroutineBuildersKt.launch(
                AppDispatchers.SCOPE, null, new InitStringsCoroutine(this, null), 3);
    }

    public final void onClickCallContact(View v, Contact contactItem) {
        try {
            Application application = this.application;
            if (application != null) {
                AnalyticsManager.reportEvent(AnalyticsManager.instance, application, AnalyticsEventType.click,
                        "click_call_action_panel", true, null, 240);
            }

            Intent intent = new Intent("android.intent.action.CALL");
            // The intent is started from the Application context, not from an Activity, so Android
            // requires FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("tel:" + contactItem.phoneNumber));
            this.application.startActivity(intent);
        } catch (Throwable th) {
            ErrorReporter.instance.reportException(v.getContext(), th, "ActionPanelViewModel_onClickCallContactBtn", NextWidgetInfo.INSTANCE);
        }
    }
}
