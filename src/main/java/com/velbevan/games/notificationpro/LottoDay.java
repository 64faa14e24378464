/*
 * Activity that inflates the lotto day layout when created; it loads no data and registers no
 * handlers.
 */
package com.velbevan.games.notificationpro;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class LottoDay extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lotto_day);




    }

    public  void fetch(){





    }
}
