package com.kt.ollehusimmanager.wallet.data;

/**
 * Stand-in for the KT USIM manager's wallet account, which no registry here serves: the account
 * name and its status, in the order the manager sends them (UsimManagerProxy.getAccountInfo).
 */
public class AccountInfo {

    public String name;

    public int status;

    public AccountInfo() {
    }
}
