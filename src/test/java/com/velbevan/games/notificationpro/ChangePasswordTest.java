/*
 * Changes the password from the main screen. Local checks refuse three bad pairs with toasts, a
 * failed server call leaves no dialog, a retry succeeds, and a fresh launch then logs in with the
 * new password.
 */
package com.velbevan.games.notificationpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import host.Phone;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    @Test
    public void passwordIsCheckedThenChangedByTheServer() throws Exception {
        Phone phone = new Phone();
        // A username and id stored before start make the launch open MainActivity rather than
        // Login.
        phone.app.getSharedPreferences("ah_firebase", 0).edit().putString("username", "9800000002").putInt("id", 2).commit();
        phone.start();
        phone.menu("password_change");
        assertTrue(phone.current() instanceof ChangePassword);

        // Each row holds the password, its confirmation and the expected toast: a mismatched pair,
        // four characters, then sixteen characters.
        String[][] refused = {
                {"secret1", "secret2", "Password Confirmation Not Matched"},
                {"abcd", "abcd", "Password should be greater than 5 chars"},
                {"sixteen-chars-xx", "sixteen-chars-xx", "Password should be less than 15 chars"}};
        for (String[] attempt : refused) {
            phone.type("password", attempt[0]);
            phone.type("password_confirmation", attempt[1]);
            phone.tap("Change Password");
            assertEquals(attempt[2], ShadowToast.getTextOfLatestToast());
        }
        // No dialog means none of the refused pairs reached the server.
        assertNull(ShadowDialog.getLatestDialog());

        phone.type("password", "secret12");
        phone.type("password_confirmation", "secret12");
        // Only the next change_password request fails, so the first tap ends in the failure toast
        // and the same tap afterwards succeeds.
        phone.server.failNext("change_password");
        phone.tap("Change Password");
        phone.waitFor(() -> "Something Went Wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowDialog.getLatestDialog());
        phone.tap("Change Password");
        phone.waitFor(() -> phone.dialogMessage() != null);
        assertEquals("Your password has been changed.", phone.dialogMessage());

        // Clearing the preferences drops the session, so the new Phone starts on Login. Reaching
        // MainActivity with secret12 proves the server kept the new password.
        phone.app.getSharedPreferences("ah_firebase", 0).edit().clear().commit();
        Phone again = new Phone().start();
        again.type("username", "9800000002");
        again.type("password", "secret12");
        again.tap("Login");
        again.waitFor(() -> again.current() instanceof MainActivity);
    }
}
