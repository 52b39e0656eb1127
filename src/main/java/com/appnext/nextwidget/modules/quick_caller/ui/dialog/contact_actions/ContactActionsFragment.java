/*
 * Shows a selectable list of actions for one contact and carries out the chosen one. onCreateView
 * binds the three views, loads the contact from SettingsHolder, builds the adapter from the view
 * model's ContactActions, and observes the view model's actionResult. onActionSelected stores the
 * chosen actions in the view model. Messaging actions start at once; WhatsApp voice and video
 * calls first need CALL_PHONE, which is requested with codes 3 and 4. onRequestPermissionsResult
 * resumes those calls when the permission is granted. The adapter's actionListener points back at
 * this fragment: setupAdapter sets it, and onDestroyView and closeDialog clear it.
 */
package com.appnext.nextwidget.modules.quick_caller.ui.dialog.contact_actions;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.core.content.ContextCompat;

import com.nextwidget.gp.R;

import actions.ContactActionsAdapter;
import actions.ContactActionsClickListener;
import actions.ContactActionsViewModel;

import analytics.AnalyticsEventType;
import analytics.AnalyticsManager;

import app.nextwidget.NextWidgetInfo;

import bindings.ContactActionsBinding;

import coroutines.CoroutineBuildersKt;

import contacts.Contact;
import contacts.ContactActions;

import coroutines.AppDispatchers;

import errors.ErrorReporter;

import app.dailyactivity.ActionObserver;

import app.settings.SettingsHolder;

import widget2.AppSettings;

import widget.WidgetUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements the adapter's ActionListener, so row taps arrive in onActionSelected while the
 * adapter's actionListener is set.
 */
public final class ContactActionsFragment
extends Fragment
implements ContactActionsAdapter.ActionListener {
    /**
     * Stays null until onCreateView finds all three required child views; every later method
     * checks it for null.
     */
    public ContactActionsBinding binding;
    /**
     * Comes from SettingsHolder and may be null; setupAdapter falls back to an empty Contact.
     */
    public Contact contact;
    public ContactActions contactActions;
    public ContactActionsAdapter adapter;
    /**
     * Created in onCreateView before any other setup and used without null checks afterwards, so
     * it must exist before setupAdapter or a permission result runs.
     */
    public ContactActionsViewModel viewModel;
    /** Selector value of the shared observer that closes the dialog once an action has started. */
    public static final int ACTION_NONE = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ViewModelProvider(this) scopes the view model to this fragment, so the same instance is
        // returned when the view is recreated.
        this.viewModel = new ViewModelProvider(this).get(ContactActionsViewModel.class);
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View inflated = inflater.inflate(R.layout.contacts_actions_fragment, container, false);
        // id of the first child view that could not be found, reported below
        int missingId = R.id.choose_contact_action_ly;
        // Each successful lookup moves missingId to the next view; if the text view is absent,
        // missingId stays at choose_contact_action_tv and the exception names that resource.
        LinearLayout chooseContactActionLy = ViewBindings.findChildViewById(inflated, R.id.choose_contact_action_ly);
        if (chooseContactActionLy != null) {
            missingId = R.id.choose_contact_action_tv;
            TextView chooseContactActionTv = ViewBindings.findChildViewById(inflated, R.id.choose_contact_action_tv);
            if (chooseContactActionTv != null) {
                missingId = R.id.contact_actions_recycler;
                RecyclerView contactActionsRecycler = ViewBindings.findChildViewById(inflated, R.id.contact_actions_recycler);
                if (contactActionsRecycler != null) {
                    ConstraintLayout root = (ConstraintLayout) inflated;
                    // The root layout is passed twice: once as the binding's root and once as
                    // rootLayout, which the permission snackbar uses as its anchor.
                    this.binding = new ContactActionsBinding(root, chooseContactActionLy, chooseContactActionTv, contactActionsRecycler, root);
                    // The setup steps run in this order because the adapter needs contact, and
                    // observeActions needs the view model that was created before inflation. Any
                    // failure is reported and the view is still returned, possibly with an empty
                    // list.
                    try {
                        this.initTitle();
                        SettingsHolder settingsHolder = SettingsHolder.Companion.load(this.requireContext());
                        // A null holder leaves contact null; setupAdapter then passes an empty
                        // Contact to loadContactActions.
                        this.contact = settingsHolder != null ? settingsHolder.store : null;
                        this.setupAdapter();
                        this.observeActions();
                    }
                    catch (Throwable e) {
                        ErrorReporter.INSTANCE.report(this.getContext(), e, "ContactActionsFragment_onCreateView", NextWidgetInfo.INSTANCE);
                    }
                    ContactActionsBinding contactActionsBinding = this.binding;
                    // binding was assigned just above, so the root view is returned even when a
                    // setup step failed.
                    return contactActionsBinding == null ? null : contactActionsBinding.getRoot();
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        String resourceName = inflated.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        // Clearing the listener stops the adapter from calling back into this fragment after its
        // view is gone.
        super.onDestroyView();
        ContactActionsAdapter contactActionsAdapter = this.adapter;
        if (contactActionsAdapter != null) {
            contactActionsAdapter.actionListener = null;
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            // An empty grantResults counts as not denied, so a cancelled request takes the
            // onPermissionResult branch below.
            if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                FragmentActivity activity = this.getActivity();
                if (activity != null) {
                    ContactActionsBinding contactActionsBinding = this.binding;
                    if (contactActionsBinding != null) {
                        ConstraintLayout root = contactActionsBinding.rootLayout;
                        if (root != null) {
                            try {
                                // The snackbar runs on the main dispatcher and is anchored to the
                                // root layout. A failure to launch it is caught here, so
                                // onPermissionDenied below still runs.
                                CoroutineBuildersKt.launch(AppDispatchers.INSTANCE, AppDispatchers.main, new WidgetUtil.Companion.SnackbarSettingsCoroutine(requestCode, activity, root, true, null), 2);
                            }
                            catch (Throwable throwable) {
                                ErrorReporter.INSTANCE.report(activity, throwable, "WidgetUtil_makeSnackBarGoToSettings", NextWidgetInfo.INSTANCE);
                            }
                        }
                    }
                }
                FragmentActivity deniedActivity = this.getActivity();
                if (deniedActivity != null) {
                    WidgetUtil.Companion.onPermissionDenied(deniedActivity, requestCode);
                }
            } else {
                FragmentActivity activity = this.getActivity();
                if (activity != null) {
                    WidgetUtil.Companion.onPermissionResult(activity, requestCode);
                }
            }
            // Codes 3 and 4 match the requestCallPermission calls for WhatsApp voice and video in
            // onActionSelected. A denial leaves the dialog open.
            if (requestCode == 3) {
                if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Context context = this.getContext();
                    if (context != null) {
                        // 224: mask of the parameters left at their defaults
                        AnalyticsManager.reportEvent$default(AnalyticsManager.INSTANCE, context, AnalyticsEventType.click, "user_clicks_call_permission", true, "true", 224);
                    }
                    ContactActionsViewModel contactActionsViewModel = this.viewModel;
                    // The view model still holds the contactActions stored by onActionSelected
                    // before the request, so the call goes to the contact that was chosen.
                    contactActionsViewModel.startVoipCall();
                    context = this.getContext();
                    if (context != null) {
                        // A grant starts the phone permission's try count afresh.
                        WidgetUtil.Companion.onPermissionResult(context, requestCode);
                    }
                    // The dialog closes as on the direct call path.
                    this.closeDialog();
                }
                // Returning here keeps code 3 from reaching the code 4 check.
                return;
            }
            if (requestCode == 4) {
                if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Context context = this.getContext();
                    if (context != null) {
                        AnalyticsManager.reportEvent$default(AnalyticsManager.INSTANCE, context, AnalyticsEventType.click, "user_clicks_call_permission", true, "true", 224);
                    }
                    ContactActionsViewModel contactActionsViewModel = this.viewModel;
                    contactActionsViewModel.startVideoCall();
                    context = this.getContext();
                    if (context != null) {
                        WidgetUtil.Companion.onPermissionResult(context, requestCode);
                    }
                    this.closeDialog();
                }
            }
        }
        catch (Throwable e) {
            // Errors are reported with the application context. If the fragment is detached, the
            // report is skipped.
            Context context = this.getActivity();
            if (context != null && (context = context.getApplicationContext()) != null) {
                ErrorReporter.INSTANCE.report(context, e, "ActionPanelFragment_onRequestPermissionsResult", NextWidgetInfo.INSTANCE);
            }
        }
    }

    /**
     * Clears the listener before finishing so no further row tap is handled. It closes the whole
     * host activity, not just this fragment.
     */
    public final void closeDialog() {
        ContactActionsAdapter contactActionsAdapter = this.adapter;
        if (contactActionsAdapter != null) {
            contactActionsAdapter.actionListener = null;
        }
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public final void onActionSelected(ContactActions contactActions, String id) {
        ContactActionsViewModel contactActionsViewModel = this.viewModel;
        contactActionsViewModel.contactActions = contactActions;
        switch (id) {
            case "vnd.android.cursor.item/vnd.com.whatsapp.voip.call": {
                // Without CALL_PHONE the call is deferred: the request is sent and the method
                // returns with the dialog still open, and onRequestPermissionsResult finishes the
                // job.
                if (ContextCompat.checkSelfPermission(this.requireContext(), "android.permission.CALL_PHONE") != PackageManager.PERMISSION_GRANTED) {
                    this.requestCallPermission(3);
                    return;
                }
                contactActionsViewModel.startVoipCall();
                this.closeDialog();
                return;
            }
            // The messaging branches need no permission. closeDialog runs after the catch, so the
            // dialog closes even if starting the activity failed.
            case "whatsapp message": {
                try {
                    Application application = contactActionsViewModel.application;
                    // 240: mask of the parameters left at their defaults
                    AnalyticsManager.reportEvent$default(AnalyticsManager.INSTANCE, application, AnalyticsEventType.click, "whatsapp_msg_action_panel", true, null, 240);
                    ContactActions selected = contactActionsViewModel.contactActions;
                    Uri uri = Uri.parse("smsto:" + (selected != null ? selected.phoneNumber : null));
                    Intent intent = new Intent("android.intent.action.SENDTO", uri);
                    // setPackage limits the SENDTO intent to WhatsApp, and the chooser wraps it
                    // with an empty title.
                    intent.setPackage("com.whatsapp");
                    // FLAG_ACTIVITY_NEW_TASK is needed on both intents because they are started
                    // from the Application context, not from an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Intent chooser = Intent.createChooser(intent, "");
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    contactActionsViewModel.application.startActivity(chooser);
                    // Runs only after startActivity returned without throwing.
                    contactActionsViewModel.onActionHandled();
                }
                catch (Throwable e) {
                    ErrorReporter.INSTANCE.report(contactActionsViewModel.application, e, "ContactActionsViewModel_sendWhatsappSms", NextWidgetInfo.INSTANCE);
                }
                this.closeDialog();
                return;
            }
            case "sms native": {
                try {
                    Application application = contactActionsViewModel.application;
                    AnalyticsManager.reportEvent$default(AnalyticsManager.INSTANCE, application, AnalyticsEventType.click, "sms_contact_action_panel", true, null, 240);
                    ContactActions selected = contactActionsViewModel.contactActions;
                    Uri uri = Uri.parse("smsto:" + (selected != null ? selected.phoneNumber : null));
                    // No package is set, so any app that handles SENDTO with an smsto URI can take
                    // it.
                    Intent intent = new Intent("android.intent.action.SENDTO", uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    contactActionsViewModel.application.startActivity(intent);
                    contactActionsViewModel.onActionHandled();
                }
                catch (Throwable e) {
                    ErrorReporter.INSTANCE.report(contactActionsViewModel.application, e, "ContactActionsViewModel_sendSmsNative", NextWidgetInfo.INSTANCE);
                }
                this.closeDialog();
                return;
            }
            // Same flow as the voice call, with code 4 and startVideoCall.
            case "vnd.android.cursor.item/vnd.com.whatsapp.video.call": {
                if (ContextCompat.checkSelfPermission(this.requireContext(), "android.permission.CALL_PHONE") != PackageManager.PERMISSION_GRANTED) {
                    this.requestCallPermission(4);
                    return;
                }
                contactActionsViewModel.startVideoCall();
                this.closeDialog();
                return;
            }
            default:
        }
    }

    /**
     * Must run after binding and viewModel exist. Errors are caught and reported, so the view can
     * come up without an adapter.
     */
    public final void setupAdapter() {
        try {
            ContactActionsViewModel contactActionsViewModel = this.viewModel;
            Contact contact = this.contact;
            if (contact == null) {
                // A null contact is replaced so that loadContactActions always receives an
                // instance.
                contact = new Contact();
            }
            this.contactActions = contactActionsViewModel.loadContactActions(contact);
            ContactActionsBinding contactActionsBinding = this.binding;
            RecyclerView recyclerView = contactActionsBinding == null ? null : contactActionsBinding.contactActionsRecycler;
            if (recyclerView != null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(this.requireContext(), LinearLayoutManager.VERTICAL, false));
            }
            ContactActions actions = this.contactActions;
            if (actions == null) {
                // A null result becomes an empty ContactActions (empty list, zero numbers), so the
                // adapter gets an empty list.
                ArrayList<String> list = new ArrayList<>();
                actions = new ContactActions("", list, 0L, 0L);
            }
            // The adapter is created and attached to the recycler before the listener is set, so
            // no tap can reach this fragment before it is fully set up.
            ContactActionsAdapter contactActionsAdapter = this.adapter = new ContactActionsAdapter(actions);
            contactActionsBinding = this.binding;
            recyclerView = contactActionsBinding == null ? null : contactActionsBinding.contactActionsRecycler;
            if (recyclerView != null) {
                recyclerView.setAdapter(contactActionsAdapter);
            }
            contactActionsAdapter = this.adapter;
            if (contactActionsAdapter != null) {
                contactActionsAdapter.actionListener = this;
            }
        }
        catch (Throwable e) {
            Context context = this.getActivity();
            if (context != null && (context = context.getApplicationContext()) != null) {
                ErrorReporter.INSTANCE.report(context, e, "ContactActionsFragment_setObservers", NextWidgetInfo.INSTANCE);
            }
        }
    }

    /**
     * Must run after setupAdapter, since the observer may act on the adapter or dialog state once
     * a result arrives.
     */
    public final void observeActions() {
        try {
            ContactActionsBinding contactActionsBinding = this.binding;
            if (contactActionsBinding != null) {
                View linearLayout = contactActionsBinding.chooseContactActionLy;
                if (linearLayout != null) {
                    // Taps on the header layout go to a ContactActionsClickListener built with
                    // this fragment and selector 0.
                    linearLayout.setOnClickListener(new ContactActionsClickListener(this, 0));
                }
            }
            ContactActionsViewModel contactActionsViewModel = this.viewModel;
            LiveData liveData = contactActionsViewModel.actionResult;
            if (liveData != null) {
                // Observing with the view lifecycle owner removes the observer in onDestroyView,
                // so a recreated view does not register a second one.
                liveData.observe(this.getViewLifecycleOwner(), new ActionObserver(this, 1));
            }
        }
        catch (Throwable e) {
            Context context = this.getActivity();
            if (context != null && (context = context.getApplicationContext()) != null) {
                ErrorReporter.INSTANCE.report(context, e, "ContactActionsFragment_setObservers", NextWidgetInfo.INSTANCE);
            }
        }
    }

    public final void initTitle() {
        try {
            // The title is looked up in AppSettings under the key "action_title", with
            // R.string.widget_action_title passed as well.
            AppSettings appSettings = AppSettings.Companion.get(this.requireContext());
            ContactActionsBinding contactActionsBinding = this.binding;
            TextView titleView = contactActionsBinding == null ? null : contactActionsBinding.chooseContactActionTv;
            // The weak reference does not keep the text view alive after the view is destroyed. If
            // binding is null, the reference holds null.
            WeakReference<TextView> weakReference = new WeakReference<>(titleView);
            appSettings.bindText(weakReference, "action_title", R.string.widget_action_title);
        }
        catch (Throwable e) {
            ErrorReporter.INSTANCE.report(this.getContext(), e, "ContactActionsFragment_initStrings", NextWidgetInfo.INSTANCE);
        }
    }

    /**
     * Logs a view event and then asks for CALL_PHONE through the fragment's own
     * requestPermissions, so the result returns to this fragment's onRequestPermissionsResult with
     * the same code.
     */
    public final void requestCallPermission(int requestCode) {
        Context context = this.getContext();
        if (context != null) {
            AnalyticsManager.reportEvent$default(AnalyticsManager.INSTANCE, context, AnalyticsEventType.view, "user_clicks_call_permission", true, null, 240);
        }
        String[] stringArray = new String[]{"android.permission.CALL_PHONE"};
        this.requestPermissions(stringArray, requestCode);
    }
}
