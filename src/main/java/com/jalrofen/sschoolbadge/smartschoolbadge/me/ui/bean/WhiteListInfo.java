package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.bean;

import java.util.List;

/**
 * The white list kept on a badge (the numbers allowed to call it) as app/user/SelctFamilyWliter
 * returns it: the id of the entry (what app/user/DelctFamilyWliter clears) and the numbers in
 * order.
 */
public class WhiteListInfo {
    /**
     * This id names the whole list entry, not a single number.
     */
    private long whiteId;
    private List<String> familyPhoneList;

    public long getWhiteId() {
        return whiteId;
    }

    public List<String> getFamilyPhoneList() {
        return familyPhoneList;
    }
}
