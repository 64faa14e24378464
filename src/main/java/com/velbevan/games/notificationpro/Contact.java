/*
 * Shows the contact layout under its own toolbar, which becomes the action bar so it can carry an
 * up arrow; pressing that arrow acts exactly like the back button and returns to whatever screen
 * opened this one.
 */
package com.velbevan.games.notificationpro;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Shows the support numbers that Login's WhatsApp buttons use.
 */
public class Contact extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        Toolbar toolbar = findViewById(R.id.contact_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up is routed to back, so the previous screen on the stack comes back; returning true
        // tells AppCompat the event is handled.
        onBackPressed();
        return true;
    }
}
