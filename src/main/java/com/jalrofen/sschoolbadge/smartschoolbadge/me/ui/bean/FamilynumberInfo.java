package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.bean;

import java.util.List;

/**
 * The family numbers kept on a badge as app/user/SellFamilyNumber returns them: the id of the
 * entry (what app/user/DelctFamilyNumber clears) and the numbers in order.
 */
public class FamilynumberInfo {
    /**
     * This id names the whole entry, not a single number.
     */
    private long familyId;
    private List<String> familyPhoneList;

    public long getFamilyId() {
        return familyId;
    }

    public List<String> getFamilyPhoneList() {
        return familyPhoneList;
    }
}
