/*
 * Serves as the entry screen. If the "ah_firebase" preferences already hold a username and a
 * non-zero id, it jumps straight to MainActivity; otherwise it builds a broadcast receiver and
 * subscribes to the "global" messaging topic. The login button validates the input and posts the
 * credentials. On success it stores the username, the id and the saved registration token, then
 * opens MainActivity. onResume and onPause register and unregister the receiver for local
 * "registrationComplete" and "pushNotification" broadcasts. onResume also reloads username_temp,
 * which the activation buttons append to a prefilled chat message.
 */
package com.velbevan.games.notificationpro;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessaging;
import com.velbevan.games.notificationpro.util.NotificationUtils;

import java.net.URLEncoder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Login extends AppCompatActivity {
    private static final String TAG = "Firebase";
    public String StringLength = "String";
    public EditText username;
    public EditText password;
    public String Login = "Login";
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    /**
     * Window within which a second Back press sends the task to the background instead of showing
     * the hint.
     */
    private static final int TIME_INTERVAL = 2000; // # milliseconds, desired time passed between two back presses.
    /**
     * Time of the last Back press in epoch milliseconds. It is 0 until the first press, so the
     * first press always shows the hint.
     */
    private long mBackPressed;
    /**
     * Reloaded from preferences in every onResume; it is an empty string when nothing is stored.
     */
    public String username_temp = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        Log.v("Arun","Sethi");
        getSupportActionBar().hide();
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);
        String saved_username = pref.getString("username", null);
        Integer id = pref.getInt("id", 0);
        // An id of 0 is the stored default, so it marks a missing login, and both conditions must
        // hold to skip the form. The receiver is only created on the other branch.
        if (saved_username != null && id != 0) {
            Intent myIntent = new Intent(getBaseContext(), MainActivity.class);
            startActivity(myIntent);
        } else {
            mRegistrationBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // checking for type intent filter
                    if (intent.getAction().equals("registrationComplete")) {
                        // successfully registered
                        // now subscribe to `global` topic to receive app wide notifications
                        FirebaseMessaging.getInstance().subscribeToTopic("global");

                    } else if (intent.getAction().equals("pushNotification")) {
                        // new push notification is received
                        String message = intent.getStringExtra("message");
                        Toast.makeText(getApplicationContext(), "Push notificationpro: " + message, Toast.LENGTH_LONG).show();
                    }
                }
            };


            // Subscribes right away as well, not only after the registration broadcast the
            // receiver listens for.
            FirebaseMessaging.getInstance().subscribeToTopic("global");
             displayFirebaseRegId();
        }
    }


    public void openRegisterPage(View view) {
        Intent myIntent = new Intent(getApplicationContext(), SignUp.class);
        startActivity(myIntent);
    }


    /**
     * Click handler for the login button; the View argument is unused.
     */
    public void index(View view) {

        username = findViewById(R.id.username);
        password = findViewById(R.id.password);

        String username_value = username.getText().toString();
        String password_value = password.getText().toString();

        // Both fields must be 1 to 15 characters long, and the empty if-branch simply lets the
        // in-range case continue. Example: an empty username or a 16-character one shows the toast
        // and returns before any request is sent.
        if (username_value.length() >= 1 && username_value.length() <= 15) {

        } else {
            Toast.makeText(this, "Username Required", Toast.LENGTH_SHORT).show();
            return;
        }

        if (password_value.length() >= 1 && password_value.length() <= 15) {

        } else {
            Toast.makeText(this, "Password Required", Toast.LENGTH_SHORT).show();
            return;
        }

        Toast.makeText(this, "Please Wait.......", Toast.LENGTH_LONG).show();


        RetrofitClient.getInstance().getApi().loginUser(username_value, password_value).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(final Call<LoginResponse> call, Response<LoginResponse> response) {
                // Retrofit gives a null body for non-2xx replies, so those stop here.
                if (response.body() == null) {
                    Toast.makeText(Login.this, "Something Went Wrong", Toast.LENGTH_LONG).show();
                    return;
                }
                Log.v(StringLength, response.body().toString());


                // A server-side login error takes priority over status and is shown in a dialog
                // whose buttons only dismiss it.
                if (response.body().getLogined_error()) {
                    dialogBox(response.body().getError_message());
                    return;
                }

                Boolean status = response.body().getStatus();


                // The registration token read here is null if none was ever stored; it is saved as
                // "token" together with the user.
                SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);
                String regId = pref.getString("regId", null);

                if (status == true) {
                    String username = response.body().getUsername();
                    Integer id = response.body().getId();

                        SharedPreferences preferences = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();


                        editor.putString("username", username);
                        // Removing username_temp means the activation messages no longer carry
                        // that value after a successful login.
                        editor.remove("username_temp");
                        editor.putInt("id", id);
                        editor.putString("token", regId);
                        // commit writes to disk before returning, unlike apply.
                        editor.commit();


                        Intent myIntent = new Intent(getBaseContext(), MainActivity.class);
                        startActivity(myIntent);
                }else{
                    Toast.makeText(Login.this, "Invalid Username and Password", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // Network and conversion errors are shown using the throwable's own message.
                Toast.makeText(Login.this, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void displayFirebaseRegId() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);
        String regId = pref.getString("regId", null);
    }

    public void openWpForget(View view) {
        openWhatsApp("+910000000001", "Hello! NEW NPL \n I Forget My Password");
    }

    /**
     * Prefills an activation request with the value remembered in username_temp; openWp2 does the
     * same for a second contact.
     */
    public void openWp(View view){
        openWhatsApp("+910000000001", "Hello! NEW NPL \nPlease activate my number " + username_temp);
    }

    public void openWp2(View view){
        openWhatsApp("+910000000002", "Hello! NEW NPL \nPlease activate my number " + username_temp);
    }


    /**
     * Builds a send link from the number and the URL-encoded message and restricts the intent to
     * the com.whatsapp package. The intent only starts if that package can resolve it, so nothing
     * happens when the app is absent. The checked UnsupportedEncodingException from URLEncoder and
     * any launch error are only logged.
     */
    public void openWhatsApp(String numero, String msg) { // número de telefone onde deseja enviar a mensagem
        try {
            PackageManager pm = getActivity().getPackageManager();
            Intent sendIntent = new Intent(Intent.ACTION_VIEW);

            // Example: URLEncoder turns each space in "Hello! NEW NPL" into + and the newline into
            // %0A.
            String text = "https://api.whatsapp.com/send?phone="+numero +"&text="+URLEncoder.encode(msg, "UTF-8");
            sendIntent.setPackage("com.whatsapp");
            sendIntent.setData(Uri.parse(text));
            if (sendIntent.resolveActivity(pm) == null) {
            }else{
                startActivity(sendIntent);
            }
        } catch (Exception e) {
            Log.e("ERROR WHATSAPP",e.toString());
        }
    }



    /**
     * Returns the application context, not the activity; here it is only used to reach the
     * PackageManager.
     */
    public Context getActivity(){
        return getApplicationContext();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume so the activation messages use the latest stored value.
        username_temp = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE).getString("username_temp", "");

        // register registration complete receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));

        // register new push message receiver
        // by doing this, the activity will be notified each time a new message arrives
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("pushNotification"));

        // clear the notificationpro area when the app is opened
        NotificationUtils.clearNotifications(getApplicationContext());
    }

    @Override
    protected void onPause() {
        // A single unregister call removes the receiver from both filters it was registered with
        // in onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Example: presses at t=1000 and t=2500 ms send the task back, since 1000+2000 > 2500. A
        // second press at t=3500 would show the hint again and restart the window instead.
        if (mBackPressed + TIME_INTERVAL > System.currentTimeMillis()) {
            moveTaskToBack(true);
            return;
        } else {
            Toast.makeText(getBaseContext(), "Tap back button in order to exit", Toast.LENGTH_SHORT).show();
        }
        mBackPressed = System.currentTimeMillis();
    }

    /**
     * Unlike the dialog in ChangePassword, both buttons here only dismiss it.
     */
    public void dialogBox(String message){
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        adb.setMessage(message);
        adb.setPositiveButton("Ok",new AlertDialog.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        adb.setNegativeButton("Cancel",new AlertDialog.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {
            }
        });
        adb.create().show();
    }
}
