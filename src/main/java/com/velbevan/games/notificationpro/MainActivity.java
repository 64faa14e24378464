/*
 * Shows lottery result tables fetched from a REST API through RetrofitClient, with a drawer, an
 * options menu and a spinner that choose the game family and sub-option, plus a date field that
 * picks the result day. Every selection path ends in loadGames, which first queues checkVersion
 * and returns early while OnUpdatedVersion is still true. The version response either shows a
 * forced-update dialog or clears that flag and starts the first load. loadGames maps game_type and
 * selected_game_option to a final_game_type key and sends it with the user id, push token and
 * date. It then stores the returned rows in result and calls init to rebuild the table. The
 * SharedPreferences file "ah_firebase" is the shared state holding the push token, user id and
 * notification flag; onCreate reads it, and the notification switch, the token callback and logout
 * write it.
 */
package com.velbevan.games.notificationpro;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.core.view.MotionEventCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.velbevan.games.notificationpro.util.NotificationUtils;

import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the click listener for the date field, the selection listener for the
 * spinner and the item listener for the navigation drawer.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener,NavigationView.OnNavigationItemSelectedListener  {
    private RelativeLayout  relativeLayout1;
    private Spinner spinner;
    /**
     * Window in milliseconds within which a second back press sends the task to the background.
     */
    private static final int TIME_INTERVAL = 2000;
    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * can never exit.
     */
    private long mBackPressed;
    public String Login = "Login";
    public String StringLength = "String";

    /**
     * Rows from the most recent result response; loadGames fills it and init iterates it.
     */
    List<NepalModel.Datum> result = null;
    /**
     * Static, so every instance of this activity shares it; createSnipper points it at one of the
     * three option arrays and onItemSelected indexes it by spinner position.
     */
    private static String[] games_path;
    /**
     * Spinner labels per game family; loadGames matches these exact strings to pick the request
     * key, so renaming a label changes which key is sent.
     */
    private static final String[] paths_nepal = {"Single", "Jodi", "Today"};
    private static final String[] paths_punjab = {"Single", "Today"};
    private static final String[] paths_lotto= {"Single", "Jodi"};
    /**
     * Game family: "nepal", "punjab", or any other value, which createSnipper and loadGames both
     * treat as lotto.
     */
    private String game_type = "nepal";
    /**
     * Key sent to the result API; loadGames derives it from the family and the selected option.
     */
    private String final_game_type ="nepal_single";
    /**
     * Day sent with each result request, in the unpadded year-month-day text shown in txtDate.
     */
    private String game_date = null;
    /**
     * Push token; onCreate loads it from prefs and displayFirebaseRegId replaces it when a fresh
     * token arrives.
     */
    private String token = null;
    /**
     * Logged-in user id from the pref "id"; it stays 0 when no id is stored.
     */
    private Integer userid = 0;
    private String TAG = "TAG";
    private TextView mTextMessage;
    private String selected_game_option = "Single";
    ProgressBar loadProgress;
    private String app_url;
    /**
     * Starts true so loadGames stays blocked until a version response shows that the installed
     * version is current.
     */
    private Boolean OnUpdatedVersion = true;
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    private Float version_code;
    /**
     * Starts at 1 and rises with each non-null version response; checkVersion uses it to allow
     * only one automatic load.
     */
    private Integer checkVersion = 1;


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
            // The three lottery items switch game_type, rebuild the spinner for that family and
            // reload. The other items open Mandi with a "page" extra naming the view to show.
            int id = item.getItemId();

         if (id == R.id.lottery_lotto) {
            setTitle("Lotto Result");
            this.game_type = "lotto";
            createSnipper();
            loadGames();
        } else if (id == R.id.lottery_nepal) {
            setTitle("Nepal");
            this.game_type = "nepal";
            createSnipper();
            loadGames();
        } else if (id == R.id.lottery_punjab) {

            setTitle("Punjab Result");
            this.game_type = "punjab";
            createSnipper();
            loadGames();

        } else if (id == R.id.mandi_result) {
            Intent intent = new Intent(getApplicationContext(),Mandi.class);
            intent.putExtra("page","mandi");
            startActivity(intent);
        } else if (id == R.id.mandi_prediction) {
            Intent intent = new Intent(getApplicationContext(),Mandi.class);
            intent.putExtra("page","prediction");
            startActivity(intent);
        } else if (id == R.id.game_bolo_left) {
            Intent intent = new Intent(getApplicationContext(),Mandi.class);
            intent.putExtra("page","game_bolo");
            startActivity(intent);
        } else if (id == R.id.mandi_montly_chart) {
            Intent intent = new Intent(getApplicationContext(),Mandi.class);
            intent.putExtra("page","mandi_monthly");
            startActivity(intent);
        }  else if (id == R.id.mandi_montly_chart_yearly) {
            Intent intent = new Intent(getApplicationContext(),Mandi.class);
            intent.putExtra("page","mandi_yearly");
            startActivity(intent);
        }  else if (id == R.id.combine_mandi_montly_chart) {
            Intent intent = new Intent(getApplicationContext(),Mandi.class);
            intent.putExtra("page","mandi_combine");
            startActivity(intent);
        }

        // Runs for every item, including unknown ids, so the drawer always closes after a tap.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Placeholder title until loadGames sets one for the chosen game.
        setTitle("Loading....");
        setContentView(R.layout.activity_navgination);
        relativeLayout1 = findViewById(R.id.RelativeLayout01);
        // The result area stays hidden until a result response arrives; loadGames shows it in its
        // response callback.
        relativeLayout1.setVisibility(View.GONE);
        ImageView lottoDayimage = findViewById(R.id.lottoday_image);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // Makes the toolbar's drawer icon match the drawer's current open or closed state.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);


        // This switch only toasts its new checked state; nothing else in the activity reads it.
        Switch isOddOrEven = findViewById(R.id.reverse_sheet);
        isOddOrEven.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isOn)
            { Toast.makeText(MainActivity.this, "" + isOn, Toast.LENGTH_SHORT).show(); }
        });

        lottoDayimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW);
                launchBrowser.setData(Uri.parse("http://promo-site.example/offer"));
                startActivity(launchBrowser);
            }
        });

        // inBanner has an empty body, so this call has no effect.
        inBanner();
        displayFirebaseRegId();
        Log.v("version", "3.4");


        // Any non-null "default_game" extra starts the screen on the Punjab family with the
        // punjab_single key instead of the Nepal defaults.
        if(getIntent().getStringExtra("default_game") != null){
            setTitle("Punjab Result");
            this.game_type = "punjab";
            this.selected_game_option = "single";
            this.final_game_type ="punjab_single";
        }


        // Handles the two local broadcast actions that onResume registers. It is created here but
        // receives only between onResume and onPause.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // checking for type intent filter
                if (intent.getAction().equals("registrationComplete")) {
                    // subscribe to `global` topic to receive app wide notificationpro
                    FirebaseMessaging.getInstance().subscribeToTopic("global");

                } else if (intent.getAction().equals("pushNotification")) {
                    // new push notificationpro is received
                    String message = intent.getStringExtra("message");

                    Toast.makeText(getApplicationContext(), "Push notificationpro: " + message, Toast.LENGTH_LONG).show();
                }
            }
        };
        // Subscribes to the "global" topic on every create, in addition to the subscription made
        // when a registrationComplete broadcast arrives.
        FirebaseMessaging.getInstance().subscribeToTopic("global");
        displayFirebaseRegId();



        //notificationpro switcher
        createSnipper();
        // Reads the shared state: the token (null if never stored), the notification flag (default
        // 1, meaning on) and the user id (default 0).
        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);
        this.token = sharedPref.getString("regId", null);
        Integer has_notification = sharedPref.getInt("has_notification", 1);
        Integer userid = sharedPref.getInt("id",0);
       // The local userid, not the field, is what the switch listener below captures, so each
       // toggle sends the id read here.
       this.userid = userid;

        final Switch onOffSwitch = findViewById(R.id.notification_switch);
        // The switch is set from the stored flag before its listener is attached, so this initial
        // setChecked sends no server request.
        if(has_notification == 1){
            onOffSwitch.setChecked(true);
        }else{
            onOffSwitch.setChecked(false);
        }

        // Each toggle sends the new state at once. The stored flag changes only when the server
        // confirms, inside ChangeNotificationStatus.
        onOffSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isOn) {

                Toast.makeText(MainActivity.this, "Please Wait...", Toast.LENGTH_SHORT).show();

                if (onOffSwitch.isChecked()) {
                    ChangeNotificationStatus(1,userid);
                }else{
                    ChangeNotificationStatus(0,userid);
                }
            }
        });

        loadProgress = findViewById(R.id.progressBar);
        txtDate=findViewById(R.id.in_date);

        // Calendar.MONTH is zero-based, hence the +1 below. The text is not zero-padded, so month
        // index 2 on day 5 gives "-3-5" after the year.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        txtDate.setText(mYear + "-"
                + (mMonth + 1) + "-" + mDay);
        // game_date holds today's text until the user picks another day in the date dialog.
        game_date = txtDate.getText().toString();
        txtDate.setOnClickListener(this);
        // Its first response that finds the app current performs the initial load. Earlier
        // loadGames calls, such as one from the spinner, return while OnUpdatedVersion is still
        // true.
        checkVersion();
    }

    /**
     * Date parts used to seed the picker; onClick resets them to today before showing it.
     */
    public int mYear;
    public int mMonth;
    public int mDay;
    //datepicker
    EditText txtDate;

    /**
     * Sends the flag (1 on, 0 off) with the user id. On a true status, the flag returned by the
     * server is saved under "has_notification" and the server's message is shown; otherwise its
     * error message is shown. Exceptions in the callback, such as a missing body, and network
     * failures show nothing, so the switch keeps its new position while the stored flag stays as
     * it was.
     */
    public void ChangeNotificationStatus(Integer has_notification, Integer user_id){
            RetrofitClient.getInstance()
                    .getApi()
                    .hasNotification(has_notification, user_id)
                    .enqueue(new Callback<NotificationModel>() {
                        @Override
                        public void onResponse(Call<NotificationModel> call, Response<NotificationModel> response) {
                            try {
                                if(response.body().getStatus()){
                                    Integer flag = response.body().getFlag();

                                    SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE).edit();
                                    editor.putInt("has_notification", flag);
                                    // commit writes synchronously, so the next onCreate already
                                    // reads the confirmed flag.
                                    editor.commit();

                                    dialogBoxAlert(response.body().getMessage());
                                }else{
                                    dialogBoxAlert(response.body().getError_message());
                                }
                            }catch (Exception e) {
                            }
                        }
                        @Override
                        public void onFailure(Call<NotificationModel> call, Throwable t) {
                        }
                    });
    }


    /**
     * Both buttons only dismiss the dialog.
     */
    public void dialogBoxAlert(String message){
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        // Add the buttons
        builder.setMessage(message);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });

        // Create the AlertDialog
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * Fetches the latest version and the update link. The server version is parsed as a Float and
     * compared with 3.4: a server value of "3.5" gives 3.4 < 3.5, so the flag stays true and the
     * update dialog appears; "3.4" clears the flag. A null body, an unparsable version or a
     * network failure leaves the flag unchanged, so loadGames keeps returning early.
     */
    public void checkVersion(){
        RetrofitClient.getInstance()
                .getApi()
                .version()
                .enqueue(new Callback<VersionModel>() {
                    @Override
                    public void onResponse(Call<VersionModel> call, Response<VersionModel> response) {
                        try {
                            if(response.body() != null){
                                Float ApiVersion =  new Float(response.body().version);
                                app_url = response.body().app_url;
                                Float CurrentVarsion = new Float("3.4");

                                if(CurrentVarsion < ApiVersion){
                                    OnUpdatedVersion = true;
                                    // The progress bar is hidden because no result request follows
                                    // while an update is pending.
                                    loadProgress.setVisibility(View.GONE);
                                    dialogBox();
                                }else{

                                    OnUpdatedVersion = false;
                                    Log.v("Message","You Are on updated! App");

                                   // loadGames itself calls checkVersion, so without this gate
                                   // every version response would start another load and another
                                   // version request. The counter also rises on an outdated
                                   // response, so only the first response ever received can start
                                   // a load.
                                   if(checkVersion <= 1){
                                       loadGames();
                                   }

                                }
                                checkVersion++;
                            }
                        }catch (Exception e) { }
                    }
                    @Override
                    public void onFailure(Call<VersionModel> call, Throwable t) { }
                });
    }


    /**
     * Update opens app_url from the last version response. Cancel finishes every activity in the
     * task and ends the process, so the app cannot be used without updating.
     */
    public void dialogBox(){
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        // Add the buttons
        builder.setMessage("Alert! The new update of this app is available. Please Update the app for continue enjoy the service.");
        builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW);
                launchBrowser.setData(Uri.parse(app_url));
                startActivity(launchBrowser);

            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                finishAffinity();
                System.exit(0);
            }
        });

        // Create the AlertDialog
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Picks the option labels for game_type, and any value other than nepal or punjab gets the
     * lotto labels. selected_game_option is not reset here; only onItemSelected updates it.
     */
    public void createSnipper(){
        //spinner
        if(this.game_type == "nepal"){
            this.games_path = paths_nepal;
        }else if(this.game_type == "punjab") {
            this.games_path = paths_punjab;
        } else {
            this.games_path = paths_lotto;
        }
        spinner = findViewById(R.id.spinner);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(MainActivity.this,
                android.R.layout.simple_spinner_item, games_path);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(this);
    }

    /**
     * All three cases store the label at that position, toast it and reload. Nepal has three
     * labels and the other families two, so position 2 occurs only for Nepal.
     */
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                this.selected_game_option = this.games_path[position];
                Toast.makeText(MainActivity.this, this.games_path[position], Toast.LENGTH_SHORT).show();
                loadGames();
                break;
            case 1:
                this.selected_game_option = this.games_path[position];
                Toast.makeText(MainActivity.this, this.games_path[position], Toast.LENGTH_SHORT).show();
                loadGames();
                break;
            case 2:
                this.selected_game_option = this.games_path[position];
                Toast.makeText(MainActivity.this, this.games_path[position], Toast.LENGTH_SHORT).show();
                loadGames();
                break;
        }
    }

    public void onNothingSelected(AdapterView<?> arg0) {
    }

    /**
     * Asks the server to log out the current userid. Only a true status clears the local login
     * through logout; a false status shows a retry message. Failures and exceptions are ignored
     * without any message.
     */
    public void logoutRequest(){
        Toast.makeText(MainActivity.this, "Please wait", Toast.LENGTH_SHORT).show();
        RetrofitClient.getInstance()
                .getApi()
                .logout(userid)
                .enqueue(new Callback<LogoutResponse>() {
                    @Override
                    public void onResponse(Call<LogoutResponse> call, Response<LogoutResponse> response) {
                        try {
                            if(response.body().getStatus()){
                               logout();
                            }else{
                                dialogBoxMessage("Sorry! Please try Again");
                            }
                        }catch (Exception e) { }
                    }
                    @Override
                    public void onFailure(Call<LogoutResponse> call, Throwable t) { }
                });
    }

    /**
     * Takes a View so it can act as a click handler; it reloads with the current family, option
     * and date.
     */
    public void refreshPage(View view) {
        loadGames();

    }

    public void loadGames(){

        // Hides the previous results while new ones load.
        relativeLayout1.setVisibility(View.GONE);

        inBanner();
        // Each load queues another version check. Its answer cannot affect this call, because the
        // flag is read right below, before the asynchronous response arrives.
        checkVersion();
        if(OnUpdatedVersion){
            return;
        }

        // Examples: nepal with "Jodi" gives "nepal", and punjab with "Single" gives
        // "punjab_single". Any other label, such as "Today", gives the _today key, and families
        // other than nepal and punjab use the lotto_ keys.
        if(this.game_type == "nepal"){

          if(this.selected_game_option == "Jodi"){
              setTitle("Nepal Jodi");
              this.final_game_type ="nepal";
          }else if(this.selected_game_option == "Single"){
              setTitle("Nepal Single");
              this.final_game_type ="nepal_single";
          }else{
              setTitle("Nepal Today");
              this.final_game_type ="nepal_today";
          }

        }else if(this.game_type == "punjab") {
            if(this.selected_game_option == "Jodi"){
                setTitle("Punjab Jodi");
                this.final_game_type ="punjab";
            }else if(this.selected_game_option == "Single"){
                setTitle("Punjab Single");
                this.final_game_type ="punjab_single";
            }else{
                setTitle("Punjab Today");
                this.final_game_type ="punjab_today";
            }

        } else {

            if(this.selected_game_option == "Jodi"){
                setTitle("JQK Jodi");
                this.final_game_type ="lotto_jodi";
            }else if(this.selected_game_option == "Single"){
                setTitle("JQK Single");
                this.final_game_type ="lotto_single";
            }else{
                setTitle("JQK Today");
                this.final_game_type ="lotto_today";
            }
        }


        // Stays visible until the response or the failure callback hides it.
        loadProgress.setVisibility(View.VISIBLE);


        // The last argument is the installed version string, the same value that checkVersion
        // compares against.
        RetrofitClient.getInstance()
                .getApi()
                .nepalResult(this.final_game_type, userid, token, this.game_date, "3.4")
                .enqueue(new Callback<NepalModel>() {
                    @Override
                    public void onResponse(Call<NepalModel> call, Response<NepalModel> response) {
                        try {

                            // The area is shown and the progress hidden before the body is read.
                            // If the body is missing, the exception is absorbed and the table
                            // keeps whatever init last built.
                            relativeLayout1.setVisibility(View.VISIBLE);

                            loadProgress.setVisibility(View.GONE);
                            result = response.body().getData();

                            WebView messageBox = findViewById(R.id.message_box);
                            // An empty user message hides the WebView. Otherwise the HTML form is
                            // loaded with JavaScript and file access turned off and no base URL.
                            if(response.body().getUser().getMessage().isEmpty()){
                                messageBox.setVisibility(View.GONE);
                            }else {
                                messageBox.setVisibility(WebView.VISIBLE);
                                messageBox.getSettings().setJavaScriptEnabled(false);
                                messageBox.getSettings().setAllowFileAccess(false);
                                messageBox.loadDataWithBaseURL(null , response.body().getUser().getHTMLMessage(), "text/html", "utf-8", null);
                            }

                            Log.v("response", response.body().toString());
                            // Builds the table from the rows just stored in result.
                            init();
                        }catch (Exception e) {
                        }
                    }
                    @Override
                    public void onFailure(Call<NepalModel> call, Throwable t) {
                        // Only the progress bar is hidden; the result area stays hidden from the
                        // start of the call.
                        loadProgress.setVisibility(View.GONE);
                    }
                });
    }


    @Override
    public void onBackPressed() {
        // Example: with mBackPressed at 10000 and a press at 11500, 12000 > 11500, so the task
        // moves to the back without finishing the activity. A press at 12500 instead shows the
        // hint and becomes the new timestamp.
        if (mBackPressed + TIME_INTERVAL > System.currentTimeMillis()) {
            moveTaskToBack(true);
            return;
        } else {
            Toast.makeText(getBaseContext(), "Tap back button in order to exit", Toast.LENGTH_SHORT).show();
        }
        mBackPressed = System.currentTimeMillis();
    }


    @Override
    public void onClick(View v) {
        // onCreate registers this listener only on the date field.
        if (v == txtDate)
        {

            // Calender class's instance and get current date , month and year from calender
            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR); // current year
            mMonth = c.get(Calendar.MONTH); // current month
            mDay = c.get(Calendar.DAY_OF_MONTH); // current day

            // date picker dialog
            DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                    new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {
                            // set day of month , month and year value in the edit text
                            txtDate.setText(year + "-"
                                    + (monthOfYear + 1) + "-" + dayOfMonth);
                            // The picked day replaces game_date and reloads immediately.
                            game_date = txtDate.getText().toString();
                            loadGames();
                        }
                    }, mYear, mMonth, mDay);
            datePickerDialog.show();
        }
    }

    public void init(){

        TableLayout tableLayout1 = findViewById(R.id.table_main);
        // Clears the previous rows so repeated loads don't stack tables.
        tableLayout1.removeAllViews();

        //Create a new header row.
        TableRow tr = new TableRow(this);

        if(this.selected_game_option != "Today"){
            Button id = new Button(this);
            id.setText("Sr No.");
            id.setTextColor(Color.BLACK);
            tr.addView(id);
        }

        Button time = new Button(this);
        time.setText("Time");
        time.setTextColor(Color.BLACK);
        tr.addView(time);

        Button a = new Button(this);
        a.setText("NV");
        a.setTextColor(Color.RED);
        tr.addView(a);

        Button b = new Button(this);
        b.setText("RY");
        b.setTextColor(Color.MAGENTA);
        tr.addView(b);

        Button c = new Button(this);
        c.setText("CH");
        c.setTextColor(Color.MAGENTA);
        tr.addView(c);

        int i =0;
        // A null result throws here, and the catch in loadGames' response callback absorbs it.
        for (NepalModel.Datum p : this.result) {
                TableRow dynamic = new TableRow(this);

                // Even-indexed rows get a light grey background, giving alternating stripes.
                if(i%2 == 0){
                    dynamic.setBackgroundColor(Color.rgb(230, 230, 230));
                }

                // The number column is left out for the "Today" option.
                if(this.selected_game_option != "Today"){
                    TextView id1 = new TextView(this);
                    // Row 0 shows "Sr." instead of a number, so the second row is numbered 1, the
                    // third 2, and so on.
                    if(i == 0){
                        id1.setText("Sr.");
                    }else{
                        id1.setText(""+i);
                    }

                    id1.setTextColor(Color.rgb(60, 60, 60));
                    id1.setGravity(Gravity.CENTER);
                    id1.setTextSize(22);
                    id1.setPadding(15, 15, 35, 15);
                    dynamic.addView(id1);
                }


                //time
                TextView time1 = new TextView(this);
                // Each value gets two leading spaces, and every cell shares the same size, gravity
                // and padding.
                time1.setText("  "+p.getTime());
                time1.setTextColor(Color.BLACK);
                time1.setGravity(Gravity.CENTER);
                time1.setTextSize(22);
                time1.setPadding(15, 15, 35, 15);
                dynamic.addView(time1);

               //a
                TextView a1 = new TextView(this);
                a1.setText("  "+p.getA());
                a1.setTextColor(Color.DKGRAY);
                a1.setGravity(Gravity.CENTER);
                a1.setTextSize(22);
                a1.setPadding(15, 15, 35, 15);
                dynamic.addView(a1);


               //b
                TextView b1 = new TextView(this);
                b1.setText("  "+p.getB());
                b1.setTextColor(Color.MAGENTA);
                b1.setGravity(Gravity.CENTER);
                b1.setTextSize(22);
                b1.setPadding(15, 15, 35, 15);
                dynamic.addView(b1);


                //c
                TextView c1 = new TextView(this);
                c1.setText("  "+p.getC());
                c1.setTextColor(Color.RED);
                c1.setGravity(Gravity.CENTER);
                c1.setTextSize(22);
                c1.setPadding(15, 15, 35, 15);
                dynamic.addView(c1);
                tableLayout1.addView(dynamic);
                i++;
        }

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.android_action_bar_spinner_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

         // The family items mirror the drawer's lottery items; the other items open their screens
         // or run logout or share.
         switch (item.getItemId()) {
            case R.id.lotto:
                setTitle("JQK Result");
                this.game_type = "lotto";
                createSnipper();
                loadGames();
               break;
            case R.id.nepal:
                setTitle("Nepal");
                this.game_type = "nepal";
                createSnipper();
                loadGames();
                 break;
            case R.id.punjab:
                setTitle("Punjab Result");
                this.game_type = "punjab";
                createSnipper();
                loadGames();
                break;
             case R.id.daily_help_chart:
                 Intent intent_d = new Intent(getApplicationContext(),Mandi.class);
                 intent_d.putExtra("page","daily_help_chart");
                 startActivity(intent_d);
                 break;
             case R.id.help_chart:
                 Intent intent = new Intent(getApplicationContext(),Mandi.class);
                 intent.putExtra("page","help_chart");
                 startActivity(intent);
                 break;
            case R.id.monthly:
                startActivity(new Intent(getApplicationContext(), Monthly.class));
                break;
            case R.id.conatct:
                startActivity(new Intent(getApplicationContext(), Contact.class));
                break;
             case R.id.notification:
                 startActivity(new Intent(getApplicationContext(), UserNotification.class));
                 break;
             case R.id.password_change:
                 startActivity(new Intent(getApplicationContext(), ChangePassword.class));
                 break;
            case R.id.logout:
                logoutRequest();
                break;
             case R.id.share_app:
                 try {
                     Intent i = new Intent(Intent.ACTION_SEND);
                     i.setType("text/plain");
                     i.putExtra(Intent.EXTRA_SUBJECT, "NRE NPL");
                     String sAux = "\nLet me recommend you this application\n\n";
                     // The shared text carries a store link built from this app's package name;
                     // any exception while starting the chooser is ignored.
                     sAux = sAux + "https://play.google.com/store/apps/details?id=" + "com.velbevan.games.notificationpro" + "\n\n";
                     i.putExtra(Intent.EXTRA_TEXT, sAux);
                     startActivity(Intent.createChooser(i, "choose one"));
                 } catch(Exception e) { }
                 break;
             case R.id.game_bolo:
                   Intent intent2 = new Intent(getApplicationContext(),Mandi.class);
                   intent2.putExtra("page","game_bolo");
                   startActivity(intent2);
                   break;

            case R.id.lottery_predection:
                Intent intent3 = new Intent(getApplicationContext(),Mandi.class);
                intent3.putExtra("page","lottery_predection");
                startActivity(intent3);
            break;
            // Any item not matched above, for example the toolbar's home item, triggers a reload.
            default:
                loadGames();
                break;
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes the five listed actions so the activity reports them as handled; other actions
        // fall back to the default handling.
        int action = MotionEventCompat.getActionMasked(event);

        switch(action) {
            case (MotionEvent.ACTION_DOWN) :
                return true;
            case (MotionEvent.ACTION_MOVE) :
                return true;
            case (MotionEvent.ACTION_UP) :
                return true;
            case (MotionEvent.ACTION_CANCEL) :
                return true;
            case (MotionEvent.ACTION_OUTSIDE) :
                return true;
            default :
                return super.onTouchEvent(event);
        }
    }
 /**
  * Removes only username and id, leaving regId and has_notification stored. Login opens without
  * finishing this activity.
  */
 public void logout(){
     SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE).edit();
     editor.remove("username");
     editor.remove("id");
     editor.commit();
      Intent i = new Intent(getBaseContext() ,Login.class);
      startActivity(i);
    }

    /**
     * The token request is asynchronous; on success the token goes to prefs and to the field, so
     * later result requests send it. The log line runs before that callback and reports only
     * whether a token was already stored, never its value.
     */
    private void displayFirebaseRegId() {
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new OnSuccessListener<String>() {
                    @Override
                    public void onSuccess(String token) {
                        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE).edit();
                        editor.putString("regId", token);
                        editor.commit();
                        MainActivity.this.token = token;
                    }
                });

        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);
        String regId = pref.getString("regId", null);
        Log.e(TAG, "Firebase reg id: " + (regId != null ? "set" : "not set"));


    }

    /**
     * The same receiver is registered for both actions; the single unregisterReceiver call in
     * onPause removes both registrations.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // register registration complete receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(
                mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));

        // register new push notificationpro receiver
        // by doing this, the activity will be notified each time a new message arrives
        LocalBroadcastManager.getInstance(this).registerReceiver(
                mRegistrationBroadcastReceiver,
                new IntentFilter("pushNotification"));

        // clear the notificationpro area when the app is opened
        NotificationUtils.clearNotifications(getApplicationContext());
    }

    @Override
    protected void onPause() {
        // Unregistering before super.onPause keeps broadcasts from reaching the activity while it
        // is paused.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }


    /**
     * Empty body; onCreate and loadGames call it, so it currently does nothing.
     */
    public void inBanner(){ }

    /**
     * Same dialog as dialogBoxAlert; logoutRequest uses it for its retry message, and both buttons
     * only dismiss.
     */
    public void dialogBoxMessage(String message){
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);

        builder.setMessage(message);
        // Add the buttons
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) { }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) { }
        });

        // Create the AlertDialog
        AlertDialog dialog = builder.create();
        dialog.show();
    }

 }
