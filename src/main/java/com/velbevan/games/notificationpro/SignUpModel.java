package com.velbevan.games.notificationpro;

/**
 * Gson mapping of a sign-up response, which has the keys of a password response: status, message
 * and error_message.
 */
public class SignUpModel extends PasswordModel {
}
