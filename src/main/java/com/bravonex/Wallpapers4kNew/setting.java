/*
 * Shows one switch whose state is loaded from shared preferences when the screen opens and saved
 * back on each click.
 */
package com.bravonex.Wallpapers4kNew;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

public class setting extends AppCompatActivity {
    SwitchCompat switch1 ;
   /**
    * Static and public, so other classes can read the last loaded or toggled value; it changes
    * only while this screen runs.
    */
   static  public boolean stateswitch1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);


        // The state is kept under key "switch1" in the "PREFS" file and defaults to false.
        SharedPreferences sharedPreferences = getSharedPreferences("PREFS", MODE_PRIVATE);



        switch1 =findViewById(R.id.nightmode);



         stateswitch1 =sharedPreferences.getBoolean("switch1", false);

        switch1.setChecked(stateswitch1);


        switch1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
           // Flips the stored value and sets the switch to match it, so the switch and the saved
           // value agree after each click.
           stateswitch1=!stateswitch1;


                switch1.setChecked(stateswitch1);


                SharedPreferences.Editor editor = sharedPreferences.edit();

                editor.putBoolean("switch1", stateswitch1);




                editor.apply();}
        });

    }

}
