/*
 * RecyclerView adapter for a grid of interests. Each row shows a title and an image, plus a
 * selection marker and an overlay that are shown only when the item is selected. onBindViewHolder
 * attaches an InterestClickListener to the image. On a tap that listener flips the item's
 * selection, refreshes the whole adapter and passes the position to the optional listener. The
 * view holder looks up its four child views itself and fails fast if any is missing.
 */
package app.interest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.nextwidget.gp.R;

import java.util.List;

import app.common.CommonUtils;

import app.databinding.InterestItemCellBinding;

import app.nextwidget.NextWidgetInfo;

import errors.ErrorReporter;

public final class InterestAdapter extends RecyclerView.Adapter<InterestAdapter.InterestViewHolder> {

    public interface OnInterestSelectedListener {
        /**
         * Receives the adapter position of an item whose selection was just toggled.
         */
        void onInterestSelected(int position);
    }

    /**
     * The survey page's name for the listener: a tapped position arrives as onItemClicked.
     */
    public interface OnItemClickListener extends OnInterestSelectedListener {
        void onItemClicked(int position);

        @Override
        default void onInterestSelected(int position) {
            // Lets a survey page implement only onItemClicked and still be called through the
            // adapter's selection callback.
            onItemClicked(position);
        }
    }

    @NonNull
    public List<InterestItem> interestList;
    /**
     * May stay null; the click listener then toggles selection without notifying anyone.
     */
    public InterestAdapter.OnInterestSelectedListener listener;

    /** The same list as interestList, under the survey page's name. */
    @NonNull
    public final List<InterestItem> items;

    public InterestAdapter(List<InterestItem> interestList) {
        super();
        this.interestList = interestList;
        // Both fields start as the same list object. interestList can be reassigned later while
        // items cannot, and getItemCount and binding read interestList.
        this.items = interestList;
    }

    @NonNull
    @Override
    public InterestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.interest_item_cell, parent, false);
        return new InterestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InterestViewHolder holder, int position) {

        final InterestItem interestItem = interestList.get(position);
        // A null entry is skipped, so a recycled holder keeps whatever the previous binding
        // showed.
        if (interestItem == null) return;

        try {
            holder.binding.interestTitle.setText(interestItem.itemTitle);
            holder.binding.mainInterestImg.setImageResource(interestItem.itemDrawableId);
            // 0 is View.VISIBLE, so a selected item shows both the marker and the overlay, and an
            // unselected one hides both.
            int overlayVisibility = 0;
            if (interestItem.isItemSelected) {
                ImageView mSelectionItemV = holder.binding.selectionItemV;
                mSelectionItemV.setVisibility(View.VISIBLE);
            } else {
                ImageView mSelectionItemV = holder.binding.selectionItemV;
                mSelectionItemV.setVisibility(View.GONE);
                overlayVisibility = View.GONE;
            }

            ImageView mSelectionOverlay = holder.binding.selectionOverlay;
            mSelectionOverlay.setVisibility(overlayVisibility);

            InterestItemCellBinding binding = holder.binding;
            if (binding != null) {
                View view = binding.mainInterestImg;
                if (view != null) {
                    final InterestAdapter adapter = this;
                    // A new listener is attached on each bind, capturing this item and its
                    // position at bind time.
                    view.setOnClickListener(new InterestClickListener(interestItem, adapter, position));
                }
            }
        } catch (Throwable e) {
            // Binding errors are reported instead of thrown, so one bad row does not crash the
            // list.
            ErrorReporter.Companion.reportError(holder.itemView.getContext(), e, "InterestViewHolder_onBind", NextWidgetInfo.INSTANCE);
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the current interestList, not items.
        return interestList.size();
    }

    public final class InterestViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        public final InterestItemCellBinding binding;

        public InterestViewHolder(@NonNull View itemView) {
            // missingId always names the view being looked up. If any lookup fails, the exception
            // names the first missing view. For example, when the title is found but the main
            // image is not, the message names mainInterestImg.
            super(itemView);
            // id of the view being looked up, reported if it is missing
            int missingId = R.id.interestTitle;
            TextView mInterestItemTitle = (TextView) CommonUtils.findChildView(itemView, R.id.interestTitle);
            if (mInterestItemTitle != null) {
                missingId = R.id.mainInterestImg;
                ImageView mMainInterestImg = (ImageView) CommonUtils.findChildView(itemView, R.id.mainInterestImg);
                if (mMainInterestImg != null) {
                    missingId = R.id.selectionItemV;
                    ImageView mSelectionItemV = (ImageView) CommonUtils.findChildView(itemView, R.id.selectionItemV);
                    if (mSelectionItemV != null) {
                        missingId = R.id.selectionOverlay;
                        ImageView mSelectionOverlay = (ImageView) CommonUtils.findChildView(itemView, R.id.selectionOverlay);
                        if (mSelectionOverlay != null) {
                            // The root of the cell layout must be a ConstraintLayout, or this cast
                            // throws ClassCastException.
                            ConstraintLayout rootView = (ConstraintLayout) itemView;
                            this.binding = new InterestItemCellBinding(
                                    mInterestItemTitle, mMainInterestImg, mSelectionItemV, mSelectionOverlay
                            );
                            return;
                        }
                    }
                }
            }

            throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
        }
    }
}
