/*
 * Holds the parsed body of the results request. That is a list of rows, each a time with three
 * values a, b and c, plus a user object whose message can be wrapped as a small HTML page. Only
 * getters are offered, so the values come solely from Gson.
 */
package com.velbevan.games.notificationpro;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson mapping of the live results response: the result rows and the user part with the server's
 * message.
 */
public class NepalModel {
    @Expose
    @SerializedName("data")
    private List<Datum> data = null;

    @Expose
    @SerializedName("user")
    private User user;

    public List<Datum> getData() {
        return data;
    }

    public User getUser() {
        return user;
    }

    public static class Datum {
        @Expose
        @SerializedName("time")
        private String time;
        @Expose
        @SerializedName("a")
        private String a;
        @Expose
        @SerializedName("b")
        private String b;
        @Expose
        @SerializedName("c")
        private String c;

        public String getTime() {
            return time;
        }

        public String getA() {
            return a;
        }

        public String getB() {
            return b;
        }

        public String getC() {
            return c;
        }
    }

    public static class User {
        @Expose
        @SerializedName("message")
        private String message;

        public String getMessage() {
            return message;
        }

        /**
         * The message as the page the message box loads.
         */
        public String getHTMLMessage() {
            // The message is inserted without escaping, so any markup it holds is rendered as
            // markup; a null message puts the word null in the body.
            return "<html><body>" + message + "</body></html>";
        }
    }
}
