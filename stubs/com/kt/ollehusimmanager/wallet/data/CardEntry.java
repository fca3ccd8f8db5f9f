package com.kt.ollehusimmanager.wallet.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the KT USIM manager's wallet card entry, which no registry here serves. The manager
 * sends a list of these (UsimManagerProxy.getCardEntries reads it with CREATOR); the fields travel
 * in the order they are declared here, byte arrays as Parcel byte arrays (null stays null).
 */
public class CardEntry implements Parcelable {

    public byte type;
    public byte status;
    public byte[] id;
    public byte[] key;
    public byte[] extraData;
    public String name;
    public String description;
    public int version;
    public byte[] payload;
    public int size;
    public byte flag;
    public byte mode;
    public byte[] signature;
    public byte priority;
    public byte category;
    public byte option;
    public byte[] checksum;

    public CardEntry() {
    }

    public static final Parcelable.Creator<CardEntry> CREATOR = new Parcelable.Creator<CardEntry>() {
        @Override
        public CardEntry createFromParcel(Parcel in) {
            CardEntry entry = new CardEntry();
            entry.type = in.readByte();
            entry.status = in.readByte();
            entry.id = in.createByteArray();
            entry.key = in.createByteArray();
            entry.extraData = in.createByteArray();
            entry.name = in.readString();
            entry.description = in.readString();
            entry.version = in.readInt();
            entry.payload = in.createByteArray();
            entry.size = in.readInt();
            entry.flag = in.readByte();
            entry.mode = in.readByte();
            entry.signature = in.createByteArray();
            entry.priority = in.readByte();
            entry.category = in.readByte();
            entry.option = in.readByte();
            entry.checksum = in.createByteArray();
            return entry;
        }

        @Override
        public CardEntry[] newArray(int size) {
            return new CardEntry[size];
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
        out.writeByteArray(id);
        out.writeByteArray(key);
        out.writeByteArray(extraData);
        out.writeString(name);
        out.writeString(description);
        out.writeInt(version);
        out.writeByteArray(payload);
        out.writeInt(size);
        out.writeByte(flag);
        out.writeByte(mode);
        out.writeByteArray(signature);
        out.writeByte(priority);
        out.writeByte(category);
        out.writeByte(option);
        out.writeByteArray(checksum);
    }
}
