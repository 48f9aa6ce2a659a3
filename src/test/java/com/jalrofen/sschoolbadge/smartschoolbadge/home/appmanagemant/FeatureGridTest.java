/*
 * Opens the more screen from the home fragment's grid and launches the fences from its second
 * list. In edit mode it moves 请假 out of the home set and 电子围栏 in, saves, waits for the home grid
 * to follow, and launches the fences from there.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.appmanagemant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.HomeTestBase;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.ElectronicFenceActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.HomeActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.fragment.MyFragment;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.newui.HealthyActivity;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/** The home feature grid: icons open their screens, and 更多 moves icons between home and more. */
public class FeatureGridTest extends HomeTestBase {

    @Test
    public void iconsLaunchAndTheHomeSetIsRearranged() {
        logInWith(XIAOMING);
        HomeActivity home = home();
        // The grid view is taken before the more screen opens, so the later checks read the same
        // home fragment as it updates after the edit.
        View grid = fragment(home, MyFragment.class).getView();

        AppManageMantActivity more = open(grid, "更多", AppManageMantActivity.class);
        View moreRoot = more.getWindow().getDecorView();
        clickText(more.findViewById(R.id.recycler_1), "电子围栏");
        waitForStart(ElectronicFenceActivity.class);

        clickText(moreRoot, "编辑");
        // As the assertions below show, in edit mode tapping an item in recycler removes it, and
        // tapping one in recycler_1 adds it to recycler.
        clickText(more.findViewById(R.id.recycler), "请假");
        clickText(more.findViewById(R.id.recycler_1), "电子围栏");
        assertTrue(withText(more.findViewById(R.id.recycler), "请假").isEmpty());
        // Exactly one copy, so the add did not duplicate an entry already in the home set.
        assertEquals(1, withText(more.findViewById(R.id.recycler), "电子围栏").size());
        clickText(moreRoot, "完成");

        // the home grid follows: 请假 gone, 电子围栏 last before 更多, and it opens the fences
        waitUntil("the new home set", () -> withText(grid, "电子围栏").size() == 1 && withText(grid, "请假").isEmpty());
        // indexOfSubList requires the three labels to be adjacent and in this order; on failure
        // the message prints every text in the grid.
        assertTrue(texts(grid).toString(), Collections.indexOfSubList(texts(grid), Arrays.asList("电话设置", "电子围栏", "更多")) >= 0);
        clickText(grid, "电子围栏");
        waitForStart(ElectronicFenceActivity.class);
    }
}
