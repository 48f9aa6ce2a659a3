/*
 * Keeps one lazily created instance that caches the first MdlAccount stored in the LitePal
 * database, loaded when that instance is built. login replaces every stored account with the given
 * one and saves it, while loginOut deletes them all and clears the cache.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.common.model;

import com.jalrofen.sschoolbadge.smartschoolbadge.login.model.bean.MdlAccount;

import org.litepal.crud.DataSupport;

public class AccountHelper {

    private static AccountHelper INSTANCE = null;
    private static MdlAccount mAccount;

    protected static AccountHelper instance() {
        if (INSTANCE == null) {
            synchronized (AccountHelper.class) {
                if (INSTANCE == null)
                    INSTANCE = new AccountHelper();
            }
        }
        return INSTANCE;
    }

    private AccountHelper() {
        // The database is read only once, when the single instance is created; after that the
        // cached account changes only through login and loginOut.
        mAccount = DataSupport.findFirst(MdlAccount.class);
    }

    public boolean hasAccount() {
        return mAccount != null;
    }


    protected MdlAccount getAccount() {
        return mAccount;
    }

    protected void loginOut() {
        DataSupport.deleteAll(MdlAccount.class);
        mAccount = null;
    }

    protected boolean login(MdlAccount account) {
        if (account != null)
            DataSupport.deleteAll(MdlAccount.class);
        mAccount = account;
        return account.save();
    }


}
