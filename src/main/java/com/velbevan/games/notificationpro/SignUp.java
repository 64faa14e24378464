/*
 * Reads the form and refuses an empty or overlong field with a toast before anything is sent. It
 * then posts the form, with the stored messaging token, to the server's signup call. Retrofit
 * delivers the answer on the main thread, and it is shown in an alert. Only a successful answer
 * stores the mobile number.
 */
package com.velbevan.games.notificationpro;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers a new number. The server keeps it inactive until support activates it, so the number
 * is kept under username_temp for Login's "Please activate my number" message.
 */
public class SignUp extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
    }

    public void signUp(View view) {
        String fullname = ((EditText) findViewById(R.id.fullname)).getText().toString();
        final String mobile = ((EditText) findViewById(R.id.mobile)).getText().toString();
        String password = ((EditText) findViewById(R.id.password)).getText().toString();
        String city = ((EditText) findViewById(R.id.city)).getText().toString();
        // A boxed Boolean, passed on as the shopkeeper flag of the request.
        Boolean shopkeeper = ((CheckBox) findViewById(R.id.shopkeeper)).isChecked();

        if (fullname.isEmpty()) {
            Toast.makeText(this, "Full Name Required", Toast.LENGTH_SHORT).show();
            return;
        }
        // Lengths 1 to 15 are accepted; an empty entry and a 16-digit one both get the same
        // Required toast.
        if (mobile.length() < 1 || mobile.length() > 15) {
            Toast.makeText(this, "Mobile Number Required", Toast.LENGTH_SHORT).show();
            return;
        }
        // Same bounds as the number, so a 16-character password such as sixteen-chars-xx is
        // refused with the same toast as an empty one.
        if (password.length() < 1 || password.length() > 15) {
            Toast.makeText(this, "Password Required", Toast.LENGTH_SHORT).show();
            return;
        }
        if (city.isEmpty()) {
            Toast.makeText(this, "City Required", Toast.LENGTH_SHORT).show();
            return;
        }

        // Shown before the request is queued, so it appears even when the call later fails.
        Toast.makeText(this, "Please Wait.......", Toast.LENGTH_LONG).show();
        final SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);
        // Null when onNewToken has not yet run on this install; it is sent as it is.
        String token = pref.getString("regId", null);
        // The literal 3.4 is sent as the app's version with every sign-up; mobile is final so the
        // callback can store it.
        RetrofitClient.getInstance().getApi().signup(token, "3.4", fullname, mobile, password, shopkeeper, city).enqueue(new Callback<SignUpModel>() {
            @Override
            public void onResponse(Call<SignUpModel> call, Response<SignUpModel> response) {
                // A true status is the only case that keeps the number; LoginTest shows
                // username_temp then feeding the activation message built on Login.
                if (response.body().getStatus()) {
                    pref.edit().putString("username_temp", mobile).commit();
                    dialogBox(response.body().getMessage());
                } else {
                    dialogBox(response.body().getError_message());
                }
            }

            @Override
            public void onFailure(Call<SignUpModel> call, Throwable t) {
                // Reached when no answer could be read, for example with no network. Nothing is
                // stored and no dialog opens.
                Toast.makeText(SignUp.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void dialogBox(String message) {
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        adb.setMessage(message);
        // Ok only closes the dialog; the user stays on the filled form.
        adb.setPositiveButton("Ok", new AlertDialog.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        adb.create().show();
    }
}
