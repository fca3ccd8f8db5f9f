/*
 * Lets the user drag rows up and down to reorder them, reporting each step to an
 * ItemTouchHelperListener, which decides whether the move is accepted; swiping is turned off.
 */
package app.cardlist2;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.torbelio.cashbeecharge.fragment.cardlist.adapter2.ItemTouchHelperListener;

import kotlin.jvm.internal.Intrinsics;

public final class SwipeReorderCallback extends ItemTouchHelper.SimpleCallback {
    public final ItemTouchHelperListener listener;

    public SwipeReorderCallback(EventDialogHost eventDialogHost) {
        // Passes no drag directions and LEFT|RIGHT (4+8=12) as swipe directions, but
        // getMovementFlags replaces both values, so they have no effect.
        super(0, 12);
        this.listener = eventDialogHost;
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // 3 is UP|DOWN (1+2) for dragging and 0 disables swiping; because dragging is enabled, the
        // default long-press start applies.
        return ItemTouchHelper.Callback.makeMovementFlags(3, 0);
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.SimpleCallback
    public final int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        return 0;
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder2) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(viewHolder2, "target");
        // The listener's return value tells ItemTouchHelper whether the move happened; true leads
        // to onMoved for the dragged holder.
        return this.listener.onItemMove(viewHolder.getBindingAdapterPosition(), viewHolder2.getBindingAdapterPosition());
    }

    /**
     * Left empty without calling super, so the base callback's handling of a newly selected holder
     * is skipped.
     */
    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int i) {
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    }
}
