package app.survey;

import androidx.lifecycle.d0_2;
import androidx.lifecycle.u_2;

import java.util.List;

/**
 * Shared survey answers. Gender and age start as "", while interests start unset until a non-empty
 * selection is made.
 */
public final class SurveyViewModel extends d0_2 {
    public u_2<String> gender = new u_2<>();
    public u_2<String> age = new u_2<>();
    public u_2<List<String>> interests = new u_2<>();

    public SurveyViewModel() {
        this.gender.j("");
        this.age.j("");
    }
}
