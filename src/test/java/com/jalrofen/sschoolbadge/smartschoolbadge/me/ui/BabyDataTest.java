/*
 * Exercises the child's record screen opened from the home grid. record() reads the server's copy
 * through app/user/selbaby for the test badge, and both tests compare against it. The first test
 * checks the loaded fields and the refusal of an empty name. It then saves a new name, sex, height
 * and weight and reads them back from the server, together with the class the form did not touch.
 * The second test picks a byte array from the album as the portrait and expects the same bytes to
 * download from the stored path.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.testing.BadgeTestCase;

import badgeserver.TestServer;

import org.junit.Test;

/** 宝贝资料: the child's record as the server keeps it, edited and given a new portrait. */
public class BabyDataTest extends BadgeTestCase {

    private JsonObject record() {
        // Sends a new request on every call, so values read after a save come from the server, not
        // from the screen.
        return TestServer.data("app/user/selbaby", "{\"did\":\"" + did + "\"}").getAsJsonObject();
    }

    @Test
    public void loadsAndSavesTheChild() {
        BabyDataActivity baby = open(homeWithBadge(), "宝贝资料", BabyDataActivity.class);
        // Only the class label is waited on; the other fields are expected to be filled by the
        // time it shows.
        waitUntil("the record", () -> "1班".equals(text(baby, R.id.tv_class)));
        assertEquals("小刚", text(baby, R.id.et_name));
        assertEquals("120", text(baby, R.id.et_height));
        assertEquals("南山实验小学", text(baby, R.id.tv_school));
        assertEquals("一年级", text(baby, R.id.tv_grade));

        // An empty name must be refused with a toast. The full save below then starts from the
        // unchanged record.
        type(baby, R.id.et_name, "");
        clickText(baby, "保存");
        waitForToast("请输入宝贝姓名");

        type(baby, R.id.et_name, "小丽");
        click(baby.findViewById(R.id.rb_girl));
        type(baby, R.id.et_height, "126");
        type(baby, R.id.et_weight, "27");
        clickText(baby, "保存");
        waitForToast("设置成功");
        JsonObject kept = record();
        assertEquals("小丽", kept.get("studentName").getAsString());
        // Choosing rb_girl must be stored as studentSex 2.
        assertEquals(2, kept.get("studentSex").getAsInt());
        assertEquals(126, kept.get("height").getAsInt());
        assertEquals(27, kept.get("weight").getAsInt());
        // The form does not edit classId, so 11 surviving shows the save did not wipe fields
        // outside the form.
        assertEquals(11, kept.get("classId").getAsInt());
    }

    @Test
    public void picksAPortraitFromTheAlbum() throws Exception {
        BabyDataActivity baby = open(homeWithBadge(), "宝贝资料", BabyDataActivity.class);
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        pickFromAlbum(baby, baby.findViewById(R.id.v_head), bytes);
        waitForToast("头像上传成功");

        // Byte-for-byte equality shows the upload kept exactly the picked content.
        assertArrayEquals(bytes, TestServer.download(record().get("studentHeadimg").getAsString()));
    }
}
