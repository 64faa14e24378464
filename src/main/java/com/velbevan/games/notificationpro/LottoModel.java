/*
 * Empty model used as the results endpoint's reply type, so Gson ignores every field in that
 * reply.
 */
package com.velbevan.games.notificationpro;

public class LottoModel {
}
