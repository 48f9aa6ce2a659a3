package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.magicindicator.fragment;

import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;

/**
 * A screen that hosts the friend-circle channel tabs (HomeActivity's 发现 page and
 * FindWechatMomentsActivity): a tab reloads its list, opens the comment box and shows a post's
 * pictures through it.
 */
public interface FeedTabsHost {
    /** Reloads the selected tab's list. */
    void getList(boolean refresh);

    /** Opens the comment box; the message and the user replied to are in the preferences. */
    void ShowKeyboard(int position);

    /** The viewer a post's pictures are shown in. */
    Transferee getTransferee();

    /** The viewer's settings, to which the tab adds the pictures and the tapped one. */
    TransferConfig.Builder getBuilder();
}
