package com.jalrofen.sschoolbadge.smartschoolbadge.push;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsLog;

import cn.jpush.android.api.JPushInterface;

/**
 * Sets and removes the JPush alias (the user's phone) under which the push service addresses this
 * device; each call carries its own sequence number.
 */
public class TagAliasOperatorHelper {
    private static final String TAG = "TagAliasOperatorHelper";
    private static TagAliasOperatorHelper sInstance;

    /**
     * Raised before each call so every JPush request carries a new positive number; the
     * synchronized methods keep two calls from sharing one.
     */
    private int mSequence = 0;

    private TagAliasOperatorHelper() {
    }

    public static synchronized TagAliasOperatorHelper getInstance() {
        if (sInstance == null) {
            sInstance = new TagAliasOperatorHelper();
        }
        return sInstance;
    }

    public synchronized void setAlias(Context context, String alias) {
        // A null or empty alias is only logged; nothing is sent to JPush.
        if (alias == null || alias.isEmpty()) {
            ToolsLog.LogE(TAG, "alias is empty");
            return;
        }
        // Passing the application context keeps the calling activity out of anything JPush holds
        // on to.
        JPushInterface.setAlias(context.getApplicationContext(), ++mSequence, alias);
    }

    /** Removes the alias of this device; the alias is only logged, JPush keeps one per device. */
    public synchronized void delAlias(Context context, String alias) {
        ToolsLog.LogE(TAG, "delete alias " + alias);
        JPushInterface.deleteAlias(context.getApplicationContext(), ++mSequence);
    }
}
