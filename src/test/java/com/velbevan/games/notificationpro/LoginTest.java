/*
 * Drives the Login screen. It covers local refusals and a successful login that stores the account
 * and survives a restart. It also covers a server failure and a wrong password, and the path from
 * sign-up to activation, including the WhatsApp message that asks support to activate the kept
 * number.
 */
package com.velbevan.games.notificationpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import host.Phone;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private Phone phone;
    private SharedPreferences preferences;

    /**
     * Every test begins on a freshly launched app, which shows Login because nothing is stored.
     */
    @Before
    public void startTheApp() throws Exception {
        phone = new Phone().start();
        preferences = phone.app.getSharedPreferences("ah_firebase", 0);
    }

    private void logIn(String username, String password) throws Exception {
        phone.type("username", username);
        phone.type("password", password);
        phone.tap("Login");
    }

    @Test
    public void emptyOrOverlongFieldsAreRefusedBeforeAnythingIsSent() throws Exception {
        logIn("", "demo123");
        assertEquals("Username Required", ShadowToast.getTextOfLatestToast());
        // A 16-character password is refused with the same toast as an empty one; nothing reaches
        // the server, so the screen stays on Login.
        logIn("9800000001", "sixteen-chars-xx");
        assertEquals("Password Required", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.current() instanceof Login);
    }

    @Test
    public void rightPasswordSavesTheAccountAndOpensTheResultsAlsoOnTheNextStart() throws Exception {
        // Stored before logging in, so the test can see it copied to the token key.
        preferences.edit().putString("regId", "token-7").commit();
        logIn("9800000001", "demo123");
        phone.waitFor(() -> phone.current() instanceof MainActivity);
        assertEquals("9800000001", preferences.getString("username", null));
        // getInt defaults to 0, so reading 1 proves the id from the server's answer was stored.
        assertEquals(1, preferences.getInt("id", 0));
        assertEquals("token-7", preferences.getString("token", null));

        // A second launch on the same preferences skips Login entirely.
        assertTrue(new Phone().start().current() instanceof MainActivity);
    }

    @Test
    public void wrongPasswordOrAServerErrorLeavesTheUserOnLogin() throws Exception {
        // Only the first user_login request fails. The second attempt reaches the server and is
        // rejected for its wrong password.
        phone.server.failNext("user_login");
        logIn("9800000001", "demo123");
        phone.waitFor(() -> "Something Went Wrong".equals(ShadowToast.getTextOfLatestToast()));
        logIn("9800000001", "wrong");
        phone.waitFor(() -> "Invalid Username and Password".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(phone.current() instanceof Login);
        // Neither the failure nor the rejection stores a username.
        assertNull(preferences.getString("username", null));
    }

    @Test
    public void signUpKeepsTheNumberForActivationAndLogsInOnceActivated() throws Exception {
        // This tap hits Login's Sign Up text; the later ones hit SignUp's own button.
        phone.tap("Sign Up");
        assertTrue(phone.current() instanceof SignUp);
        phone.type("fullname", "Ram Bahadur");
        phone.type("mobile", "9822222222");
        phone.tap("Sign Up");
        // The password is checked before the city, so the missing password is reported first and
        // no request is made.
        assertEquals("Password Required", ShadowToast.getTextOfLatestToast());
        assertNull(phone.dialogMessage());

        phone.type("password", "pass123");
        phone.type("city", "Kathmandu");
        phone.tap("Sign Up");
        // username_temp is written only after a successful sign-up answer.
        phone.waitFor(() -> "9822222222".equals(preferences.getString("username_temp", null)));
        assertTrue(phone.dialogMessage() != null);

        phone.back();
        // The intent goes to the WhatsApp package, and its link carries the number kept in
        // username_temp.
        phone.tap("Activate on WhatsApp 2");
        Intent ask = phone.outside.get(0);
        assertEquals("com.whatsapp", ask.getPackage());
        assertEquals("https://api.whatsapp.com/send?phone=+910000000002&text=Hello%21+NEW+NPL+%0APlease+activate+my+number+9822222222",
                ask.getDataString());

        logIn("9822222222", "pass123");
        // Before activation, the server's answer opens a dialog mentioning not activated, and the
        // user stays on Login.
        phone.waitFor(() -> phone.dialogMessage() != null && phone.dialogMessage().contains("not activated"));
        assertTrue(phone.current() instanceof Login);
        phone.server.activate("9822222222");
        logIn("9822222222", "pass123");
        phone.waitFor(() -> phone.current() instanceof MainActivity);
        // A successful login removes the kept number.
        assertNull(preferences.getString("username_temp", null));
    }
}
