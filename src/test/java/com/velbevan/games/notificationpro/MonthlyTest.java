/*
 * Covers the monthly chart screen opened from the main menu. An unpaid account gets the server's
 * message and an empty table, and a paid one gets the chart for the chosen game. Long-pressing a
 * number colours each cell holding it until Clear All restores white.
 */
package com.velbevan.games.notificationpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Phone;

@RunWith(RobolectricTestRunner.class)
public class MonthlyTest {

    /**
     * Stores an account for the id, launches, and opens the monthly screen from the menu.
     */
    private Phone openMonthly(int id) throws Exception {
        Phone phone = new Phone();
        phone.app.getSharedPreferences("ah_firebase", 0).edit().putString("username", "user" + id).putInt("id", id).commit();
        phone.start();
        phone.menu("monthly");
        assertTrue(phone.current() instanceof Monthly);
        return phone;
    }

    private static int background(TableLayout table, int row, int column) {
        // The cast requires a plain colour background on the cell; rows and columns count from 0,
        // with the header as row 0.
        return ((ColorDrawable) ((TableRow) table.getChildAt(row)).getChildAt(column).getBackground()).getColor();
    }

    @Test
    public void unpaidAccountGetsTheServersMessageInsteadOfTheChart() throws Exception {
        Phone phone = openMonthly(3);
        // The first request already answers id 3 with the members-only message.
        phone.waitFor(() -> phone.dialogMessage() != null);
        assertTrue(phone.dialogMessage().contains("paid members"));
        // The chart request made by the pick fails; afterwards neither rows nor the progress bar
        // may remain.
        phone.server.failNext("monthly_chart_a");
        phone.pick("spinner_game", 1);
        phone.tap("clear_all");
        assertEquals(0, phone.<TableLayout>view("table_monthly").getChildCount());
        assertEquals(View.GONE, phone.view("progressBarMonthly").getVisibility());
    }

    @Test
    public void paidAccountGetsTheChartWithHighlightsThatClearAllDrops() throws Exception {
        Phone phone = openMonthly(1);
        // Marked paid after opening, so only requests made from here on get the chart.
        phone.server.markPaid(1);
        phone.pick("spinner_game", 1);
        TableLayout table = phone.view("table_monthly");
        // A header plus one result row for game 1.
        phone.waitFor(() -> table.getChildCount() == 2);
        assertEquals("1", ((TextView) ((TableRow) table.getChildAt(1)).getChildAt(0)).getText().toString().trim());
        assertEquals("12", ((TextView) ((TableRow) table.getChildAt(1)).getChildAt(1)).getText().toString().trim());

        phone.pick("spinner_game", 0);
        phone.waitFor(() -> table.getChildCount() == 3);
        // Colours the first cell reading 47 and the other cell holding it, and leaves (1,2) white.
        phone.longPress("47");
        int highlight = background(table, 1, 1);
        assertNotEquals(Color.WHITE, highlight);
        assertEquals(highlight, background(table, 2, 2));
        assertEquals(Color.WHITE, background(table, 1, 2));

        // Clear All drops every highlight at once.
        phone.tap("clear_all");
        assertEquals(Color.WHITE, background(table, 1, 1));
        assertEquals(Color.WHITE, background(table, 2, 2));
    }
}
