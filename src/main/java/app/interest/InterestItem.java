/*
 * An interest entry with a title, a drawable resource and a mutable selection flag. equals,
 * hashCode and toString cover all three values. name holds the same string as itemTitle.
 */
package app.interest;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

public final class InterestItem {

    @NonNull
    public final String itemTitle;
    @DrawableRes
    public final int itemDrawableId;
    public boolean isItemSelected;
    /** The title under the survey page's name. */
    @NonNull
    public final String name;

    public InterestItem(@NonNull String itemTitle, @DrawableRes int itemDrawableId) {
        this.itemTitle = itemTitle;
        this.name = itemTitle;
        this.itemDrawableId = itemDrawableId;
        // Every item starts unselected.
        this.isItemSelected = false;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof InterestItem)) {
            return false;
        }

        InterestItem that = (InterestItem) other;
        // Intrinsics.areEqual compares the titles with equals and tolerates nulls.
        if (!Intrinsics.areEqual(this.itemTitle, that.itemTitle)) {
            return false;
        }

        if (this.itemDrawableId != that.itemDrawableId) {
            return false;
        }

        // The selection flag takes part in equality, so toggling it changes both equals and
        // hashCode.
        return this.isItemSelected == that.isItemSelected;
    }

    @Override
    public int hashCode() {
        // The hash is (title hash * 31 + drawable id) * 31, plus 1 when selected. For example, a
        // title hash of 2 and an id of 5 give (62 + 5) * 31 = 2077, or 2078 when selected.
        int result = this.itemTitle.hashCode() * 31;
        result = (Integer.hashCode(this.itemDrawableId) + result) * 31;
        return this.isItemSelected ? (result + 1) : result;
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("InterestItem(itemTitle=");
        builder.append(itemTitle);
        builder.append(", itemDrawableId=");
        builder.append(itemDrawableId);
        builder.append(", isItemSelected=");
        builder.append(isItemSelected);
        builder.append(')');
        return builder.toString();
    }
}
