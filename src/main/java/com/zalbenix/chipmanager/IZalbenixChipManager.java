/*
 * Declares the operations a chip-manager implementation offers over purse data: applet life-cycle
 * and version queries, second issuance, balance and record-list reads, and init and execute pairs
 * for purchase, load, unload and update. Data passes through the entity objects or a JSONObject.
 * The interface itself imposes no call order between an init method and its partner.
 */
package com.zalbenix.chipmanager;

import com.zalbenix.chipmanager.entity.LoadUnloadData;
import com.zalbenix.chipmanager.entity.ManageData;
import com.zalbenix.chipmanager.entity.PurchaseData;
import com.zalbenix.chipmanager.entity.PurseInfoData;
import com.zalbenix.chipmanager.entity.UpdateData;

import org.json.JSONObject;

public interface IZalbenixChipManager {
    void release();

    long setAppletLifeCycle(PurseInfoData purseInfoData, ManageData manageData);

    long getAppletLifeCycle(int actionMode, PurseInfoData purseInfoData);

    long initGetChallenge(ManageData manageData);

    long secondIssue(PurseInfoData purseInfoData, ManageData manageData);

    long initSecondIssue(ManageData manageData);

    long secondIssueCard(PurseInfoData purseInfoData, ManageData manageData);

    long getAppletVersion(PurseInfoData purseInfoData);

    /**
     * getMainInfo and the three no-argument card-setting and issue-status methods return int;
     * every other non-void method returns long.
     */
    int getMainInfo(PurseInfoData purseInfoData, JSONObject json, int[] values);

    int setMainCardSetting();

    int getMainCardSetting();

    int getIssueStatus();

    long getBalanceAll(int mode, JSONObject json);

    long getBalance(int[] values, byte[] data);

    long getPurseInfo(PurseInfoData purseInfoData);

    long initPurchase(int mode, int value, PurchaseData purchaseData);

    long purchase(PurchaseData purchaseData);

    long getPurseMobileRecordList(int mode, JSONObject json);

    long getPurseRecordList(JSONObject json);

    long getTransRecordList(JSONObject json);

    long initLoad(int mode, LoadUnloadData loadUnloadData);

    long load(LoadUnloadData loadUnloadData);

    long initUnload(LoadUnloadData loadUnloadData);

    long unload(LoadUnloadData loadUnloadData);

    long initUpdate(int mode, UpdateData updateData);

    long update(int mode, UpdateData updateData);
}
