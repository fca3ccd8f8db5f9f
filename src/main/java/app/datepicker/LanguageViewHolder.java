package app.datepicker;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.common.reflect.w_2;

public final class LanguageViewHolder extends RecyclerView.ViewHolder {

    public final w_2 binding;

    /**
     * The binding is created once per holder and reused on every bind.
     */
    public LanguageViewHolder(FrameLayout frameLayout) {
        super(frameLayout);
        this.binding = w_2.c(frameLayout);
    }
}
