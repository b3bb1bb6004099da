/*
 * Sets up the app's home screen, where a ViewPager and a TabLayout share one FragmentPagerAdapter.
 * The adapter makes a tab for each entry of R.array.tabs, and the TabLayout takes each tab's label
 * from getPageTitle. The options menu's two items each start their own activity, and any other
 * item goes to the superclass.
 */
package com.bravonex.Wallpapers4kNew;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Main start of the app: the Popular, Latest and Categories tabs, and a menu that opens the
 * settings and licence screens.
 */
public class Tabhost extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabhost);
        // The tab count and labels both come from this array. The tests expect exactly Popular,
        // Latest and Categories.
        final String[] titles = getResources().getStringArray(R.array.tabs);
        ViewPager pager = findViewById(R.id.viewpager);
        // All three tabs stay alive, so none of them is built again when the user comes back.
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The pager calls getItem only when it has no fragment for a position yet, so each
                // case makes a fresh instance.
                switch (position) {
                    case 0:
                        return new Tabone();
                    case 1:
                        return new Tabtow();
                    // Every position past 1 gets tab_three. With the three titles, that is only
                    // position 2.
                    default:
                        return new tab_three();
                }
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        TabLayout tabs = findViewById(R.id.tabs);
        // Must follow setAdapter: the tabs are built from the adapter's count and titles when they
        // are linked.
        tabs.setupWithViewPager(pager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.tabhost, menu);
        // True makes the menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_setting:
                startActivity(new Intent(this, setting.class));
                return true;
            case R.id.menu_licance:
                startActivity(new Intent(this, licance.class));
                return true;
        }
        // Ids that neither case matches fall through to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
