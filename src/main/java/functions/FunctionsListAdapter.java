/*
 * RecyclerView adapter that shows a list of FunctionModel rows. onCreateViewHolder inflates
 * function_item, and the view holder finds its child views by hand. bind fills in the name and
 * description, loads the image with Glide and sets a FunctionClickListener. A tap sends the
 * function's module type to the adapter's OnFunctionClickListener. Counting and binding errors are
 * reported or give 0 rather than crashing the list.
 */
package functions;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.nextwidget.NextWidgetInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.nextwidget.gp.R;

import databinding.FunctionItemBinding;

import errors.ErrorReporter;

import java.util.ArrayList;

import model.FunctionModel;

import modules.ModuleType;

public final class FunctionsListAdapter extends RecyclerView.Adapter {
    /**
     * The holder is an inner class so bind can hand FunctionsListAdapter.this to each click
     * listener.
     */
    public final class FunctionViewHolder extends RecyclerView.ViewHolder {

        public final FunctionItemBinding binding;

        public FunctionViewHolder(View itemView) {
            super(itemView);

            // Looks up each item view; a missing one fails with its resource name.
            int id = R.id.function_description;
            TextView functionDescription = ViewBindings.findChildViewById(itemView, R.id.function_description);
            if (functionDescription != null) {
                id = R.id.function_image;
                ImageView functionImage = ViewBindings.findChildViewById(itemView, R.id.function_image);
                if (functionImage != null) {
                    // The root must be a ConstraintLayout; it fills both the root and functionItem
                    // slots of the binding, and any other type throws ClassCastException here.
                    ConstraintLayout functionItem = (ConstraintLayout) itemView;
                    id = R.id.function_name;
                    TextView functionName = ViewBindings.findChildViewById(itemView, R.id.function_name);
                    if (functionName != null) {
                        id = R.id.go_arrow;
                        ImageView goArrow = ViewBindings.findChildViewById(itemView, R.id.go_arrow);
                        if (goArrow != null) {
                            binding = new FunctionItemBinding(functionItem, functionDescription, functionImage,
                                    functionItem, functionName, goArrow);
                            return;
                        }
                    }
                }
            }
            String resourceName = itemView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        public final void bind(FunctionModel function) {

            try {
                binding.functionName.setText(function.name);
                binding.functionDescription.setText(function.description);

                // Glide.with(view) ties the load to that view's lifecycle, and into() replaces any
                // earlier load on a recycled image view.
                RequestBuilder<Drawable> requestBuilder = Glide.with(binding.functionImage).load(function.imageUrl);
                requestBuilder.into(binding.functionImage);

                View functionItem = binding.functionItem;

                FunctionsListAdapter functionslistadapter = FunctionsListAdapter.this;
                // Each bind sets a new listener, replacing the one left by the row's previous
                // item.
                functionItem.setOnClickListener(new FunctionClickListener(functionslistadapter, function));
            } catch (Throwable th) {

                View view = itemView;
                // The itemView null check passes a null context to the reporter rather than
                // failing again.
                ErrorReporter.instance.reportException(view != null ? view.getContext() : null, th, "FunctionsViewHolder_onBind", NextWidgetInfo.INSTANCE);
            }
        }
    }

    public interface OnFunctionClickListener {
        void onFunctionClick(ModuleType type);
    }

    /**
     * Public and mutable; existing rows see a new value on their next click.
     */
    public OnFunctionClickListener listener;
    public ArrayList<FunctionModel> functions;

    public FunctionsListAdapter(OnFunctionClickListener listener, ArrayList<FunctionModel> list) {
        super();

        this.listener = listener;
        this.functions = list;
    }

    @Override
    public final int getItemCount() {

        try {
            ArrayList<FunctionModel> arrayList = this.functions;
            // A null or empty list shows no rows.
            if (arrayList == null || arrayList.isEmpty()) {
                return 0;
            }
            return this.functions.size();
        } catch (Throwable ignored) {
            // Any failure while counting also shows no rows.
            return 0;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.function_item,
                parent,
                false);
        return new FunctionViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast is outside the try, so a holder of another type throws instead of being
        // reported.
        FunctionViewHolder functionviewholder = (FunctionViewHolder) holder;
        try {
            // A position outside the list throws IndexOutOfBoundsException, which is reported
            // below and leaves the row unbound.
            FunctionModel item = functions.get(position);

            functionviewholder.bind(item);
        } catch (Throwable th) {
            ErrorReporter.instance.reportException(functionviewholder.itemView.getContext(), th, "FunctionsListAdapter_onBindViewHolder", NextWidgetInfo.INSTANCE);
        }
    }
}
