/*
 * Carries a JSON object through a Parcel as one string: writeToParcel writes its toString() text,
 * and the Parcel constructor parses that text back.
 */
package com.priralio.usimlib;

import app.parcel.ParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class TsmMsg extends JSONObject implements Parcelable {

    public TsmMsg(Parcel in) throws JSONException {
        // Throws JSONException if the string read from the parcel is not valid JSON.
        super(in.readString());
    }

    public static final Creator<TsmMsg> CREATOR = new ParcelCreator(23);

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.toString());
    }
}
