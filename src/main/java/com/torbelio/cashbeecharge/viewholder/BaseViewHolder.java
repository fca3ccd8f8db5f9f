package com.torbelio.cashbeecharge.viewholder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the event list rows. Each row binds its own data object, given with the context and the
 * row position, so one adapter can hold rows of several kinds.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

	public BaseViewHolder(View itemView) {
		super(itemView);
	}

	/**
	 * Fills the row from data, which each row casts to the type it expects.
	 */
	public abstract void onBindView(Object data, Context context, int position);
}
