// Stand-in for the phone that hosts the app, on Robolectric (see README.md).
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.provider.FirebaseInitProvider;
import com.velbevan.games.notificationpro.Config;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.AppServer;

/**
 * Stands in for the phone that hosts the app, on Robolectric: the launcher, the activity stack and
 * the user's fingers and eyes. It does the host's part and no more: it starts Firebase as the
 * manifest's provider would, points Config.domain at the server replacement, starts the activity
 * that the manifest names MAIN/LAUNCHER, and starts each activity of the app that an activity asks
 * for. Like its users' phones it has WhatsApp, which opens https links; intents for other apps are
 * kept in {@link #outside}.
 */
public class Phone {
    public final AppServer server;
    public final Application app = RuntimeEnvironment.getApplication();
    public final List<Intent> outside = new ArrayList<>();
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    public Phone() throws Exception {
        server = AppServer.shared();
        Config.domain = server.url();
        FirebaseApp.clearInstancesForTest();
        Robolectric.setupContentProvider(FirebaseInitProvider.class, app.getPackageName() + ".firebaseinitprovider");
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        ComponentName whatsApp = new ComponentName("com.whatsapp", "com.whatsapp.Conversation");
        packages.addActivityIfNotPresent(whatsApp);
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addDataScheme("https");
        packages.addIntentFilterForActivity(whatsApp, links);
    }

    /** Taps the app's icon in the launcher. */
    public Phone start() throws Exception {
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle();
        return this;
    }

    public Activity current() {
        return stack.peek().get();
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (!stack.isEmpty()) {
            stack.peek().pause().stop();
        }
        // Every intent for the app's own package is pushed as a new activity. Launch modes and
        // flags such as FLAG_ACTIVITY_CLEAR_TOP are ignored here, whereas Android applies them.
        stack.push(Robolectric.buildActivity(type, intent).setup());
    }

    /** Runs the app for about half a second: the main looper, and the activities it asks for. */
    public void settle() throws Exception {
        for (int i = 0; i < 30; i++) {
            step();
        }
    }

    /** Runs the app until the condition holds; fails after ten seconds. */
    public void waitFor(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the screen never showed what was awaited:\n" + screen());
            }
            step();
        }
    }

    private void step() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            // An intent without a component, or one for another package, is only recorded here; a
            // phone would resolve it and open the other app or a chooser.
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                open(next);
            } else {
                outside.add(next);
            }
        }
        // Only activities above the bottom one are removed when they finish. On a phone, finishing
        // the last activity ends the task, but here it stays as current().
        while (stack.size() > 1 && current().isFinishing()) {
            stack.pop().pause().stop().destroy();
            stack.peek().restart().resume();
        }
        Thread.sleep(15);
    }

    private int id(String name) {
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    public <T extends View> T view(String id) {
        T view = current().findViewById(id(id));
        if (view == null) {
            throw new AssertionError("no view " + id + " on " + screen());
        }
        return view;
    }

    public void type(String id, String text) {
        this.<EditText>view(id).setText(text);
    }

    /** Taps the view with this id, or else the first one that reads this text, in the open dialog first. */
    public void tap(String idOrText) throws Exception {
        int viewId = id(idOrText);
        View view = viewId == 0 ? null : current().findViewById(viewId);
        (view != null ? view : find(idOrText)).performClick();
        settle();
    }

    /** Chooses an item of the options menu. */
    public void menu(String id) throws Exception {
        shadowOf(current()).clickMenuItem(id(id));
        settle();
    }

    /** Chooses an item of the navigation drawer. */
    public void drawer(String id) throws Exception {
        NavigationView drawer = view("nav_view");
        drawer.getMenu().performIdentifierAction(id(id), 0);
        settle();
    }

    public void pick(String spinner, int position) throws Exception {
        this.<Spinner>view(spinner).setSelection(position);
        settle();
    }

    /** Sets the date picker that is open to year-month-day and presses OK. */
    public void date(String date) throws Exception {
        String[] parts = date.split("-");
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** Long-presses the first text on the screen that reads {@code text}. */
    public void longPress(String text) throws Exception {
        find(text).performLongClick();
        settle();
    }

    private View find(String text) {
        Dialog dialog = dialog();
        View view = dialog == null ? null : search(dialog.getWindow().getDecorView(), text);
        view = view != null ? view : search(current().getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("nothing reads \"" + text + "\" on " + screen());
        }
        return view;
    }

    private static View search(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = search(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The messaging host's part: hands a message to the service that the manifest registers for messaging events. */
    public void push(String message) throws Exception {
        Bundle data = new Bundle();
        data.putString("message", message);
        // Sends only a data message with a message key; a notification part, which the service
        // reads first, never comes from here.
        messaging().onMessageReceived(new RemoteMessage(data));
        settle();
    }

    /** The messaging host's part: hands that service a new token. */
    public void newToken(String token) throws Exception {
        messaging().onNewToken(token);
        settle();
    }

    @SuppressWarnings("unchecked")
    private FirebaseMessagingService messaging() throws Exception {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        String name = app.getPackageManager().resolveService(event, 0).serviceInfo.name;
        return Robolectric.buildService((Class<? extends FirebaseMessagingService>) Class.forName(name)).create().get();
    }

    public void back() throws Exception {
        // Calls onBackPressed on the activity directly, so an open dialog is not dismissed first,
        // unlike a phone's back key, which a showing dialog receives.
        current().onBackPressed();
        settle();
    }

    /** What the user sees: the activity, its title and visible texts, the dialog and the last toast. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        out.append("== ").append(current().getClass().getSimpleName()).append(" \"").append(current().getTitle()).append("\"\n");
        describe(current().getWindow().getDecorView(), out);
        Dialog dialog = dialog();
        if (dialog != null) {
            String message = dialogMessage();
            out.append("dialog: ").append(message != null ? message : dialog.getClass().getSimpleName()).append('\n');
        }
        if (ShadowToast.getLatestToast() != null) {
            out.append("last toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        for (Intent intent : outside) {
            out.append("to another app: ").append(intent).append(intent.getData() == null ? "" : " " + intent.getDataString())
                    .append(intent.getExtras() == null ? "" : " " + intent.getExtras()).append('\n');
        }
        return out.toString();
    }

    /** The dialog that is open on the current activity, or null. */
    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Context owner = dialog == null ? null : dialog.getContext();
        while (owner instanceof ContextWrapper && owner != current()) {
            owner = ((ContextWrapper) owner).getBaseContext();
        }
        return owner == current() && dialog.isShowing() ? dialog : null;
    }

    /** The message of the alert dialog open on the current activity, or null. */
    public String dialogMessage() {
        Dialog dialog = dialog();
        CharSequence message = dialog instanceof AlertDialog ? shadowOf((AlertDialog) dialog).getMessage() : null;
        return message == null ? null : message.toString();
    }

    private static void describe(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TableRow) {
            StringBuilder row = new StringBuilder();
            for (int i = 0; i < ((TableRow) view).getChildCount(); i++) {
                row.append(((TextView) ((TableRow) view).getChildAt(i)).getText().toString().trim()).append(" | ");
            }
            out.append("  row: ").append(row).append('\n');
        } else if (view instanceof WebView) {
            ShadowWebView web = shadowOf((WebView) view);
            out.append("  web page: ").append(web.getLastLoadedUrl() != null ? web.getLastLoadedUrl()
                    : web.getLastLoadDataWithBaseURL() != null ? web.getLastLoadDataWithBaseURL().data : "").append('\n');
        } else if (view instanceof EditText) {
            EditText field = (EditText) view;
            out.append("  [").append(field.getHint()).append(": ").append(field.getText()).append("]\n");
        } else if (view instanceof CompoundButton) {
            CompoundButton box = (CompoundButton) view;
            out.append("  ").append(box.isChecked() ? "[x] " : "[ ] ").append(box.getText()).append('\n');
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        } else if (view instanceof Spinner && ((Spinner) view).getSelectedItem() != null) {
            out.append("  <").append(((Spinner) view).getSelectedItem()).append(">\n");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
