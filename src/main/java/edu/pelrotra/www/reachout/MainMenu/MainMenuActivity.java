/*
 * Hosts the main screen: a three-tab strip kept in step with a swipeable pager, plus an options
 * menu that opens asset-driven text screens. onCreate inflates the layout, then
 * configAndBuildTabLayout builds the tabs, wires the pager and both listeners, and only then
 * selects the starting tab. The selection has to come after the adapter is set, since ViewPager
 * ignores setCurrentItem while it has no adapter.
 */
package edu.pelrotra.www.reachout.MainMenu;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import edu.pelrotra.www.reachout.LibraryExtension.TabLayoutOnSelectedAdapter;
import edu.pelrotra.www.reachout.Model.ScreenLauncher;
import edu.pelrotra.www.reachout.Model.UIConstants;
import edu.pelrotra.www.reachout.R;

public class MainMenuActivity extends AppCompatActivity implements UIConstants
{
    /**
     * Tab captions; EMERGENCY_CONTACTS is also the text of that tab's custom view.
     */
    private static final String HELP_ME = "Help Me";
    private static final String HELP_A_FRIEND = "Help A Friend";
    private static final String EMERGENCY_CONTACTS = "Emergency Contacts";

    /**
     * Positions must be 0, 1, 2 with no gaps, because a tab's position is used as the pager page
     * index.
     */
    private static final int INDEX_HELP_ME = 0;
    private static final int INDEX_HELP_A_FRIEND = 1;
    private static final int INDEX_EMERGENCY_CONTACTS = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabbed);

        // Opens on the help-a-friend tab, index 1, rather than the first tab.
        configAndBuildTabLayout(INDEX_HELP_A_FRIEND);

        System.out.println(getPackageName());
    }

    ////////// CONFIGURE MENU //////////
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Both known items open DynamicActivity with the named asset's text through ScreenLauncher
        // and consume the event; any other id goes to the superclass.
        switch (item.getItemId())
        {
            case R.id.about:
                ScreenLauncher.launchActivity(this, "about.txt");
                return true;
            case R.id.contact_us:
                ScreenLauncher.launchActivity(this, "contact_us.txt");
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    ////////// CONFIGURE HELP ME // HELP A FRIEND // EMERGENCY CONTACTS TABS //////////

    private void configAndBuildTabLayout(int selectTabIndex)
    {
        TabLayout mTabLayout = findViewById(R.id.tab_layout);

        // The emergency tab is built separately so its red custom view is attached before the tab
        // is added.
        TabLayout.Tab mEmergencyContacts = mTabLayout.newTab().setText(EMERGENCY_CONTACTS);
        TextView customView = configAndBuildEmergencyContactsView();
        mEmergencyContacts.setCustomView(customView);

        // A tab's position is used directly as the pager page, so each tab is added at its INDEX_
        // position.
        mTabLayout.addTab(mTabLayout.newTab().setText(HELP_ME), INDEX_HELP_ME);
        mTabLayout.addTab(mTabLayout.newTab().setText(HELP_A_FRIEND), INDEX_HELP_A_FRIEND);
        mTabLayout.addTab(mEmergencyContacts, INDEX_EMERGENCY_CONTACTS);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        mTabLayout.setSelectedTabIndicatorColor(RED);

        final ViewPager viewPager = findViewById(R.id.pager);
        final PagerAdapter adapter = new PagerAdapter
                (getSupportFragmentManager(), mTabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Swipes move the tab selection through this listener, and the tab listener below moves
        // the pager on taps, keeping the two in sync both ways.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.setOnTabSelectedListener(new TabLayoutOnSelectedAdapter()
        {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                viewPager.setCurrentItem(tab.getPosition());
            }
        });

        selectTab(mTabLayout, viewPager, selectTabIndex);
    }

    private TextView configAndBuildEmergencyContactsView()
    {
        TextView textView = new TextView(this);
        textView.setTextColor(RED);
        textView.setTypeface(null, Typeface.BOLD);
        textView.setText(EMERGENCY_CONTACTS);
        // Zero padding and MATCH_PARENT let the label fill the tab cell; the size 12 is in scaled
        // pixels, the unit setTextSize(float) uses.
        textView.setPadding(0, 0, 0, 0);
        textView.setTextSize(12);
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams
                (
                        new LinearLayout.LayoutParams
                        (
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT)
                );
        // Caps affect display only; the stored text stays as EMERGENCY_CONTACTS.
        textView.setAllCaps(true);

        return textView;
    }

    private void selectTab(TabLayout tabLayout, ViewPager viewPager, int index)
    {
        // setScrollPosition only moves the indicator; the pager change then fires the page
        // listener, which selects the matching tab.
        tabLayout.setScrollPosition(index, 0, true);
        viewPager.setCurrentItem(index);
    }
}
