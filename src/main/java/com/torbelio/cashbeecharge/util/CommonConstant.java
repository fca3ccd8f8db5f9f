/*
 * Shared constants: web page and download URLs, plus permission sets for runtime requests. Each
 * URL is the result of a_2.h called with one common base string and a per-page path; query-style
 * paths end in "=" or "?" for a value to be added. Interface fields are implicitly public static
 * final and are set when the interface is first initialized. Each permission array asks for
 * network state and NFC plus one phone permission: READ_PHONE_STATE or READ_PHONE_NUMBERS. The
 * arrays with the suffix 2 hold the same entries as the ones without it. notificationPermissions
 * holds only POST_NOTIFICATIONS.
 */
package com.torbelio.cashbeecharge.util;

import androidx.privacysandbox.ads.adservices.java.internal.a_2;

public interface CommonConstant {
	String urlEventDownloadFile = a_2.h("https://app.service.example:60010/", "evntDownloadFile.do?requestedFile=");
	String urlNoticeDetail = a_2.h("https://app.service.example:60010/", "0001/0/01/1/1/0/1/initialCustcntrNotiDtl.do?mobAnMttMngNo=");
	String urlEventDetail = a_2.h("https://app.service.example:60010/", "0001/0/01/1/1/0/1/initialEvntDtl.do?prmnNo=");
	String urlUsStplBasList = a_2.h("https://app.service.example:60010/", "0001/0/01/1/1/2/1/initialCustcntrUsStplBasList.do?");
	String urlNoticeList = a_2.h("https://app.service.example:60010/", "0039/0/01/1/1/2/1/initialCustcntrNotiList.do?");
	String urlNoticeList2 = a_2.h("https://app.service.example:60010/", "0052/0/01/1/1/2/1/initialCustcntrNotiList.do?");
	String urlUserGuide = a_2.h("https://app.service.example:60010/", "0039/0/01/1/1/2/1/initialUserGud.do");
	String urlNewList = a_2.h("https://app.service.example:60010/", "0001/0/01/1/1/2/1/initialCustcntrNewList.do");
	String urlTorbeLioDownloadFile = a_2.h("https://app.service.example:60010/", "evntTorbeLioDownloadFile.do?requestedFile=");
	String urlNewDetail = a_2.h("https://app.service.example:60010/", "0001/0/01/1/1/2/1/initialCustcntrNewDtl.do?mobAnNewMngNo=");
	String urlTorbeLioUsStplBasList = a_2.h("https://app.service.example:60010/", "01/0/01/1/1/2/1/initialTorbeLioForginCustcntrUsStplBasList.do?");

	String[] phoneStatePermissions = new String[]{"android.permission.ACCESS_NETWORK_STATE", "android.permission.NFC", "android.permission.READ_PHONE_STATE"};
	String[] phoneNumbersPermissions = new String[]{"android.permission.ACCESS_NETWORK_STATE", "android.permission.NFC", "android.permission.READ_PHONE_NUMBERS"};
	String[] phoneStatePermissions2 = new String[]{"android.permission.ACCESS_NETWORK_STATE", "android.permission.NFC", "android.permission.READ_PHONE_STATE"};
	String[] phoneNumbersPermissions2 = new String[]{"android.permission.ACCESS_NETWORK_STATE", "android.permission.NFC", "android.permission.READ_PHONE_NUMBERS"};
	String[] notificationPermissions = new String[]{"android.permission.POST_NOTIFICATIONS"};
}
