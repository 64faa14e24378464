/*
 * Holds the backend base address as a public, mutable static string.
 */
package com.velbevan.games.notificationpro;

public class Config {
    public static String domain = "http://notify-backend.example/notification2/";
}
