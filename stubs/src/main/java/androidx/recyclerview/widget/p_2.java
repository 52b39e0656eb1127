package androidx.recyclerview.widget;

/** Adapter: ItemTouchHelper under its minified name; i = attachToRecyclerView, t = startDrag. */
public class p_2 extends ItemTouchHelper {
    public p_2(Callback callback) {
        super(callback);
    }

    public final void i(RecyclerView recyclerView) {
        attachToRecyclerView(recyclerView);
    }

    public final void t(RecyclerView.ViewHolder viewHolder) {
        startDrag(viewHolder);
    }
}
