/*
 * Settings screen that lets the user fill, clear, reorder and save the contact slots used by the
 * quick caller widgets. onCreateView binds four views, then setupRecyclerView starts a database
 * load and wires the adapter and drag helper, and setObservers pushes the view model's titles and
 * every loaded list into the views. Add and edit taps both end in the system contact picker under
 * request code 1, either directly or after a READ_CONTACTS grant. onActivityResult writes the
 * picked contact into the row recorded beforehand in pendingPosition or the view model's
 * selectedPosition. The fragment, adapter and touch callback share one contacts list, which
 * updateContactList saves after each pick and on every pause.
 */
package app.contacts;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.viewbinding.ViewBindings;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.nextwidget.gp.R;

import java.util.ArrayList;

import analytics.AnalyticsEventType;
import analytics.AnalyticsManager;
import app.nextwidget.NextWidgetInfo;
import coroutines.CoroutineBuildersKt;
import bindings.QuickCallerSettingsBinding;
import coroutines.AppDispatchers;
import errors.ErrorReporter;
import contacts.Contact;
import widget.ContactLookupActivity;
import widget.PrefsManager;
import widget.WidgetUtil;
import widget.WidgetUtil.Companion.SnackbarSettingsCoroutine;

public final class QuickCallerSettingsFragment extends Fragment implements ContactsListAdapter.ContactActionListener {

    public static final int DEFAULT_TAB = 0;
    public QuickCallerViewModel mQuickCallerViewModel;
    /**
     * One list instance shared with the adapter and the touch callback; setupRecyclerView and the
     * contactsLiveData observer reassign it in all three together, and updateContactList reads it
     * back from the adapter.
     */
    public ArrayList<Contact> contacts = new ArrayList<>();
    /**
     * Row that the next picked contact fills; onAddClick sets it, and onActivityResult overwrites
     * it from the view model's selectedPosition when an edit is pending. It starts at -1 and is
     * not reset after a pick.
     */
    public int pendingPosition = -1;
    public ContactsListAdapter contactsAdapter;
    public QuickCallerSettingsBinding binding;
    /**
     * Null when the binding has no recycler view, in which case drag requests are ignored.
     */
    public ItemTouchHelper itemTouchHelper;
    public ContactsTouchCallback touchCallback;

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Only a picker result (request code 1) that came back OK with a contact URI is
            // handled; a cancelled pick changes nothing here.
            if (requestCode == 1 && resultCode == Activity.RESULT_OK && (data != null ? data.getData() : null) != null) {
                data.getData();

                Contact contact = ContactLookupActivity.CONTACT_READER.read(requireActivity(), data.getData());
                int selectedPosition = mQuickCallerViewModel.selectedPosition;
                // The edit flow wins over the add flow: an edit on row 2 sets selectedPosition to
                // 2, so pendingPosition becomes 2 even if an earlier add left it at 4.
                if (selectedPosition != -1) { pendingPosition = selectedPosition; }
                String phoneNumber = contact.phoneNumber;

                // A contact without a phone number is rejected with a toast, and the row keeps its
                // old contact.
                if (phoneNumber == null || phoneNumber.length() == 0) {
                    Toast.makeText(requireContext(), "This Contact doesn't have valid phone number", Toast.LENGTH_LONG).show();
                } else {
                    int position = pendingPosition;
                    String displayName = contact.name;
                    String contactId = contact.id;
                    String photoUri = contact.photoUri;
                    try {
                        ContactsListAdapter adapter = this.contactsAdapter;
                        if (adapter != null) {
                            // A null adapter skips the row update, but the list is still saved
                            // below.
                            adapter.updateContact(position, displayName, phoneNumber, contactId, photoUri);
                        }
                        // Saves the whole list right after the row changes, so the database and
                        // widgets reflect the pick without waiting for onPause.
                        updateContactList();
                    } catch (Throwable t) {
                        Context context = getActivity();
                        if (context != null) {
                            Context applicationContext = context.getApplicationContext();
                            if (applicationContext != null) {
                                ErrorReporter.INSTANCE.report(applicationContext, t, "QuickCallerSettingsFragment_setObservers", NextWidgetInfo.INSTANCE);
                            }
                        }
                    }
                }

                // Cleared after every accepted result, including a rejected contact with no phone
                // number, so a later add tap is not mistaken for an edit.
                mQuickCallerViewModel.selectedPosition = -1;
            }
        } catch (Throwable t) {
            ErrorReporter.INSTANCE.report(getContext(), t, "QuickCallerSettingsFragment_setObservers", NextWidgetInfo.INSTANCE);
        }

        // Reached even when the handling above threw, because every failure there is caught and
        // reported.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Scoped to this fragment as owner, so the same instance and its LiveData survive a
        // configuration change.
        mQuickCallerViewModel = new ViewModelProvider(this).get(QuickCallerViewModel.class);

        View view = inflater.inflate(R.layout.quick_caller_fragment, container, false);

        int id = R.id.back_btn;
        // Each required view is looked up in turn; the first one not found drops out of the nested
        // checks to the exception at the end.
        ImageView backBtn = ViewBindings.findChildViewById(view, R.id.back_btn);
        if (backBtn != null) {
            // id tracks the ID currently being looked up, so the exception below names the first
            // view that is missing from the layout.
            id = R.id.contacts_recycler_view;
            RecyclerView contactsRecyclerView = ViewBindings.findChildViewById(view, R.id.contacts_recycler_view);
            if (contactsRecyclerView != null) {
                id = R.id.fragment_header;
                TextView fragmentHeader = ViewBindings.findChildViewById(view, R.id.fragment_header);
                if (fragmentHeader != null) {
                    id = R.id.fragment_sub_header;
                    TextView fragmentSubHeader = ViewBindings.findChildViewById(view, R.id.fragment_sub_header);
                    if (fragmentSubHeader != null) {
                        // The inflated root doubles as rootLayout, the snackbar host used when a
                        // permission is denied.
                        ConstraintLayout rootLayout = (ConstraintLayout) view;
                        binding = new QuickCallerSettingsBinding(rootLayout,backBtn,contactsRecyclerView,fragmentHeader,fragmentSubHeader,rootLayout);

                        // Setup failures are reported but the view is still returned, so the
                        // screen opens with whatever was wired before the failure.
                        try {
                            setupRecyclerView();
                            setObservers();
                        } catch (Throwable t) {
                            Context context = getActivity();
                            if (context != null) {
                                Context applicationContext = context.getApplicationContext();
                                if (applicationContext != null) {
                                    ErrorReporter.INSTANCE.report(applicationContext, t, "QuickCallerSettingsFragment_onCreateView", NextWidgetInfo.INSTANCE);
                                }
                            }
                        }
                        
                        return binding != null ? binding.root : null;
                    }
                }
            }
        }

        // Example: if the header TextView is absent, id holds fragment_header and the message
        // names that resource.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Saving on every pause persists removals and drag reorders made since the last pick.
        updateContactList();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            // A denial shows a settings snackbar and calls the shared denied handler; any other
            // outcome, including an empty result array, goes to the granted handler.
            if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                // Make snackbar for permission denied and take to settings
                QuickCallerSettingsBinding binding = this.binding;
                // Each link to the snackbar host is checked, so a missing binding or activity
                // skips the snackbar but not the denied handler below.
                if (binding != null) {
                    ConstraintLayout coordinatorLayout = binding.rootLayout;
                    if (coordinatorLayout != null) {
                        FragmentActivity activity = getActivity();
                        if (activity != null) {
                            try {
                                // Launched on the main dispatcher because the snackbar is attached
                                // to a view in this layout.
                                CoroutineBuildersKt.launch(AppDispatchers.INSTANCE, kotlinx.coroutines.Dispatchers.getMain(), new SnackbarSettingsCoroutine(requestCode, activity, coordinatorLayout, false, null), 2);
                            } catch (Throwable t) {
                                ErrorReporter.INSTANCE.report(activity, t, "WidgetUtil_makeSnackBarGoToSettings", NextWidgetInfo.INSTANCE);
                            }
                        }
                    }
                }

                FragmentActivity activity = getActivity();
                if (activity != null) {
                    WidgetUtil.Companion.onPermissionDenied(activity, requestCode);
                }
            } else {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    WidgetUtil.Companion.onPermissionGranted(activity, requestCode);
                }
            }

            // Code 1 is the READ_CONTACTS request from onAddClick or onEditClick; once it is
            // granted, the picker opens under the same code, so its result reaches
            // onActivityResult and fills the row recorded before asking.
            if (requestCode == 1) {
                if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent pickContactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    // FLAG_ACTIVITY_NO_HISTORY keeps the picker out of the back stack once the
                    // user leaves it.
                    pickContactIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    startActivityForResult(pickContactIntent, 1);
                }
            }

        } catch (Throwable t) {
            Context context = getActivity();
            if (context != null) {
                Context applicationContext = context.getApplicationContext();
                if (applicationContext != null) {
                    ErrorReporter.INSTANCE.report(applicationContext, t, "QuickCallerSettingsFragment_setObservers", NextWidgetInfo.INSTANCE);
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Context context = getContext();
        if (context != null) {
            // Logs a screen view each time the fragment resumes, including returns from the
            // contact picker.
            AnalyticsManager.logEvent(AnalyticsManager.INSTANCE, context, AnalyticsEventType.view, "view_caller_settings", true, null, 240);
        }
    }

    @Override
    public final void onRemoveClick(int position) {
        try {
            QuickCallerViewModel viewModel = this.mQuickCallerViewModel;
            ContactsListAdapter adapter = this.contactsAdapter;
            // Without an adapter yet, a new one over the local list is made to carry out the
            // clear; it is not attached to the view.
            if (adapter == null) {
                adapter = new ContactsListAdapter(this, this.contacts);
            }
            try {
                Application application = viewModel.application;
                if (application != null) {
                    AnalyticsManager.logEvent(AnalyticsManager.INSTANCE, application, AnalyticsEventType.view, "removed_from_contacts", true, null, 240);
                }
                // The cleared slot reaches the database on the next pick or pause, through
                // updateContactList.
                adapter.clearContact(position);
            } catch (Throwable t) {
                ErrorReporter.INSTANCE.report(viewModel.application, t, "QuickCallerViewModel_removeBtnClicked", NextWidgetInfo.INSTANCE);
            }
        } catch (Throwable t) {
            Context context = getActivity();
            if (context != null) {
                Context applicationContext = context.getApplicationContext();
                if (applicationContext != null) {
                    ErrorReporter.INSTANCE.report(applicationContext, t, "QuickCallerSettingsFragment_setObservers", NextWidgetInfo.INSTANCE);
                }
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void setupRecyclerView() {
        try {
            // Initialize data
            QuickCallerViewModel viewModel = mQuickCallerViewModel;
            try {
                // The load runs asynchronously, so the value read just below is the one already in
                // the LiveData, at first the empty list set by the view model constructor; the
                // stored rows arrive later through the observer set in setObservers.
                CoroutineBuildersKt.handleJob(CoroutineBuildersKt.launch(AppDispatchers.INSTANCE, null, new LoadContactsFromDbJob(viewModel, null), 3));
            } catch (Throwable t) {
                ErrorReporter.INSTANCE.report(viewModel.application, t, "QuickCallerViewModel_getAllContactsFromDB", NextWidgetInfo.INSTANCE);
            }
            ArrayList<Contact> tempContacts = viewModel.contactsLiveData.getValue();
            // A null value, such as the one posted when the DAO is missing, falls back to a fresh
            // empty list, so the adapter never receives null here.
            if (tempContacts != null) { contacts = tempContacts; }
            else { contacts = new ArrayList<>(); }

            // Initialize layout manager and divider
            QuickCallerSettingsBinding binding = this.binding;
            if (binding != null) {
                RecyclerView contactsRecyclerView = binding.contactsRecyclerView;
                if (contactsRecyclerView != null) {
                    requireContext();
                    // A LinearLayoutManager on the context alone is vertical.
                    contactsRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
                }
            }

            if (binding != null) {
                RecyclerView contactsRecyclerView = binding.contactsRecyclerView;
                if (contactsRecyclerView != null) {
                    Context context = getContext();
                    // DividerItemDecoration.VERTICAL matches the vertical layout manager and draws
                    // a line between stacked rows.
                    final DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
                    Drawable dividerDrawable = getResources().getDrawable(R.drawable.divider_contcts, null);
                    if (dividerDrawable == null) {
                        // This throw lands in the outer catch, so a missing divider also leaves
                        // the list without an adapter or drag helper.
                        throw new IllegalArgumentException("Drawable cannot be null.");
                    } else {
                        itemDecoration.setDrawable(dividerDrawable);
                        contactsRecyclerView.addItemDecoration(itemDecoration);
                    }
                }
            }

            // Initialize adapter
            contactsAdapter = new ContactsListAdapter(this, this.contacts);
            QuickCallerSettingsBinding binding1 = this.binding;
            if (binding1 != null) {
                RecyclerView contactsListRecyclerView = binding1.contactsRecyclerView;
                if (contactsListRecyclerView != null) {
                    contactsListRecyclerView.setAdapter(contactsAdapter);
                }
            }

            // Initialize ItemTouchHelper for drag and drop
            touchCallback = new ContactsTouchCallback();
            // The callback gets the same list instance the adapter displays, so the two stay in
            // step until the observer replaces both.
            touchCallback.contacts = contacts;
            
            // Create ItemTouchHelper directly with the callback
            QuickCallerSettingsBinding binding3 = this.binding;
            if (binding3 != null && binding3.contactsRecyclerView != null) {
                itemTouchHelper = new ItemTouchHelper(touchCallback);
            } else {
                itemTouchHelper = null;
            }
            
            if (itemTouchHelper != null) {
                QuickCallerSettingsBinding binding2 = this.binding;
                // Attaching the helper to the recycler view is what lets it receive touch events;
                // onStartDrag depends on this.
                itemTouchHelper.attachToRecyclerView(binding2 != null ? binding2.contactsRecyclerView : null);
            }

        } catch (Throwable t) {
            Context context = getActivity();
            if (context != null) {
                Context applicationContext = context.getApplicationContext();
                if (applicationContext != null) {
                    ErrorReporter.INSTANCE.report(applicationContext, t, "QuickCallerSettingsFragment_setObservers", NextWidgetInfo.INSTANCE);
                }
            }
        }
    }

    public final void setObservers() {
        try {
            // Observers use the view lifecycle owner, so they stop when the view is destroyed and
            // are added again on the next onCreateView.
            mQuickCallerViewModel.quickCallerTitle.observe(getViewLifecycleOwner(), s -> {
                QuickCallerSettingsBinding binding = this.binding;
                if (binding != null) {
                    TextView title = binding.fragmentHeader;
                    if (title != null) {
                        title.setText(s);
                    }
                }
            });

            mQuickCallerViewModel.contactsTitle.observe(getViewLifecycleOwner(), s -> {
                QuickCallerSettingsBinding binding = this.binding;
                if (binding != null) {
                    TextView subTitle = binding.fragmentSubHeader;
                    if (subTitle != null) {
                        subTitle.setText(s);
                    }
                }
            });

            QuickCallerSettingsBinding binding = this.binding;
            if (binding != null) {
                View backBtn = binding.backBtn;
                if (backBtn != null) {
                    backBtn.setOnClickListener(v -> {
                        FragmentActivity activity = getActivity();
                        if (activity != null) {
                            // The back button hands off to the activity's back handling instead of
                            // popping this fragment itself.
                            activity.onBackPressed();
                        }
                    });
                }
            }

            // Each new list from the database is pushed into the adapter and the touch callback so
            // all three keep sharing one instance, and the adapter redraws its rows from it.
            mQuickCallerViewModel.contactsLiveData.observe(getViewLifecycleOwner(), newContacts -> {
                // A null list from the load job is stored as is, leaving the adapter with a null
                // list, which updateContactList then treats as empty and does not save.
                contacts = newContacts;
                if (contactsAdapter != null) {
                    contactsAdapter.contacts = contacts;
                    contactsAdapter.notifyDataSetChanged();
                }
                if (touchCallback != null) {
                    touchCallback.contacts = contacts;
                }
            });
        } catch (Throwable t) {
            Context context = getActivity();
            if (context != null) {
                Context applicationContext = context.getApplicationContext();
                if (applicationContext != null) {
                    ErrorReporter.INSTANCE.report(applicationContext, t, "QuickCallerSettingsFragment_setObservers", NextWidgetInfo.INSTANCE);
                }
            }
        }
    }

    public final void updateContactList() {
        try {
            // The adapter's list is treated as the source of truth; with no adapter the local list
            // becomes empty and nothing is written. Nor is an empty list: the stored slots are never
            // removed, only cleared, so it is the snapshot of a load that has not arrived yet.
            contacts = contactsAdapter != null && contactsAdapter.contacts != null ? contactsAdapter.contacts : new ArrayList<>();
            // Example: three filled slots make a non-empty list, so one UpdateContactsJob rewrites
            // all three rows and refreshes the widgets.
            if (contactsAdapter != null) {
                ArrayList<Contact> c = contactsAdapter.contacts;
                if (c != null && !c.isEmpty()) {
                    QuickCallerViewModel viewModel = mQuickCallerViewModel;
                    try {
                        // The job receives the adapter's list itself, so edits made before the job
                        // runs are included in what it writes.
                        CoroutineBuildersKt.handleJob(CoroutineBuildersKt.launch(AppDispatchers.INSTANCE, null, new UpdateContactsJob(viewModel, c, null), 3));
                    } catch (Throwable t) {
                        ErrorReporter.INSTANCE.report(viewModel.application, t, "QuickCallerViewModel_updateContactListInDB", NextWidgetInfo.INSTANCE);
                    }
                }
            }
        } catch (Throwable t) {
            Context context = getActivity();
            if (context != null) {
                Context applicationContext = context.getApplicationContext();
                if (applicationContext != null) {
                    ErrorReporter.INSTANCE.report(applicationContext, t, "QuickCallerSettingsFragment_setObservers", NextWidgetInfo.INSTANCE);
                }
            }
        }
    }
    
    @Override
    public final void onAddClick(int position) {
        try {
            // Recorded before the permission check so a pick made after a granted permission
            // request still fills this row; a change flow that ended without a pick (a cancelled
            // picker or a denied permission) leaves its row in the view model, which is cleared here.
            pendingPosition = position;
            mQuickCallerViewModel.selectedPosition = -1;
            // With the permission held, the picker opens at once; otherwise the request result,
            // under the same code 1, opens it from onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                Intent pickContactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                // Unlike the other two picker launches, this intent carries no NO_HISTORY flag.
                startActivityForResult(pickContactIntent, 1);
            } else {
                // The request goes through the host activity, so requireContext() must be an
                // Activity; otherwise the cast throws and the tap is only reported.
                ActivityCompat.requestPermissions((Activity) requireContext(), new String[]{Manifest.permission.READ_CONTACTS}, 1);
            }
        } catch (Throwable t) {
            ErrorReporter.INSTANCE.report(getContext(), t, "QuickCallerSettingsFragment_setObservers", NextWidgetInfo.INSTANCE);
        }
    }

    @Override
    public final void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        if (itemTouchHelper != null) {
            // Does nothing when setupRecyclerView created no helper.
            itemTouchHelper.startDrag(viewHolder);
        }
    }

    @Override
    public final void onEditClick(int position) {
        try {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                Context context = getActivity();
                PrefsManager manager = PrefsManager.factory.getInstance(context != null ? context.getApplicationContext() : null);
                if (manager != null) {
                    SharedPreferences.Editor sharedEditor = manager.getEditor("quickCallerPrefs");
                    if (sharedEditor != null) {
                        // Holding the permission resets the stored triesPermissionContacts count
                        // to 0; commit writes it synchronously before the picker opens.
                        SharedPreferences.Editor edit = sharedEditor.putInt("triesPermissionContacts", 0);
                        if (edit != null) {
                            edit.commit();
                        }
                    }
                }
                // pickContact records the row in selectedPosition and opens the picker with no
                // history, so onActivityResult fills this row.
                mQuickCallerViewModel.pickContact(position, this);
            } else {
                // Recorded before asking, as pickContact does, so the picker that a grant opens
                // fills this row.
                mQuickCallerViewModel.selectedPosition = position;
                ActivityCompat.requestPermissions((Activity) requireContext(), new String[]{Manifest.permission.READ_CONTACTS}, 1);
            }
        } catch (Throwable t) {
            ErrorReporter.INSTANCE.report(getContext(), t, "QuickCallerSettingsFragment_setObservers", NextWidgetInfo.INSTANCE);
        }
    }
}
