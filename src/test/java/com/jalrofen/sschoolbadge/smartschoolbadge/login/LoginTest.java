package com.jalrofen.sschoolbadge.smartschoolbadge.login;

import static org.junit.Assert.assertNotNull;

import com.jalrofen.sschoolbadge.smartschoolbadge.testing.AppTestCase;

import org.junit.Test;

/** Log in, from the log-in screen to the home screen. */
public class LoginTest extends AppTestCase {
    @Test
    public void logInOpensHome() {
        assertNotNull(logIn());
    }
}
