// Stand-in for the phone's launcher: the README's start command (see README.md).
package host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as the phone's launcher does, against the server replacement, and prints the
 * screen. The user's steps come from the system property "steps", separated by ";", and the screen
 * is printed after each:
 * type ID TEXT, tap ID or TEXT (also a button of the open dialog), menu ID, drawer ID, pick SPINNER_ID POSITION, date YYYY-M-D (in the open
 * date picker), longpress TEXT, back, push TEXT and token TEXT (the messaging host handing the app a
 * message or a new token), and activate MOBILE (support activating a signed-up number).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Phone phone = new Phone().start();
        System.out.println(phone.screen());
        for (String step : System.getProperty("steps", "").split(";")) {
            String[] words = step.trim().split(" ", 2);
            String rest = words.length > 1 ? words[1] : "";
            String[] args = rest.split(" ", 2);
            switch (words[0]) {
                case "type": phone.type(args[0], args.length > 1 ? args[1] : ""); break;
                case "tap": phone.tap(rest); break;
                case "menu": phone.menu(rest); break;
                case "drawer": phone.drawer(rest); break;
                case "pick": phone.pick(args[0], Integer.parseInt(args[1])); break;
                case "date": phone.date(rest); break;
                case "longpress": phone.longPress(rest); break;
                case "back": phone.back(); break;
                case "push": phone.push(rest); break;
                case "token": phone.newToken(rest); break;
                case "activate": phone.server.activate(rest); break;
                default: System.out.println("? unknown step: " + step); continue;
            }
            System.out.println("> " + step.trim() + "\n" + phone.screen());
        }
    }
}
