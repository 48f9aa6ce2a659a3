/*
 * Tests StringUtils' two phone checks under Robolectric. isPhone checks only the shape: eleven
 * digits starting with 1. isMobileNum also rejects numbers whose prefix is not a mobile one.
 */
package com.valrerel.common.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The two phone checks that log-in and the SMS code rest on. */
@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {
    @Test
    public void isPhoneTakesElevenDigitsStartingWithOne() {
        assertTrue(StringUtils.isPhone("13800138000"));
        // This number passes isPhone even though its prefix is not a mobile one.
        assertTrue(StringUtils.isPhone("12345678901"));
        assertFalse(StringUtils.isPhone("1380013800"));
        assertFalse(StringUtils.isPhone("23800138000"));
        assertFalse(StringUtils.isPhone("1380013800a"));
        assertFalse(StringUtils.isPhone(null));
    }

    @Test
    public void isMobileNumAlsoNeedsAMobilePrefix() {
        assertTrue(StringUtils.isMobileNum("13800138000"));
        // The same number fails here, which shows the extra prefix rule.
        assertFalse(StringUtils.isMobileNum("12345678901"));
        assertFalse(StringUtils.isMobileNum(""));
    }
}
