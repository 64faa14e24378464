/*
 * Exercises the results screen that a stored account reaches directly. It covers the table and
 * message box filled from the server, and the date, lottery, menu and spinner choices that decide
 * which game is requested. It also covers the update dialog that holds back results, the
 * notification switch, logout, sharing, the screens behind the menu and drawer, WebView load
 * errors and push delivery.
 */
package com.velbevan.games.notificationpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.lang.reflect.Proxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import host.Phone;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Phone phone;
    private SharedPreferences preferences;

    @Before
    public void setUp() throws Exception {
        // The app is not launched here, so a test can store an account or change the server before
        // starting.
        phone = new Phone();
        preferences = phone.app.getSharedPreferences("ah_firebase", 0);
    }

    /** Starts the app for an account that logged in before. */
    private void startLoggedIn(int id) throws Exception {
        // The id chooses the server account: 1 and 2 are known, and 99 is not, as the tests below
        // expect.
        preferences.edit().putString("username", "user" + id).putInt("id", id).commit();
        phone.start();
        assertTrue(phone.current() instanceof MainActivity);
    }

    /**
     * A missing row gives an empty string instead of an exception, so waitFor can poll before the
     * table fills.
     */
    private String row(int index) {
        TableRow row = (TableRow) phone.<TableLayout>view("table_main").getChildAt(index);
        StringBuilder cells = new StringBuilder();
        for (int i = 0; row != null && i < row.getChildCount(); i++) {
            // Every cell is followed by a bar, so the header cells Sr., Time, NV, RY and CH read
            // Sr.|Time|NV|RY|CH|.
            cells.append(((TextView) row.getChildAt(i)).getText().toString().trim()).append('|');
        }
        return cells.toString();
    }

    @Test
    public void resultsTableShowsOneRowAResultAndTheServersMessage() throws Exception {
        startLoggedIn(1);
        // The date field opens a DatePickerDialog, which Phone.date then sets and confirms.
        phone.tap("in_date");
        phone.date("2026-12-14");
        // Results come back asynchronously, so the table is polled until its four children are
        // there.
        phone.waitFor(() -> phone.<TableLayout>view("table_main").getChildCount() == 4);
        assertEquals("Sr.|Time|NV|RY|CH|", row(0));
        assertEquals("1|10:00 AM|4|7|1|", row(1));
        assertEquals("2|11:00 AM|9|2|6|", row(2));
        WebView message = phone.view("message_box");
        assertEquals(View.VISIBLE, message.getVisibility());
        // The message is loaded as data rather than by URL, so only getLastLoadDataWithBaseURL
        // holds its text.
        assertTrue(shadowOf(message).getLastLoadDataWithBaseURL().data.contains("Results are updated"));

        // Position 2 drops the Sr. column, so row 1 starts with the time and the header with Time,
        // and the title becomes Nepal Today.
        phone.pick("spinner", 2);
        phone.waitFor(() -> row(1).equals("10:00 AM|4|7|1|"));
        assertEquals("Time|NV|RY|CH|", row(0));
        assertEquals("Nepal Today", phone.current().getTitle().toString());
    }

    @Test
    public void emptyMessageHidesTheMessageBox() throws Exception {
        startLoggedIn(2);
        // Results have arrived once RelativeLayout01 shows; only then does the hidden message box
        // say something.
        phone.waitFor(() -> phone.view("RelativeLayout01").getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, phone.view("message_box").getVisibility());
    }

    @Test
    public void lotteryOptionAndDateChooseTheGameAskedOfTheServer() throws Exception {
        startLoggedIn(2);
        phone.tap("in_date");
        phone.date("2026-12-13");
        // The earlier day gives other numbers than the later one, which proves the chosen date is
        // sent.
        phone.waitFor(() -> row(1).equals("1|10:00 AM|6|1|5|"));
        phone.tap("in_date");
        phone.date("2026-12-14");
        // The drawer item switches the game and the title, while the later day stays chosen.
        phone.drawer("lottery_punjab");
        phone.waitFor(() -> row(1).equals("1|10:15 AM|5|0|2|"));
        assertEquals("Punjab Single", phone.current().getTitle().toString());
        // The lotto menu brings its own spinner: position 1 asks for pairs, and position 0 for
        // single letters.
        phone.menu("lotto");
        phone.pick("spinner", 1);
        phone.waitFor(() -> row(1).equals("1|10:30 AM|JQ|QK|KJ|"));
        assertEquals("JQK Jodi", phone.current().getTitle().toString());
        phone.pick("spinner", 0);
        phone.waitFor(() -> row(1).equals("1|10:30 AM|J|Q|K|"));
        assertEquals("JQK Single", phone.current().getTitle().toString());
    }

    @Test
    public void newerServerVersionShowsTheUpdateDialogAndLoadsNoResults() throws Exception {
        // Above the 3.4 that SignUp sends. The server comes from AppServer.shared(), so the
        // finally block puts 3.4 back for later tests.
        phone.server.setVersion("3.5");
        try {
            startLoggedIn(1);
            phone.waitFor(() -> phone.dialogMessage() != null && phone.dialogMessage().startsWith("Alert! The new update"));
            // Lets any pending request finish, so the empty table is not merely a slow one.
            phone.settle();
            assertEquals(View.GONE, phone.view("RelativeLayout01").getVisibility());
            assertEquals(0, phone.<TableLayout>view("table_main").getChildCount());
            // Update hands the store link to another app, which Phone records in outside.
            phone.tap("Update");
            assertEquals("https://play.google.com/store/apps/details?id=com.velbevan.games.notificationpro",
                    phone.outside.get(0).getDataString());

            phone.drawer("mandi_montly_chart");
            // Mandi runs the same check and shows the same dialog.
            phone.waitFor(() -> phone.current() instanceof Mandi && phone.dialogMessage() != null);
            phone.tap("Update");
            phone.back();
            phone.server.markPaid(1); // so that no chart message covers the update dialog
            phone.menu("monthly");
            phone.waitFor(() -> phone.current() instanceof Monthly && phone.dialogMessage() != null);
            phone.tap("Update");
            // One store intent for each Update tap, on the three screens.
            assertEquals(3, phone.outside.size());
        } finally {
            phone.server.setVersion("3.4");
        }
    }

    @Test
    public void notificationSwitchStoresTheFlagTheServerAnswers() throws Exception {
        startLoggedIn(1);
        phone.tap("notification_switch");
        // The read's default of 1 means the wait ends only once the server's 0 has been stored.
        phone.waitFor(() -> preferences.getInt("has_notification", 1) == 0);
        assertEquals("Notifications are off.", phone.dialogMessage());
    }

    @Test
    public void unknownAccountGetsTheErrorAnswersAndStays() throws Exception {
        startLoggedIn(99);
        phone.tap("notification_switch");
        phone.waitFor(() -> phone.dialogMessage() != null);
        // Still the default of 1, so an error answer leaves the stored flag alone.
        assertEquals(1, preferences.getInt("has_notification", 1));
        phone.menu("logout");
        phone.waitFor(() -> "Sorry! Please try Again".equals(phone.dialogMessage()));
        assertTrue(phone.current() instanceof MainActivity);
        // Logout is refused: the stored id stays and the screen does not change.
        assertEquals(99, preferences.getInt("id", 0));
    }

    @Test
    public void logoutClearsTheStoredAccountAndOpensLogin() throws Exception {
        startLoggedIn(1);
        phone.menu("logout");
        phone.waitFor(() -> phone.current() instanceof Login);
        assertNull(preferences.getString("username", null));
        // Cleared preferences read back as their defaults.
        assertEquals(0, preferences.getInt("id", 0));
    }

    @Test
    public void shareSendsTheChooserWithTheStoreLink() throws Exception {
        startLoggedIn(1);
        phone.menu("share_app");
        // The first outside intent is the chooser, which wraps the ACTION_SEND carrying the store
        // link.
        Intent chooser = phone.outside.get(0);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(
                "https://play.google.com/store/apps/details?id=com.velbevan.games.notificationpro"));
    }

    @Test
    public void menuAndDrawerOpenTheirScreens() throws Exception {
        startLoggedIn(1);
        phone.menu("conatct");
        assertTrue(phone.current() instanceof Contact);
        phone.back();
        phone.menu("notification");
        assertTrue(phone.current() instanceof UserNotification);
        // The page is loaded by a URL built from Config.domain, which Phone points at the server.
        assertEquals(Config.domain + "open_page?page=notification",
                shadowOf(phone.<WebView>view("user_notification_web")).getLastLoadedUrl());
        phone.back();
        phone.drawer("mandi_montly_chart");
        assertTrue(phone.current() instanceof Mandi);
        assertEquals("Monthly Chart", phone.current().getTitle().toString());
        assertEquals(Config.domain + "open_page?page=mandi_monthly",
                shadowOf(phone.<WebView>view("mandi_web_view")).getLastLoadedUrl());
    }

    @Test
    public void serverPageOutlivesAFailedVersionCheckAndAFailedImageAndComesBackOnRefresh() throws Exception {
        startLoggedIn(1);
        // Waits for the results and lets the launch settle before the failing version check is
        // armed.
        phone.waitFor(() -> phone.view("RelativeLayout01").getVisibility() == View.VISIBLE);
        phone.settle();
        // Mandi's version check fails, so the rest shows the page working without it.
        phone.server.failNext("check_version");
        phone.drawer("mandi_montly_chart");
        WebView page = phone.view("mandi_web_view");
        WebViewClient browser = shadowOf(page).getWebViewClient();
        // An error for an image or other part of the page (isForMainFrame false) keeps the page on
        // screen.
        browser.onReceivedError(page, failedLoad(false), null);
        assertEquals(View.VISIBLE, page.getVisibility());
        // Only a failure of the page itself hides the WebView; Refresh shows it again.
        browser.onReceivedError(page, failedLoad(true), null);
        assertEquals(View.GONE, page.getVisibility());
        phone.tap("Refresh");
        assertEquals(View.VISIBLE, page.getVisibility());
    }

    /** What the WebView hands its client when the page itself or one of its parts fails to load. */
    private static WebResourceRequest failedLoad(boolean page) {
        // Only isForMainFrame answers. Every other method returns null, so the client under test
        // may call nothing else on the request: a method returning a primitive would fail on
        // unboxing.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (request, method, args) -> method.getName().equals("isForMainFrame") ? page : null);
    }

    @Test
    public void pushMessageShowsOnTheOpenScreenAndANewTokenIsStored() throws Exception {
        startLoggedIn(1);
        // The service broadcasts the text, and the open screen shows it as a toast with its
        // prefix.
        phone.push("Nepal results are out");
        assertEquals("Push notificationpro: Nepal results are out", ShadowToast.getTextOfLatestToast());
        // The service stores the token under regId at once.
        phone.newToken("token-2");
        assertEquals("token-2", preferences.getString("regId", null));
    }
}
