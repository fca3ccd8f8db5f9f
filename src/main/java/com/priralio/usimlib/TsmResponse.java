/*
 * A TsmMsg subtype whose parcel form is the inherited JSON string. Its overrides only delegate or
 * return 0, and they are final so subclasses cannot change them.
 */
package com.priralio.usimlib;

import app.parcel.ParcelCreator;

import android.os.Parcel;

import org.json.JSONException;

public class TsmResponse extends TsmMsg {
    public TsmResponse(Parcel in) throws JSONException {
        super(in);
    }

    public static final Creator<TsmResponse> CREATOR = new ParcelCreator(25);

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
