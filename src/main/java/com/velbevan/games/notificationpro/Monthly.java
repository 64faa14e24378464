/*
 * Shows a monthly chart as a grid of numbers fetched from the server for the chosen game ("Nepal"
 * or "Lotto") and type (A, B or C), sent with a user id and token read from shared preferences.
 * Each spinner change stores its choice in fetch_game or type and calls loadGames, which also
 * starts a version check. A paid reply replaces data and rebuilds the table; any other reply shows
 * the server message in a dialog. Long-pressing a cell adds its number to selectedNumberList, and
 * every rebuild paints each selected number's cells with a color from RandomColorList, so equal
 * numbers anywhere in the grid share one highlight.
 */
package com.velbevan.games.notificationpro;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Monthly extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    private Spinner spinner,spinner_type;
    private ProgressBar progressBar;
    private String token = null;
    /**
     * Read from preferences in onCreate; it is 0 when no id has been stored.
     */
    private Integer userid = 0;
    /**
     * Sent as the chart type. The first spinner's positions 0, 1 and 2 set it to A, B and C.
     */
    public String type = "A";
    /**
     * The order of these entries must match the cases in onItemSelected.
     */
    private static final String[] games = {"A", "B", "C"};
    /**
     * In the second spinner, position 0 maps to "Nepal" and any other position to "Lotto".
     */
    private static final String[] games_type = {"Nepal", "Lotto"};
    private TableLayout stk;
    /**
     * Rows of cell strings from the last paid response. This is empty until the first such response
     * arrives.
     */
    public List<List<String>> data = new ArrayList<>();
    /**
     * Numbers picked by long press, in pick order with repeats kept; the first index of a number
     * chooses its color.
     */
    public List<String> selectedNumberList;
    /**
     * Every createTable call adds one color and nothing ever clears this list. Each selection is
     * followed by a rebuild, so the list always holds at least as many colors as there are
     * selections.
     */
    private List<String> RandomColorList;
    private String RandomColor;
    public String selectedNumber = "";
    private CheckBox clearall;
    private WebView wv1;
    private Float version_code;

    private String app_url;
    /**
     * The game sent with each chart request, set from the second spinner.
     */
    private String fetch_game= "Nepal";
    private Boolean OnUpdatedVersion = true;
    private Integer checkVersion = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monthly);
        setTitle("Monthly Chart");

        // Starts in full screen whatever state the checkbox has in the layout.
        FullScreencall();
        RandomColorList = new ArrayList<>();
        clearall = findViewById(R.id.clear_all);
        progressBar = findViewById(R.id.progressBarMonthly);
        progressBar.setVisibility(View.VISIBLE);

        final CheckBox fullscreen = findViewById(R.id.full_screen);
        clearall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A checked click clears all selections, rebuilds the table and unchecks the box
                // at once, so the next click checks it again and clears again.
                if(clearall.isChecked()){
                    selectedNumberList.clear();
                    createTable();
                    clearall.setChecked(false);
                    Toast.makeText(Monthly.this, "Checked", Toast.LENGTH_SHORT).show();
                }
                else{
                    createTable();
                    Toast.makeText(Monthly.this, "UnChecked", Toast.LENGTH_SHORT).show();
                }
            }
        });
        fullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                if(fullscreen.isChecked()){
                    FullScreencall();
                }else{
                    UnFullScreencall();
                }
            }
        });



        selectedNumberList = new ArrayList<>();
        // Token and id come from the "ah_firebase" preferences; a missing token stays null and is
        // sent as is.
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE);
        token = sharedPreferences.getString("regId", null);
        userid = sharedPreferences.getInt("id", 0);
        Toast.makeText(this, "Please Wait", Toast.LENGTH_LONG).show();

        // This must run first because it assigns both spinner fields used on the next lines.
        createSnipper();
        spinner.setOnItemSelectedListener(this);
        spinner_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(position == 0){
                    fetch_game = "Nepal";
                    loadGames();
                }else{
                    fetch_game = "Lotto";
                    loadGames();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The first load uses the defaults "Nepal" and "A".
        loadGames();
    }
    public void loadGames(){
        // Every chart load repeats the version check.
        checkVersion();
        progressBar.setVisibility(View.VISIBLE);
        Call<List<MonthlyModel>> call = RetrofitClient.getInstance().getApi().monthlyData(fetch_game,type,userid,token);
        call.enqueue(new Callback<List<MonthlyModel>>() {
            @Override
            public void onResponse(Call<List<MonthlyModel>> call, Response<List<MonthlyModel>> response) {
                // An empty list is treated like a missing body because only the first element is
                // read.
                if(response.body() == null || response.body().isEmpty()){
                    Toast.makeText(Monthly.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                    return;
                }
                // Only the first element of the reply is used, and its paid flag decides between
                // the chart and the message dialog.
                Integer paid = response.body().get(0).getPaid();
                String message = response.body().get(0).getMessage();
                Toast.makeText(Monthly.this, " "+paid, Toast.LENGTH_SHORT).show();
                // A paid value of 1 replaces data with the new rows. Any other value keeps the
                // previous rows on screen and shows the server message.
                if(paid == 1){
                    data = response.body().get(0).getData();
                    createTable();
                    progressBar.setVisibility(View.GONE);
                }else{
                    Toast.makeText(Monthly.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                    paiddialogBox(message);
                }
            }
            @Override
            public void onFailure(Call<List<MonthlyModel>> call, Throwable t) {
                // A failed request is logged and ends the loading state.
                progressBar.setVisibility(View.GONE);
                Log.v("error",""+t.getMessage());
            }
        });
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Positions outside 0 to 2 change nothing and send no request.
        switch (position){
            case 0:
                {type ="A";Toast.makeText(this, "Please wait....", Toast.LENGTH_SHORT).show();loadGames();}
                break;
            case 1:
                {type ="B";Toast.makeText(this, "Please wait....", Toast.LENGTH_SHORT).show();loadGames();}
                break;
            case 2:
                {type ="C";Toast.makeText(this, "Please wait....", Toast.LENGTH_SHORT).show();loadGames();}
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
    public void createSnipper(){
        spinner = findViewById(R.id.spinner_game);
        // The first spinner lists the types in the order the switch in onItemSelected expects.
        ArrayAdapter<String> adapter = new ArrayAdapter<String> (this,android.R.layout.simple_spinner_item,games);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner_type = findViewById(R.id.spinner_game_type);
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String> (this,android.R.layout.simple_spinner_item,games_type);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_type.setAdapter(adapter1);
    }
    /**
     * Rebuilds the whole table from data and the current selections. Until a chart has loaded,
     * data and the table stay empty.
     */
    public void createTable(){
        stk = findViewById(R.id.table_monthly);
        stk.removeAllViews();
        // A new color is added before any cell is colored, so the newest selection already has a
        // color at its index.
        setRandomColor();
        for( List<String> item : data){
            TableRow tbrow = new TableRow(this);
            for(int i = 0; i < item.size(); i++){
                TextView t1 = new TextView(this);
                // A null cell shows as "-", and "-" is also the value that gets selected, so
                // long-pressing one empty cell highlights every empty cell.
                String number = "-";
                if(item.get(i) != null){
                    number = item.get(i);
                }
                // The two leading spaces exist only in the displayed text; comparisons use number
                // without them.
                t1.setText("  "+number);

                t1.setGravity(Gravity.CENTER);
                // indexOf returns the first position, so a number long-pressed twice is stored
                // twice but keeps the color of its first index.
                if(selectedNumberList.contains(number)){
                    Integer index = selectedNumberList.indexOf(number);
                    t1.setBackgroundColor(Color.parseColor(RandomColorList.get(index)));
                    t1.setTextColor(Color.WHITE);
                }else{
                    t1.setBackgroundColor(Color.WHITE);
                    t1.setTextColor(Color.BLACK);
                }
                t1.setTextSize(15);
                t1.setPadding(15, 15, 35, 15);
                // Copied into a final local so the listener captures this cell's value.
                final String number_for_selected = number;
                View.OnLongClickListener  onLongClickListener = new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        selectedNumber(number_for_selected);
                        // Returning false leaves the long press unconsumed.
                        return false;
                    }
                };
                t1.setOnLongClickListener(onLongClickListener);
                tbrow.addView(t1);
            }
            stk.addView(tbrow);
        }
    }
    public void setRandomColor(){
        // nextInt(1 << 24) gives 0 to 16777215 and %06x pads it to six hex digits, so 255 becomes
        // "#0000ff", a form that Color.parseColor accepts.
        String color = String.format("#%06x", (new Random()).nextInt(1 << 24));
        RandomColorList.add(color);
    }
    public void selectedNumber(String number){
        Toast.makeText(this, ""+number, Toast.LENGTH_SHORT).show();
        // The number is appended even when it is already selected, and then the whole table is
        // rebuilt to show the highlight.
        selectedNumberList.add(number);
        createTable();
    }
    /**
     * Replaces the action bar content with the switch_layout view, shown together with the home
     * icon.
     */
    public void SwicthButtonCreate(){
        ActionBar actionBar = getSupportActionBar();
        actionBar.setCustomView(R.layout.switch_layout);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_HOME);

    }
    /**
     * The View parameter lets the layout bind this as a click handler.
     */
    public void makeFullScreen(View v){
        FullScreencall();
    }
    public void FullScreencall(){
        // Hides the status bar through the window flag and the action bar through the support API.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();
        // Above HONEYCOMB and below KITKAT, the decor view receives View.GONE as its visibility
        // flags. From KITKAT on, navigation is hidden in sticky immersive mode, so a swipe brings
        // the bars back only briefly.
        if(Build.VERSION.SDK_INT> Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
            View v = getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }
    public void checkVersion(){
        Call<VersionModel> call = RetrofitClient.getInstance().getApi().version();
        call.enqueue(new Callback<VersionModel>() {
            @Override
            public void onResponse(Call<VersionModel> call, Response<VersionModel> response) {
                if(response.body() == null){
                    Log.v("error","version check answered "+response.code());
                    return;
                }
                Float api_version = new Float(response.body().version);
                app_url = response.body().app_url;
                // A server version above 3.4 stops this screen: the progress indicator is hidden,
                // the table is emptied and the update dialog is shown.
                if(new Float("3.4") < api_version){
                    OnUpdatedVersion = true;
                    progressBar.setVisibility(View.GONE);
                    stk = findViewById(R.id.table_monthly);
                    stk.removeAllViews();
                    dialogBox();
                }
            }

            @Override
            public void onFailure(Call<VersionModel> call, Throwable t) {
                Log.v("error",""+t.getMessage());
            }
        });
    }
    public void dialogBox(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Alert! The new update of this app is available. Please Update the app for continue enjoy the service.");
        builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(app_url));
                startActivity(i);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // On this screen Cancel leaves the app: finishAffinity closes the activities of
                // this task, and then System.exit(0) ends the process.
                finishAffinity();
                System.exit(0);
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
    /**
     * Shows the server message for an unpaid reply; both buttons only close the dialog.
     */
    public void paiddialogBox(String message){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    public void UnFullScreencall() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().show();
        // Follows the same version split as FullScreencall and passes View.VISIBLE on the older
        // levels.
        if(Build.VERSION.SDK_INT> Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
            View v = getWindow().getDecorView();
            v.setSystemUiVisibility(View.VISIBLE);
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            View decorView = getWindow().getDecorView();
            // Setting LAYOUT_STABLE alone replaces the hide-navigation and immersive flags set by
            // FullScreencall, so the bars return.
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }
}
