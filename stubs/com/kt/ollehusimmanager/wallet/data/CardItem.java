package com.kt.ollehusimmanager.wallet.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the KT USIM manager's wallet card summary, which no registry here serves. The
 * manager sends a list of these (UsimManagerProxy.getCardList reads it with CREATOR); the fields
 * travel in this order: type, status, name, description, data.
 */
public class CardItem implements Parcelable {

    public byte type;
    public byte status;
    public String name;
    public String description;
    public byte[] data;

    public CardItem() {
    }

    public static final Parcelable.Creator<CardItem> CREATOR = new Parcelable.Creator<CardItem>() {
        @Override
        public CardItem createFromParcel(Parcel in) {
            CardItem item = new CardItem();
            item.type = in.readByte();
            item.status = in.readByte();
            item.name = in.readString();
            item.description = in.readString();
            item.data = in.createByteArray();
            return item;
        }

        @Override
        public CardItem[] newArray(int size) {
            return new CardItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeByte(type);
        out.writeByte(status);
        out.writeString(name);
        out.writeString(description);
        out.writeByteArray(data);
    }
}
