package com.jalrofen.sschoolbadge.smartschoolbadge.message.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.testing.SchoolTestCase;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** 系统消息 of the badge: what it reported, newest first. */
public class SystemInfoActivityTest extends SchoolTestCase {

    @Test
    public void systemMessagesOfTheBadgeNewestFirst() {
        homeWithBadge();
        SystemInfoActivity messages = launch(SystemInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SystemInfoActivity.class)
                        .putExtra("did", DID).putExtra("schoolName", "南山实验小学"));
        RecyclerView list = messages.findViewById(R.id.recyclerView);
        waitUntil("the messages", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        assertEquals(Arrays.asList("南山实验小学", "2024-05-10 17:32:00", "小明离开学校"), row(list, 0));
        assertEquals(Arrays.asList("南山实验小学", "2024-05-09 21:00:00", "设备电量低于20%"), row(list, 4));
    }
}
