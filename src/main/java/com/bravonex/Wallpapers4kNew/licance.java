/*
 * Shows the activity_licance layout as a static screen with no further behavior.
 */
package com.bravonex.Wallpapers4kNew;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class licance extends AppCompatActivity  {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_licance);

    }

}
