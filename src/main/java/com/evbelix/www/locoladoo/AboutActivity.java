/*
 * Shows a static about screen by inflating its layout; it has no other behaviour.
 */
package com.evbelix.www.locoladoo;

import android.os.Bundle;

public class AboutActivity extends androidx.appcompat.app.AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
