/*
 * Maps leave type codes to display-name string resource ids.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.common.constans;

import android.text.TextUtils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;

public class LeaveConstants {

    public static String [] LEAVETYPES={"1","2","3"};
    public static int [] LEAVETYPENAMES={R.string.sickleave,R.string.affairsleave,R.string.otherleave};

    /**
     * Returns the id paired by index with LEAVETYPES: "1" gives sickleave, "2" gives affairsleave,
     * and "3", null or any other value falls through to otherleave.
     */
    public static int getLeaveName(String types){
        if (TextUtils.equals(LEAVETYPES[0],types)) {
            return  LEAVETYPENAMES[0];
        } else if (TextUtils.equals(LEAVETYPES[1],types)){
            return  LEAVETYPENAMES[1];
        }else {
            return  LEAVETYPENAMES[2];
        }
    }

}
