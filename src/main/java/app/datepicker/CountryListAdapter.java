/*
 * Adapts a list of CountryListModel entries for a RecyclerView. onCreateViewHolder inflates a row
 * layout and wraps its FrameLayout root in a CountryViewHolder. onBindViewHolder then fills that
 * row with an English country name and routes the row button's clicks to the adapter's current
 * listener. The list is held by reference, so getItemCount reports its size at each call.
 */
package app.datepicker;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cardinfo.ClickRouter;

import app.binding.CountryRowBinding;
import com.torbelio.cashbeecharge.fragment.intro.OnItemClickListener;
import com.torbelio.cashbeecharge.model.CountryListModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class CountryListAdapter extends RecyclerView.Adapter {
    public final List countries;
    /**
     * This is read at bind time and captured into the row's ClickRouter, so setting it later
     * affects only rows bound afterwards. It may still be null when a row is bound.
     */
    public OnItemClickListener itemClickListener;

    public CountryListAdapter(ArrayList countries) {
        this.countries = countries;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CountryViewHolder countryViewHolder = (CountryViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(countryViewHolder, "holder");
        CountryListModel countryListModel = (CountryListModel) this.countries.get(i);
        OnItemClickListener listener = this.itemClickListener;
        Intrinsics.checkNotNullParameter(countryListModel, "countryListModel");
        CountryRowBinding binding = countryViewHolder.binding;
        // The code becomes a display name through a Locale with an empty language, rendered in
        // English; e.g. code "FR" yields "France". A null code sets null text.
        String countryCode = countryListModel.getCountryCode();
        ((TextView) binding.countryName).setText(countryCode != null ? new Locale("", countryCode).getDisplayCountry(Locale.ENGLISH) : null);
        ((ImageButton) binding.itemButton).setOnClickListener(new ClickRouter(11, (Object) countryViewHolder, (Object) listener));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The view is inflated with attachToRoot false so the RecyclerView can add it itself. Only
        // the binding's root is kept here.
        FrameLayout frameLayout = (FrameLayout) CountryRowBinding.bind(LayoutInflater.from(viewGroup.getContext()).inflate(2131558478, viewGroup, false)).root;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "getRoot(...)");
        return new CountryViewHolder(frameLayout);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.countries.size();
    }
}
