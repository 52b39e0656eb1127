/*
 * Holds the survey answers for the host activity's lifetime, shared by the age, gender and
 * interest screens through the activity's ViewModelStore.
 */
package app.survey;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

public final class SurveyViewModel extends ViewModel {
    public MutableLiveData<String> gender = new MutableLiveData<>();
    public MutableLiveData<String> age = new MutableLiveData<>();
    public MutableLiveData<List<String>> interests = new MutableLiveData<>();

    public SurveyViewModel() {
        // gender and age start as empty strings, while interests starts with no value at all.
        this.gender.setValue("");
        this.age.setValue("");
    }
}
