/*
 * Launch-level checks on Robolectric. A fresh phone with nothing stored lands on Login, the bottom
 * navigation screen writes each chosen item's title into its message view, and LottoDay stays open
 * after it is created.
 */
package com.velbevan.games.notificationpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import host.Phone;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void launcherOpensLoginWithItsFields() throws Exception {
        // With no stored account, the launch stays on Login instead of moving on to the results.
        Phone phone = new Phone().start();
        assertTrue(phone.current() instanceof Login);
        assertTrue(phone.view("username").isShown());
        assertTrue(phone.view("password").isShown());
    }

    @Test
    public void bottomNavigationItemsSetTheirTitles() {
        BottomActivity activity = Robolectric.setupActivity(BottomActivity.class);
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        TextView message = activity.findViewById(R.id.message);
        // Each selection goes to an item other than the one before, so each assertion follows a
        // real change of selection.
        navigation.setSelectedItemId(R.id.navigation_dashboard);
        assertEquals(activity.getString(R.string.title_dashboard), message.getText().toString());
        navigation.setSelectedItemId(R.id.navigation_notifications);
        assertEquals(activity.getString(R.string.title_notifications), message.getText().toString());
        navigation.setSelectedItemId(R.id.navigation_home);
        assertEquals(activity.getString(R.string.title_home), message.getText().toString());
    }

    @Test
    public void lottoDayOpens() {
        // setupActivity runs create, start and resume; isFinishing being false means LottoDay did
        // not close itself during them.
        assertFalse(Robolectric.setupActivity(LottoDay.class).isFinishing());
    }
}
