package com.jalrofen.sschoolbadge.smartschoolbadge.myview.bean;

/**
 * One entry of the friend-circle action popup (SnsPopupWindow): the text shown on its button.
 */
public class ActionItem {
    /**
     * SnsPopupWindow reads it directly as the button text.
     */
    public CharSequence mTitle;

    public ActionItem(CharSequence title) {
        this.mTitle = title;
    }
}
