package com.kt.ollehusimmanager.rcvdata;

/**
 * Stand-in for the KT USIM manager's over-the-air result, which no registry here serves: one value
 * the manager sends back (the app's ParcelCreator reads it with Parcel.readValue).
 */
public class OTAResultData {

    public Object value;

    public OTAResultData() {
    }
}
