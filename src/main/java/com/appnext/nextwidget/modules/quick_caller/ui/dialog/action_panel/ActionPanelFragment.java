/*
 * Shows an action panel with four actions (call, choose action, edit, view) for one stored
 * contact, and reacts to the results of permission requests. onCreateView gets a fragment-scoped
 * view model, binds each child view by ID, reads the contact from SettingsHolder and calls
 * setObservers. setObservers links the view model's four text LiveData to observers and puts a
 * click listener on each action image. onRequestPermissionsResult shows a settings snackbar on
 * denial and updates WidgetUtil's permission state; for request code 2 it goes on to call the
 * stored contact once permission is granted. Most failures go to ErrorReporter instead of
 * propagating.
 */
package com.appnext.nextwidget.modules.quick_caller.ui.dialog.action_panel;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import actionpanel.ActionPanelClickListener;
import actionpanel.ActionPanelViewModel;

import analytics.AnalyticsEventType;
import analytics.AnalyticsManager;

import app.dailyactivity.TitleTextObserver;

import coroutines.CoroutineBuildersKt;

import app.clicklisteners.SurveyClickListener;
import app.clicklisteners.WidgetClickListener;

import coroutines.AppDispatchers;

import dailyactivity.MultiActionClickListener;

import bindings.ActionPanelBinding;

import kotlin.jvm.internal.Intrinsics;

import contacts.Contact;

import app.nextwidget.NextWidgetInfo;

import errors.ErrorReporter;

import room.CallContactTextObserver;
import app.util.SwitchCallback;
import app.util.ViewCallback;

import app.settings.SettingsHolder;

import widget.WidgetUtil;

public final class ActionPanelFragment extends Fragment {
    
    /**
     * Set once in onCreateView; every later use null-checks it, because it stays null if view
     * lookup never reached the end.
     */
    public ActionPanelBinding binding;
    public ActionPanelViewModel viewModel;
    /**
     * The contact the actions apply to, taken from SettingsHolder's store. It is null when no
     * holder is returned, and then the call-after-grant path does nothing.
     */
    public Contact contactItem;
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // ViewModelProvider(this) scopes the view model to this fragment, so it survives
        // configuration changes and is shared by all of this fragment's observers.
        this.viewModel = (new ViewModelProvider(this)).get(ActionPanelViewModel.class);
        View view = inflater.inflate(com.nextwidget.gp.R.layout.action_panel_fragment, container, false);
        // missingId is updated before each lookup, so when a lookup returns null the nested checks
        // fall through to the end holding the ID of the first absent view.
        int missingId = com.nextwidget.gp.R.id.call_contact;
        ImageView callContact = (ImageView)ViewBindings.findChildViewById(view, missingId);
        if(callContact != null) {

            missingId = com.nextwidget.gp.R.id.call_contact_tv;
            TextView callContactTv = (TextView)ViewBindings.findChildViewById(view, missingId);
            if(callContactTv != null) {

                missingId = com.nextwidget.gp.R.id.choose_action;
                ImageView chooseAction = (ImageView)ViewBindings.findChildViewById(view, missingId);
                if(chooseAction != null) {

                    missingId = com.nextwidget.gp.R.id.choose_action_tv;
                    TextView chooseActionTv = (TextView)ViewBindings.findChildViewById(view, missingId);
                    if(chooseActionTv != null) {

                        missingId = com.nextwidget.gp.R.id.divider;
                        LinearLayout divider = (LinearLayout)ViewBindings.findChildViewById(view, missingId);
                        if(divider != null) {
                            
                            missingId = com.nextwidget.gp.R.id.edit_contact;
                            ImageView editContact = (ImageView)ViewBindings.findChildViewById(view, missingId);
                            if(editContact != null) {

                                missingId = com.nextwidget.gp.R.id.edit_contact_tv;
                                TextView editContactTv = (TextView)ViewBindings.findChildViewById(view, missingId);
                                if(editContactTv != null) {
                                    // The inflated root must be a ConstraintLayout. It is passed
                                    // twice, as the binding's root and as the container that the
                                    // denial snackbar uses.
                                    ConstraintLayout root = (ConstraintLayout)view;

                                    missingId = com.nextwidget.gp.R.id.view_contact;
                                    ImageView viewContact = (ImageView)ViewBindings.findChildViewById(view, missingId);
                                    if (viewContact != null) {

                                        missingId = com.nextwidget.gp.R.id.view_contact_tv;
                                        TextView viewContactTv = (TextView)ViewBindings.findChildViewById(view, missingId);
                                        if(viewContactTv != null) {
                                            this.binding = new ActionPanelBinding(root, callContact, callContactTv, chooseAction, chooseActionTv, editContact, editContactTv, root, viewContact, viewContactTv);
                                            // Reading settings and wiring observers are guarded,
                                            // so a failure is reported but the view is still
                                            // returned, possibly with contactItem null and some
                                            // listeners unset.
                                            try {
                                                SettingsHolder holder = SettingsHolder.provider.get(requireContext());
                                                Contact contact;
                                                if (holder != null) {
                                                    contact = holder.store;
                                                } else {
                                                    contact = null;
                                                }
                                                this.contactItem = contact;

                                                setObservers();
                                            } catch (Throwable e) {
                                                ErrorReporter.reporter.report(getContext(), e, "ActionPanelFragment_onCreateView", NextWidgetInfo.INSTANCE);
                                            }

                                            ActionPanelBinding currentBinding = this.binding;
                                            return (currentBinding != null ? currentBinding.root : null);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a required child view is absent; this exception is thrown outside the
        // try, is not reported, and names that ID's resource entry.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");

        try {
            permissionResult: {
                // Only the first entry of grantResults is examined, so only the first requested
                // permission decides the branch.
                if (!(grantResults.length == 0)) {
                    // -1 means the permission was denied
                    if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        FragmentActivity activity = this.getActivity();
                        if (activity != null) {
                            ActionPanelBinding currentBinding = this.binding;
                            if (currentBinding != null) {
                                ConstraintLayout containerLayout = currentBinding.container;
                                if (containerLayout != null) {
                                    try {
                                        // The snackbar work runs as a coroutine on the main
                                        // dispatcher. A failure to launch it is reported under the
                                        // WidgetUtil tag, and the onPermissionDenied call below
                                        // still runs.
                                        CoroutineBuildersKt.launch(AppDispatchers.INSTANCE, AppDispatchers.main, new WidgetUtil.Companion.SnackbarSettingsCoroutine(requestCode, activity, containerLayout, true, null), 2);
                                    } catch (Throwable e) {
                                        ErrorReporter.reporter.report(activity, e, "WidgetUtil_makeSnackBarGoToSettings", NextWidgetInfo.INSTANCE);
                                    }
                                }
                            }
                        }

                        FragmentActivity deniedActivity = this.getActivity();
                        if (deniedActivity != null) {
                            WidgetUtil.Companion.onPermissionDenied(deniedActivity, requestCode);
                        }
                        // Leaving the labelled block skips the granted update below, so a denial
                        // records only onPermissionDenied.
                        break permissionResult;
                    }
                }

                // Reached whenever the first result was not PERMISSION_DENIED; WidgetUtil is told
                // the request was granted.
                FragmentActivity grantedActivity = this.getActivity();
                if (grantedActivity != null) {
                    WidgetUtil.Companion.onPermissionGranted(grantedActivity, requestCode);
                }
            }

            // Request code 2 is the one tied to calling. After the general handling above, a grant
            // logs the call-permission click and places the call to the stored contact; any other
            // code ends the method here.
            if (requestCode == 2) {
                // 0 means the permission was granted
                if (!(grantResults.length == 0) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Context context = this.getContext();
                    if (context != null) {
                        // The analytics event is logged only while a context is available, and it
                        // does not depend on whether the call below succeeds.
                        AnalyticsManager.reportEvent$default(AnalyticsManager.instance, context, AnalyticsEventType.click, "user_clicks_call_permission", true, "true", 224);
                    }

                    ActionPanelBinding currentBinding = this.binding;
                    if (currentBinding != null) {
                        ConstraintLayout root = currentBinding.root;
                        if (root != null) {
                            Contact contact = this.contactItem;
                            if(contact != null) {
                                // A null view model throws here; the outer catch reports it, so no
                                // call is made and the later onPermissionGranted call is skipped.
                                ActionPanelViewModel currentViewModel = this.viewModel;
                                if (currentViewModel != null) {
                                    currentViewModel.onClickCallContact(root, contact);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("mActionPanelViewModel");
                                    throw null;
                                }
                            }
                        }
                    }

                    Context afterGrantContext = this.getContext();
                    if (afterGrantContext != null) {
                        // A grant starts the phone permission's try count afresh.
                        WidgetUtil.Companion.onPermissionGranted(afterGrantContext, requestCode);
                    }
                }

                return;
            }

        } catch (Throwable e) {
            // Reports through the activity's application context; if the fragment has no activity,
            // the error is dropped without a report.
            Context activityContext;
            if ((activityContext = this.getActivity()) != null) {
                Context context = activityContext.getApplicationContext();
                if (context != null) {
                    ErrorReporter.reporter.report(context, e, "ActionPanelFragment_onRequestPermissionsResult", NextWidgetInfo.INSTANCE);
                }
            }
        }

    }

    /**
     * Links each of the view model's four text LiveData to an observer bound to the view lifecycle
     * owner, so updates stop once the view is destroyed, then puts a click listener on each of the
     * four action images. All steps share one try in order, so a failure at any step leaves every
     * later observer and listener unset.
     */
    public final void setObservers() {
        try {
            ActionPanelViewModel currentViewModel = this.viewModel;
            if (currentViewModel != null) {
                currentViewModel.callContactText.observe(this.getViewLifecycleOwner(), new CallContactTextObserver(this, 1));
            } else {
                // A null view model throws the Kotlin uninitialized-property exception, which the
                // catch at the end reports.
                Intrinsics.throwUninitializedPropertyAccessException("mActionPanelViewModel");
                throw null;
            }

            currentViewModel = this.viewModel;
            if (currentViewModel != null) {
                currentViewModel.chooseActionText.observe(this.getViewLifecycleOwner(), new SwitchCallback(this, 2));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mActionPanelViewModel");
                throw null;
            }

            currentViewModel = this.viewModel;
            if (currentViewModel != null) {
                currentViewModel.editContactText.observe(this.getViewLifecycleOwner(), new ViewCallback(this, 2));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mActionPanelViewModel");
                throw null;
            }

            currentViewModel = this.viewModel;
            if (currentViewModel != null) {
                currentViewModel.viewContactText.observe(this.getViewLifecycleOwner(), new TitleTextObserver(this, 1));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mActionPanelViewModel");
                throw null;
            }

            // Each binding field is read again and null-checked; a null binding or view only skips
            // that one listener.
            ActionPanelBinding currentBinding = this.binding;
            View target;

            if (currentBinding != null) {
                target = currentBinding.callContact;
                if (target != null) {
                    target.setOnClickListener(new ActionPanelClickListener(this, 0));
                }
            }

            currentBinding = this.binding;
            if (currentBinding != null) {
                target = currentBinding.chooseAction;
                if (target != null) {
                    target.setOnClickListener(new MultiActionClickListener(this, 2));
                }
            }

            currentBinding = this.binding;
            if (currentBinding != null) {
                target = currentBinding.editContact;
                if (target != null) {
                    target.setOnClickListener(new WidgetClickListener(this, 2));
                }
            }

            currentBinding = this.binding;
            if (currentBinding != null) {
                target = currentBinding.viewContact;
                if (target != null) {
                    target.setOnClickListener(new SurveyClickListener(this, 2));
                }
            }

        } catch (Throwable e) {
            // Same reporting path as in onRequestPermissionsResult: the error is reported only
            // while an activity is attached.
            Context context;
            if((context = this.getActivity()) != null) {
                Context applicationContext = context.getApplicationContext();
                if(applicationContext != null) {
                    ErrorReporter.reporter.report(applicationContext, e, "ActionPanelFragment_setObservers", NextWidgetInfo.INSTANCE);
                }
            }

        }

    }

}
