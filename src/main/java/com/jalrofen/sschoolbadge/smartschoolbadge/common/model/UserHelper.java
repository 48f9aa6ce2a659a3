/*
 * Wraps AccountHelper for login state and caches an MdlUser. Being logged in means only that a
 * stored account exists. login saves the account through AccountHelper and caches the user only if
 * that succeeds. loginOut resets the stored user id, clears the saved password unless the AutoPswd
 * flag is set, and drops both the cached user and the stored accounts. getUser rebuilds a user
 * from preferences instead of returning the cached one.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.common.model;

import com.jalrofen.sschoolbadge.smartschoolbadge.login.model.bean.MdlAccount;
import com.jalrofen.sschoolbadge.smartschoolbadge.login.model.bean.MdlUser;
import com.jalrofen.sschoolbadge.smartschoolbadge.storage.SharedPreferencesManager;

public class UserHelper {

    private static UserHelper INSTANCE = null;
    private static AccountHelper mAccountHelper;
    private static MdlUser mUser;

    public static UserHelper instance() {
        if (INSTANCE == null) {
            synchronized (UserHelper.class) {
                if (INSTANCE == null)
                    INSTANCE = new UserHelper();
            }
        }
        return INSTANCE;
    }

    private UserHelper() {
        // Creating this instance also creates AccountHelper's instance, which reads the stored
        // account from the database.
        mAccountHelper = AccountHelper.instance();
    }

    public boolean hasAccount() {
        return mAccountHelper.hasAccount();
    }

    public boolean hasLogin() {
        return hasAccount();
    }

    public void loginOut() {
        boolean isAutopsw = SharedPreferencesManager.getBooleanPsw("AutoPswd");
        if (!isAutopsw) {
            SharedPreferencesManager.putString("passwd", "");
        }
        SharedPreferencesManager.putLong("userid", -1L);
        mUser = null;
        mAccountHelper.loginOut();
    }

    public void autoLogin(MdlUser user) {
        setmUser(user);
    }

    public void setmUser(MdlUser mUser) {
        UserHelper.mUser = mUser;
    }

    public boolean login(MdlAccount account, MdlUser user) {
        if (account == null || user == null)
            return false;
        else {
            boolean b = mAccountHelper.login(account);
            if (b) {
                mUser = user;
                return true;
            } else
                return false;
        }
    }

    public MdlUser getUser() {

        MdlUser user = new MdlUser();
        // A user id of -1 means nobody is logged in; in that case an empty MdlUser is returned
        // rather than null.
        long userid = SharedPreferencesManager.getLong("userid", -1L);
        String phone = SharedPreferencesManager.getString("phone");
        String uname = SharedPreferencesManager.getString("username");
        if (userid != -1) {
            user.setId(userid);
            user.setPhone(phone);
            user.setName(uname);
        }
        return user;
    }

    public MdlAccount getAccount() {
        return mAccountHelper.getAccount();
    }

}
