/*
 * Robolectric tests of the main menu, using a fresh MainMenuActivity per test, its TabLayout and
 * ViewPager, and the buttons each page fragment puts in R.id.layout. They check the initial tab
 * and that tab and page follow each other. They check that launch buttons and the About item open
 * DynamicActivity screens titled like the button. They also check that an action with no handler
 * shows a toast instead of closing the activity.
 */
package edu.pelrotra.www.reachout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import edu.pelrotra.www.reachout.Framework.DynamicActivity;
import edu.pelrotra.www.reachout.MainMenu.EmergencyContactsFragment;
import edu.pelrotra.www.reachout.MainMenu.HelpFriendFragment;
import edu.pelrotra.www.reachout.MainMenu.HelpMeFragment;
import edu.pelrotra.www.reachout.MainMenu.MainMenuActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest
{
    private MainMenuActivity activity;
    private TabLayout tabs;
    private ViewPager pager;

    @Before
    public void launch()
    {
        activity = Robolectric.setupActivity(MainMenuActivity.class);
        tabs = activity.findViewById(R.id.tab_layout);
        pager = activity.findViewById(R.id.pager);
    }

    @Test
    public void startsOnHelpAFriendWithThreeTabs()
    {
        assertEquals(3, tabs.getTabCount());
        assertEquals("Help Me", tabs.getTabAt(0).getText());
        // The third tab shows its label through a custom TextView, so its text is read from that
        // view.
        assertEquals("Emergency Contacts", ((TextView) tabs.getTabAt(2).getCustomView()).getText());
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(7, buttonsOf(HelpFriendFragment.class).size());
    }

    @Test
    public void tabAndPagerStayInStepBothWays()
    {
        tabs.getTabAt(2).select();
        // Work triggered by the selection may be queued on the main looper, so the looper is
        // drained before the other widget is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        List<Button> emergency = buttonsOf(EmergencyContactsFragment.class);
        assertEquals(7, emergency.size());
        assertNotNull(emergency.get(2).getCompoundDrawables()[0]);

        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, tabs.getSelectedTabPosition());
        // Moving the pager back to 0 must select tab 0 and show HelpMeFragment, whose fourth
        // button is the support network entry.
        assertEquals("My Support Network", buttonsOf(HelpMeFragment.class).get(3).getText());
    }

    @Test
    public void launchButtonsAndMenuOpenTheirScreens()
    {
        for (Button button : buttonsOf(HelpFriendFragment.class))
        {
            button.performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Intents without an explicit component start outside actions and are skipped; only
            // screen launches are checked by title.
            if (next.getComponent() != null)
            {
                assertEquals(button.getText(), screenTitle(next));
            }
        }
        shadowOf(activity).clickMenuItem(R.id.about);
        assertEquals("Reach Out", screenTitle(shadowOf(activity).getNextStartedActivity()));
    }

    @Test
    public void tabButtonStartsItsAction()
    {
        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        buttonsOf(EmergencyContactsFragment.class).get(2).performClick();
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("sms:741741"), sms.getData());
        // The third emergency button sends an SMS intent with a preset body in the sms_body extra.
        assertEquals("4HOPE", sms.getStringExtra("sms_body"));
    }

    @Test
    public void actionWithoutHandlerShowsErrorToast()
    {
        // Activity checks make starting an unresolvable intent throw, and no handler is registered
        // for the seventh button's browser intent.
        shadowOf(activity.getApplication()).checkActivities(true);
        buttonsOf(HelpFriendFragment.class).get(6).performClick();
        assertEquals("ERROR: Cannot open http://school.example/web/about/suicide-prevention-videos in browser.",
                ShadowToast.getTextOfLatestToast());
        // The failure must be handled inside the click: only a toast appears and the activity
        // keeps running.
        assertFalse(activity.isFinishing());
    }

    private String screenTitle(Intent intent)
    {
        assertEquals(DynamicActivity.class.getName(), intent.getComponent().getClassName());
        DynamicActivity screen = Robolectric.buildActivity(DynamicActivity.class, intent).setup().get();
        return ((TextView) ((ViewGroup) screen.findViewById(R.id.layout)).getChildAt(0)).getText().toString();
    }

    private List<Button> buttonsOf(Class<? extends Fragment> page)
    {
        List<Button> buttons = new ArrayList<>();
        // Only fragments the manager currently holds are searched, so the page must already have
        // been created.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
        {
            if (page.isInstance(fragment))
            {
                ViewGroup layout = fragment.getView().findViewById(R.id.layout);
                for (int i = 0; i < layout.getChildCount(); i++)
                {
                    // Every child is cast to Button, so a layout holding any other view type fails
                    // the test with ClassCastException.
                    buttons.add((Button) layout.getChildAt(i));
                }
            }
        }
        return buttons;
    }
}
