/*
 * Immutable survey answer holding age, gender and a list of interests, all required to be
 * non-null, with value-based equality, hashing and a readable string form.
 */
package app.survey;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SurveyBody {

    public final String age;

    public final String gender;

    public final List<String> interests;

    @Override
    public final int hashCode() {
        // Combines the field hashes as ((age*31 + gender)*31 + interests), so bodies that are
        // equal under equals also hash alike.
        int result = age.hashCode() * 31;
        int combined = (result + gender.hashCode()) * 31;
        return interests.hashCode() + combined;
    }

    @Override
    public final String toString() {
        return (new StringBuilder("SurveyBody(age=")).append(age).append(", gender=").append(gender).append(", interests=").append(interests).append(')').toString();
    }

    public SurveyBody(java.lang.String age, java.lang.String gender, List<String> interests) {
        // Throws at construction if any argument is null, which lets hashCode and equals use the
        // fields without null checks.
        Intrinsics.checkNotNullParameter(age, "age");
        Intrinsics.checkNotNullParameter(gender, "gender");
        Intrinsics.checkNotNullParameter(interests, "interests");
        this.age = age;
        this.gender = gender;
        this.interests = interests;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SurveyBody) {
                SurveyBody other = (SurveyBody) obj;
                // Fields are compared by value, so the interests match only with equal elements in
                // the same order.
                if (Intrinsics.areEqual(age, other.age) && Intrinsics.areEqual(gender, other.gender) && Intrinsics.areEqual(interests, other.interests)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }
}
