/*
 * Opens the health page for one badge from the home screen and waits for the body data. The test
 * checks BMI, build label and the placeholder for a missing temperature. It then checks in a
 * temperature through the report screen, checking the local record row and the server's stored
 * entry. Last, it cycles the health page through stop and restart and checks the page and the
 * week's chart show today's value.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.newui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.HomeTestBase;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.HealthReporActivity;

import badgeserver.TestServer;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The health page (body data, today's temperature, the week's chart) and the temperature check-in. */
public class HealthTest extends HomeTestBase {

    @Test
    public void temperatureCheckInShowsOnTheHealthPageAndChart() {
        String did = "865000000000205";
        logInWith(did);
        clickText(home(), "健康");
        // The started intent is replayed into an activity built with a controller, so the test can
        // drive its lifecycle later.
        ActivityController<HealthyActivity> c = Robolectric.buildActivity(HealthyActivity.class, waitForStart(HealthyActivity.class)).setup();
        HealthyActivity health = c.get();
        // 小军: 125 cm, 25 kg: BMI 25 * 10000 / 125 / 125 = 16.0
        waitUntil("the body data", () -> "16.0".equals(text(health, R.id.tv_bim)));
        // The BMI of 16.0 worked out above is shown with the 偏瘦 label.
        assertEquals("偏瘦", text(health, R.id.tv_tx));
        // With no temperature stored today, the placeholder is shown.
        assertEquals("---", text(health, R.id.tv_tmp));

        click(health.findViewById(R.id.lin_da_ka));
        HealthReporActivity report = follow(HealthReporActivity.class);
        click(report.findViewById(R.id.tv_commit));
        // An empty temperature is refused at once, since the toast is read without waiting.
        assertEquals("请输入体温", latestToast());
        type(report, R.id.et_temperature, "38.2");
        click(report.findViewById(R.id.tv_commit));
        waitForToast("打卡成功");
        // Uses the JVM's default time zone and the same pattern as the record row.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        ListView records = report.findViewById(R.id.lv_records);
        // Row format is the date, four spaces, the value with ℃, four spaces, and the source.
        assertEquals(today + "    38.2℃    手机录入", records.getAdapter().getItem(0));
        JsonArray kept = TestServer.data("app/health/SelectAllStudentDate", "{\"did\":\"" + did + "\"}").getAsJsonArray();
        // The last element of the server's list is taken as the newly stored check-in.
        JsonObject last = kept.get(kept.size() - 1).getAsJsonObject();
        assertEquals("38.2", last.get("predegrees").getAsString());
        assertEquals(1, last.get("preLocation").getAsInt());

        // A full stop-and-restart cycle makes the page load again whether it refreshes in onStart
        // or onResume.
        c.pause().stop().restart().start().resume();
        waitUntil("today's temperature", () -> "38.2".equals(text(health, R.id.tv_tmp)));
        assertEquals("体温偏高", text(health, R.id.tv_healthy));
        assertEquals("手机录入", text(health, R.id.tv_data));
        // The check-in entry is hidden once today's temperature exists.
        assertEquals(View.GONE, health.findViewById(R.id.lin_da_ka).getVisibility());
        // the week's chart has today's point at today's label
        LineData week = (LineData) field(health.<LineChart>findViewById(R.id.chart), "mData");
        int todayIndex = week.getXVals().indexOf(today.substring(5));
        // The entry at the label's index is read, so entries are expected to line up one-to-one
        // with the labels.
        Entry point = week.getDataSets().get(0).getEntries().get(todayIndex);
        assertEquals(38.2f, point.getVal(), 0.001f);
    }
}
