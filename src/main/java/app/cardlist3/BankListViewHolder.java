/*
 * Holds one bank row: the root view for RecyclerView and the p_2 binding that onBindViewHolder
 * fills.
 */
package app.cardlist3;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.p_2;

public final class BankListViewHolder extends RecyclerView.ViewHolder {
    public final p_2 binding;

    public BankListViewHolder(FrameLayout frameLayout) {
        super(frameLayout);
        this.binding = p_2.g(frameLayout);
    }
}
