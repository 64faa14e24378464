// Stand-in for the app's own server, which can't be had here (see README.md).
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.Set;

/**
 * Stands in for the app's own server (Config.domain), which can't be had here. It answers the form
 * POSTs of the app's Api and the GETs of its open_page pages on a free loopback port, with accounts
 * held in memory and seeded, like the results, monthly charts and pages, from the files in stubs/data.
 */
public class AppServer {
    private static AppServer shared;

    private final HttpServer http;
    private final Gson gson = new Gson();
    private final Map<Integer, Account> accounts = new LinkedHashMap<>();
    private final List<String[]> results;
    private final List<String[]> monthly;
    private final Map<String, String> pages = new HashMap<>();
    private final Properties settings = new Properties();
    private final Set<String> failing = new HashSet<>();

    private static class Account {
        int id;
        String mobile, password, fullname, city, message;
        boolean shopkeeper, activated, paid;
        int flag;
    }

    /** The one server of this process, started on first use. */
    public static synchronized AppServer shared() throws IOException {
        if (shared == null) {
            shared = new AppServer(Paths.get("stubs", "data"));
        }
        return shared;
    }

    public AppServer(Path data) throws IOException {
        for (String[] row : rows(data.resolve("accounts.txt"))) {
            Account account = new Account();
            account.id = Integer.parseInt(row[0]);
            account.mobile = row[1];
            account.password = row[2];
            account.fullname = row[3];
            account.city = row[4];
            account.activated = row[5].equals("yes");
            account.flag = Integer.parseInt(row[6]);
            account.message = row[7];
            accounts.put(account.id, account);
        }
        results = rows(data.resolve("results.txt"));
        monthly = rows(data.resolve("monthly.txt"));
        for (String[] row : rows(data.resolve("pages.txt"))) {
            pages.put(row[0], row[1]);
        }
        try (Reader reader = new FileReader(data.resolve("server.properties").toFile())) {
            settings.load(reader);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** The base URL to give the app as Config.domain. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/notification2/";
    }

    /** Support's part, outside the app: lets a signed-up number log in. */
    public synchronized void activate(String mobile) {
        byMobile(mobile).activated = true;
    }

    /** A payment, which only a test may make. */
    public synchronized void markPaid(int id) {
        accounts.get(id).paid = true;
    }

    public synchronized void setVersion(String version) {
        settings.setProperty("version", version);
    }

    /** A server error, which only a test may cause: the next request of this call gets status 500. */
    public synchronized void failNext(String call) {
        failing.add(call);
    }

    private static List<String[]> rows(Path file) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                rows.add(line.split("\t", -1));
            }
        }
        return rows;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : (body + "&" + Objects.toString(exchange.getRequestURI().getRawQuery(), "")).split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
                        URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        String call = path.substring(path.lastIndexOf('/') + 1);
        boolean failed = failing.remove(call);
        Object answer = failed ? null : answer(call, form);
        boolean page = answer instanceof String;
        byte[] json = (page ? (String) answer : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", page ? "text/html; charset=utf-8" : "application/json");
        exchange.sendResponseHeaders(failed ? 500 : answer == null ? 404 : 200, json.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(json);
        }
    }

    private Object answer(String call, Map<String, String> form) {
        Map<String, Object> answer = new LinkedHashMap<>();
        Account account = account(form.get("id"));
        switch (call) {
            case "user_login":
                account = byMobile(form.get("username"));
                boolean right = account != null && account.password.equals(form.get("password"));
                boolean inactive = right && !account.activated;
                answer.put("status", right && account.activated);
                answer.put("logined_error", inactive);
                if (inactive) {
                    answer.put("error_msg", "Your number is not activated yet. Ask support on WhatsApp to activate it.");
                } else if (right) {
                    answer.put("username", account.mobile);
                    answer.put("id", account.id);
                }
                return answer;
            case "signup-2":
                if (byMobile(form.get("mobile")) != null) {
                    answer.put("status", false);
                    answer.put("error_message", "This mobile number is already registered.");
                    return answer;
                }
                Account added = new Account();
                added.id = accounts.keySet().stream().max(Integer::compare).orElse(0) + 1;
                added.mobile = form.get("mobile");
                added.password = form.get("password");
                added.fullname = form.get("fullname");
                added.city = form.get("city");
                added.shopkeeper = Boolean.parseBoolean(form.get("shopkeeper"));
                added.flag = 1;
                added.message = "";
                accounts.put(added.id, added);
                answer.put("status", true);
                answer.put("message", "Registered. Ask support on WhatsApp to activate your number.");
                return answer;
            case "check_version":
                answer.put("version", settings.getProperty("version"));
                answer.put("app_url", settings.getProperty("app_url"));
                return answer;
            case "open_page":
                return pages.get(form.get("page"));
            case "get_results_live":
                List<Map<String, String>> data = new ArrayList<>();
                for (String[] row : results) {
                    if (row[0].equals(form.get("game_type")) && row[1].equals(form.get("date"))) {
                        if (data.isEmpty()) {
                            data.add(Map.of("time", "Time", "a", "NV", "b", "RY", "c", "CH"));
                        }
                        Map<String, String> result = new LinkedHashMap<>();
                        result.put("time", row[2]);
                        result.put("a", row[3]);
                        result.put("b", row[4]);
                        result.put("c", row[5]);
                        data.add(result);
                    }
                }
                answer.put("data", data);
                answer.put("user", Map.of("message", account == null ? "" : account.message));
                return answer;
            case "monthly_chart_a":
                if (account == null || !account.paid) {
                    answer.put("status", "false");
                    answer.put("paid", 0);
                    answer.put("message", "The monthly chart is for paid members. Ask support on WhatsApp to subscribe.");
                } else {
                    List<List<String>> table = new ArrayList<>();
                    for (String[] row : monthly) {
                        if (row[0].equals(form.get("game_type")) && row[1].equals(form.get("type"))) {
                            table.add(Arrays.asList(row).subList(2, row.length));
                        }
                    }
                    answer.put("status", "true");
                    answer.put("paid", 1);
                    answer.put("data", table);
                }
                return List.of(answer);
            case "has_notification":
            case "change_password":
            case "logout":
                answer.put("status", account != null);
                if (account == null) {
                    answer.put("error_message", "Unknown user. Please log in again.");
                } else if (call.equals("has_notification")) {
                    account.flag = Integer.parseInt(form.get("flag"));
                    answer.put("flag", account.flag);
                    answer.put("message", account.flag == 1 ? "Notifications are on." : "Notifications are off.");
                } else if (call.equals("change_password")) {
                    account.password = form.get("password");
                    answer.put("message", "Your password has been changed.");
                }
                return answer;
            default:
                return null;
        }
    }

    private Account byMobile(String mobile) {
        for (Account account : accounts.values()) {
            if (account.mobile.equals(mobile)) {
                return account;
            }
        }
        return null;
    }

    private Account account(String id) {
        try {
            return accounts.get(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
