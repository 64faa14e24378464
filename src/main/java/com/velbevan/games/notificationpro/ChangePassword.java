/*
 * Lets a signed-in user set a new password. The button handler reads both fields and checks that
 * they match and that the length is between 5 and 15 characters. It then posts the new password
 * with the user id saved in the "ah_firebase" preferences. The server's reply appears in a dialog
 * whose buttons both end the process.
 */
package com.velbevan.games.notificationpro;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePassword extends AppCompatActivity {
    /**
     * Hold the last submitted values and are overwritten on every tap.
     */
    private String password, password_confirmation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
    }

    /**
     * Takes a View so it can serve as an onClick handler; the argument itself is unused.
     */
    public void changePassword(View view){
        EditText ed_password = findViewById(R.id.password);
        EditText ed_password_confirmation = findViewById(R.id.password_confirmation);

        password = ed_password.getText().toString();
        password_confirmation = ed_password_confirmation.getText().toString();

        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // Each rejected check shows a toast, toggles the soft keyboard and returns before any
        // network call is made.
        if(!password.equals(password_confirmation)){
            Toast.makeText(this, "Password Confirmation Not Matched",Toast.LENGTH_SHORT).show();
            imm.toggleSoftInput(0, 0);
            return;
        }
        // Accepted lengths are 5 through 15 inclusive: a 4-character password is rejected here and
        // a 16-character one by the next check.
        if(password.length() < 5){
            Toast.makeText(this,"Password should be greater than 5 chars",Toast.LENGTH_SHORT).show();
            imm.toggleSoftInput(0, 0);
            return;
        }
        if(password.length() > 15){
            Toast.makeText(this,"Password should be less than 15 chars",Toast.LENGTH_SHORT).show();
            imm.toggleSoftInput(0, 0);
            return;
        }
        Toast.makeText(this,"Please Wait....",Toast.LENGTH_SHORT).show();
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);
        // 0 is the default when no id was stored, and that value is sent unchanged.
        Integer id  = pref.getInt("id",0);
        RetrofitClient.getInstance().getApi().changePassword(password,id).enqueue(new Callback<PasswordModel>() {
            @Override
            public void onResponse(final Call<PasswordModel> call, Response<PasswordModel> response) {
                // Retrofit leaves body() null for non-2xx responses, so those end here with a
                // generic toast.
                if(response.body() == null){
                    Toast.makeText(ChangePassword.this, "Something Went Wrong",Toast.LENGTH_SHORT).show();
                    return;
                }
                Log.v("response",response.body().toString());
                // A true status shows the server's success message; anything else shows its error
                // text.
                if(response.body().getStatus() ){
                    dialogBox(response.body().getMessage());
                }else{
                    dialogBox(response.body().getError_message());
                }
            }

            @Override
            public void onFailure(Call<PasswordModel> call, Throwable t) {
                Toast.makeText(ChangePassword.this, "Something Went Wrong",Toast.LENGTH_SHORT).show();
            }
        });
    }



    /**
     * Either button calls System.exit(0), which ends the whole process rather than just closing
     * this screen.
     */
    public void dialogBox(String message) {
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        adb.setMessage(message);
        adb.setPositiveButton("Ok", new AlertDialog.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                System.exit(0);
            }
        });
        adb.setNegativeButton("Cancel", new AlertDialog.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                System.exit(0);
            }
        });
        adb.create().show();
    }

    /**
     * Treats the action bar Up arrow like Back, which finishes this screen; returning true reports
     * the navigation as handled.
     */
    public boolean onSupportNavigateUp(){
        onBackPressed();
        return true;
    }
}
