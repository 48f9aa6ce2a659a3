/*
 * Tests binding a badge from the 我的 tab: entering a device number, choosing the school, the wearer
 * with grade and class, and the relation, then checking the server record that results. A badge
 * another parent has already bound leads instead to a join request, which is looked for in the
 * server's request list. Two further tests change the parent's own relation from the family list,
 * once by picking a cell and once by confirming without a pick. The helpers hold the wheel gesture
 * and the relation choice, so each test reads as the user's steps, and every result is read back
 * from TestServer.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.HomeTestBase;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.fragment.MyFragment;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.MemberActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.dialog.WheelDialog;
import com.weigan.loopview.LoopView;

import badgeserver.TestServer;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Binding a badge (add device, school, wearer, relation), applying to join one, changing the relation. */
public class BindDeviceTest extends HomeTestBase {

    /** Opens 添加设备 from the home screen's 我的 tab. */
    private static AddDeviceActivity addDevice(HomeActivity home) {
        // Lets pending main-thread work run, so that the 我的 fragment's view exists before its
        // button is looked up.
        idle();
        click(fragment(home, MyFragment.class).getView().findViewById(R.id.right_image));
        return follow(AddDeviceActivity.class);
    }

    /** Picks the relation on the relation screen the binding screen opened, and hands it back. */
    private static void chooseRelation(RelationActivity relation, String name) {
        // The relation screen opens ChoiceRelationActivity for a result; the block picks the row
        // by its text and confirms with right_text, which returns the choice.
        forResult(relation, ChoiceRelationActivity.class, choice -> {
            clickRow(choice.getWindow().getDecorView(), name);
            click(choice.findViewById(R.id.right_text));
        });
    }

    /** Scrolls the open wheel by some items and confirms it. */
    private static void spinAndConfirm(int items) {
        WheelDialog wheel = (WheelDialog) ShadowDialog.getLatestDialog();
        LoopView loop = wheel.findViewById(R.id.lv_wheel);
        // One wheel item is taken as 40 dp, scaled to pixels by the display density.
        float step = 40 * loop.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        // Down, move and up share the start time t; the move comes 500 ms and the up 1500 ms after
        // it, both at y = 200 − step × items. For example, density 1 and one item drags from y 200
        // to 160, and zero items touches the wheel without moving it.
        loop.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 200, 0));
        loop.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 10, 200 - step * items, 0));
        loop.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, 10, 200 - step * items, 0));
        // Advances the main looper by 500 ms so that the wheel settles on its item before the
        // confirm button is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        click(wheel.findViewById(R.id.tv_complate));
    }

    @Test
    public void freeBadgeIsBoundWithSchoolWearerAndRelation() {
        // logIn returns the parent's phone, which is used later to read the bound device from the
        // server.
        String phone = logIn();
        HomeActivity home = launch(HomeActivity.class);
        AddDeviceActivity add = addDevice(home);
        // Next with an empty device number must be refused with a toast.
        click(add.findViewById(R.id.tv_next));
        assertEquals("请输入设备号", latestToast());
        type(add, R.id.et_device_id, "865000000000201");
        click(add.findViewById(R.id.tv_next));
        RelationActivity relation = follow(RelationActivity.class);
        assertEquals("865000000000201", text(relation, R.id.tv_did));
        // The wearer row needs a school first, so tapping it now only gives a toast.
        click(relation.findViewById(R.id.v_wearer));
        assertEquals("请先选择学校", latestToast());

        click(relation.findViewById(R.id.v_school));
        // pickSchool walks through the province, city and district, then the school.
        pickSchool(relation, "广东省", "深圳市", "南山区", "南山实验小学");
        assertEquals("南山实验小学", text(relation, R.id.tv_school));

        click(relation.findViewById(R.id.v_wearer));
        forResult(relation, WearerActivity.class, wearer -> {
            type(wearer, R.id.et_name, "小军");
            click(wearer.findViewById(R.id.right_text));
            assertEquals("请输入学号", latestToast());
            type(wearer, R.id.et_id_number, "2024021");
            // The grade list comes from the server, so the row is clicked again until a visible
            // wheel dialog appears.
            waitUntil("the grades", () -> {
                click(wearer.findViewById(R.id.ll_id_class));
                return ShadowDialog.getLatestDialog() instanceof WheelDialog && ShadowDialog.getLatestDialog().isShowing();
            });
            // Zero items confirms the first grade, 一年级.
            spinAndConfirm(0);
            assertEquals("一年级", text(wearer, R.id.et_id_calss));
            // The test waits half a second of wall-clock time for the classes of the chosen grade
            // before opening the class wheel.
            long listed = System.currentTimeMillis() + 500;
            waitUntil("the classes of 一年级", () -> System.currentTimeMillis() > listed);
            click(wearer.findViewById(R.id.ll_id_stu));
            // One item past the first class gives 2班.
            spinAndConfirm(1);
            assertEquals("2班", text(wearer, R.id.et_id_stu));
            // another grade lists the grades again and clears the class picked before
            click(wearer.findViewById(R.id.ll_id_class));
            // One item past 一年级 gives 二年级, and choosing it clears the class picked before.
            spinAndConfirm(1);
            assertEquals("二年级", text(wearer, R.id.et_id_calss));
            assertEquals("", text(wearer, R.id.et_id_stu));
            long answered = System.currentTimeMillis() + 500;
            waitUntil("the classes of 二年级", () -> System.currentTimeMillis() > answered);
            click(wearer.findViewById(R.id.ll_id_stu));
            spinAndConfirm(0);
            assertEquals("1班", text(wearer, R.id.et_id_stu));
            // right_text confirms the wearer and returns it to the relation screen.
            click(wearer.findViewById(R.id.right_text));
        });
        assertEquals("小军", text(relation, R.id.tv_wearer));

        click(relation.findViewById(R.id.tv_commit));
        // Committing without a relation is refused with a toast.
        assertEquals("请选择与孩子的关系", latestToast());
        click(relation.findViewById(R.id.v_relation));
        chooseRelation(relation, "妈妈");
        assertEquals("妈妈", text(relation, R.id.tv_relation));
        click(relation.findViewById(R.id.tv_commit));
        waitForToast("绑定成功");

        // The server record for this phone and device must hold every choice made above.
        JsonObject bound = TestServer.device(phone, "865000000000201");
        assertEquals("妈妈", bound.get("relationship").getAsString());
        assertEquals("小军", bound.get("studentName").getAsString());
        assertEquals("南山实验小学", bound.get("schoolName").getAsString());
        assertEquals("二年级", bound.get("fclassName").getAsString());
        assertEquals("1班", bound.get("className").getAsString());
        // The home screen must list the child exactly once, under the grade and class just picked.
        waitUntil("the child on the home screen", () -> withText(home.getWindow().getDecorView(), "二年级1班").size() == 1);
    }

    @Test
    public void boundBadgeTakesARequestToJoin() {
        // Another parent joins XIAOHONG first, so the logged-in parent meets a badge that is
        // already bound.
        TestServer.join(registerAnother(), XIAOHONG, "爸爸");
        String phone = logIn();
        AddDeviceActivity add = addDevice(launch(HomeActivity.class));
        type(add, R.id.et_device_id, XIAOHONG);
        click(add.findViewById(R.id.tv_next));
        RelationActivity relation = follow(RelationActivity.class);
        // For a bound badge the school comes filled in and the wearer row is hidden.
        assertEquals("南山实验小学", text(relation, R.id.tv_school));
        assertEquals(View.GONE, relation.findViewById(R.id.v_wearer).getVisibility());
        click(relation.findViewById(R.id.v_relation));
        chooseRelation(relation, "奶奶");
        click(relation.findViewById(R.id.tv_commit));
        // A bound badge yields a join request instead of a binding.
        waitForToast("申请已发送");
        boolean asked = false;
        // Scans the server's request list for this badge; an entry counts if it has this phone and
        // the remark 奶奶.
        for (JsonElement e : TestServer.data("app/user/sllpleaseId", "{\"did\":\"" + XIAOHONG + "\"}").getAsJsonArray()) {
            asked |= phone.equals(e.getAsJsonObject().get("phone").getAsString())
                    && "奶奶".equals(e.getAsJsonObject().get("remarkName").getAsString());
        }
        assertTrue(asked);
    }

    @Test
    public void ownRelationIsChangedFromTheFamilyList() {
        // The phone returned here is the one that marks the parent's own row in the family list.
        String phone = logInWith(XIAOHONG);
        MemberActivity members = open(home(), "家庭成员", MemberActivity.class);
        waitUntil("the family list", () -> !withText(members.getWindow().getDecorView(), phone).isEmpty());
        // the own row (the one with the parent's phone) opens the relation picker
        clickText(members, phone);
        forResult(members, ChoiceRelationActivity.class, choice -> {
            clickRow(choice.getWindow().getDecorView(), "外公");
            click(choice.findViewById(R.id.right_text));
            // The test waits until the choice screen's result code is 4098 before it reads the
            // server record.
            waitUntil("the server's answer", () -> shadowOf(choice).getResultCode() == 4098);
        });
        assertEquals("外公", TestServer.device(phone, XIAOHONG).get("relationship").getAsString());
    }

    @Test
    public void ownRelationOutsideTheCellsStaysWhenDoneWithoutAPick() {
        String phone = logIn();
        // 大伯 is joined directly on the server; the test's name has it as a relation outside the
        // choice screen's cells.
        TestServer.join(phone, XIAOHONG, "大伯");
        MemberActivity members = open(home(), "家庭成员", MemberActivity.class);
        waitUntil("the family list", () -> !withText(members.getWindow().getDecorView(), phone).isEmpty());
        clickText(members, phone);
        forResult(members, ChoiceRelationActivity.class, choice -> {
            // Done is pressed without picking any cell.
            click(choice.findViewById(R.id.right_text));
            waitUntil("the server's answer", () -> shadowOf(choice).getResultCode() == 4098);
        });
        // The stored relation must still be 大伯.
        assertEquals("大伯", TestServer.device(phone, XIAOHONG).get("relationship").getAsString());
    }

    /** A parent account other than the one logged in. */
    private static String registerAnother() {
        // A fresh phone number registered with the shared PASSWORD, so this parent is not the one
        // who logs in.
        String other = TestServer.newPhone();
        TestServer.register(other, PASSWORD, "另一位家长");
        return other;
    }
}
