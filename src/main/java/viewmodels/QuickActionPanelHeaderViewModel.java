package viewmodels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.settings.SettingsHolder;
import contacts.Contact;

/**
 * The contact dialog's header: the tapped contact (handed over by DialogActivity through SettingsHolder)
 * as its name (contactInfo), photo uri (imageInfo), number (callState) and initials (panelState).
 */
public final class QuickActionPanelHeaderViewModel extends AndroidViewModel {
    public final Application application;
    public Contact selectedContact;
    public final MutableLiveData<String> contactInfo = new MutableLiveData<>();
    public final MutableLiveData<String> imageInfo = new MutableLiveData<>();
    public final MutableLiveData<String> callState = new MutableLiveData<>();
    public final MutableLiveData<String> panelState = new MutableLiveData<>();

    public QuickActionPanelHeaderViewModel(Application application) {
        super(application);
        this.application = application;
        SettingsHolder holder = SettingsHolder.provider.getInstance(application);
        selectedContact = holder != null && holder.store != null ? holder.store : new Contact();
        String name = selectedContact.name;
        contactInfo.setValue(name);
        imageInfo.setValue(selectedContact.photoUri);
        callState.setValue(selectedContact.phoneNumber);
        // The first three letters, as the widget's slots show them (the view is all caps).
        panelState.setValue(name == null || name.trim().isEmpty() ? "" : name.length() >= 3 ? name.substring(0, 3) : name);
    }
}
