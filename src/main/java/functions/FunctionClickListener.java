/*
 * Click handler for one function row. It reads the adapter's listener at click time, so a listener
 * replaced later still takes effect for rows already bound. A null listener makes the click a
 * no-op.
 */
package functions;

import android.view.View;

import model.FunctionModel;

public final class FunctionClickListener implements View.OnClickListener {
    public final FunctionsListAdapter adapter;
    public final FunctionModel function;

    public FunctionClickListener(FunctionsListAdapter adapter, FunctionModel function) {
        this.adapter = adapter;
        this.function = function;
    }

    @Override
    public final void onClick(View v) {
        FunctionsListAdapter.OnFunctionClickListener listener = adapter.listener;
        if (listener != null) {
            listener.onFunctionClick(function.moduleType);
        }
    }
}
