/*
 * Opens 在线教育 from the 更多 grid and requires the page's title and coming-soon notice among its
 * texts; containsAll allows other texts as well.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui;

import static org.junit.Assert.assertTrue;

import com.jalrofen.sschoolbadge.smartschoolbadge.testing.SchoolTestCase;

import java.util.Arrays;

import org.junit.Test;

/** 在线教育 of the "更多" screen. */
public class EducationActivityTest extends SchoolTestCase {

    @Test
    public void educationPageOpensFromTheFeatureGrid() {
        EducationActivity education = open(openMore(homeWithBadge()), "在线教育", EducationActivity.class);
        assertTrue(texts(education).containsAll(Arrays.asList("在线教育", "在线教育课程即将上线，敬请期待")));
    }
}
