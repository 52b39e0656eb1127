package viewmodels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.settings.SettingsHolder;
import contacts.Contact;

/**
 * The contact dialog's header: the tapped contact (handed over by DialogActivity through SettingsHolder)
 * as its name, photo uri, number and initials.
 */
public final class QuickActionPanelHeaderViewModel extends AndroidViewModel {
    public final Application application;
    public Contact selectedContact;
    public final MutableLiveData<String> name = new MutableLiveData<>();
    public final MutableLiveData<String> photoUri = new MutableLiveData<>();
    public final MutableLiveData<String> number = new MutableLiveData<>();
    public final MutableLiveData<String> initials = new MutableLiveData<>();

    public QuickActionPanelHeaderViewModel(Application application) {
        super(application);
        this.application = application;
        SettingsHolder holder = SettingsHolder.provider.getInstance(application);
        // With nothing handed over, an empty Contact stands in, so the reads below do not need a
        // null check on it.
        selectedContact = holder != null && holder.store != null ? holder.store : new Contact();
        String contactName = selectedContact.name;
        name.setValue(contactName);
        photoUri.setValue(selectedContact.photoUri);
        number.setValue(selectedContact.phoneNumber);
        // The first three letters, as the widget's slots show them (the view is all caps).
        initials.setValue(contactName == null || contactName.trim().isEmpty() ? "" : contactName.length() >= 3 ? contactName.substring(0, 3) : contactName);
    }
}
