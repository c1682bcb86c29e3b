/*
 * Creates a new fragment for each main menu page on request, in the order HelpMe, HelpFriend,
 * EmergencyContacts, while the page count comes from the caller.
 */
package edu.pelrotra.www.reachout.MainMenu;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Supplies the main menu's pages in the order of MainMenuActivity's INDEX_ constants.
 */
public class PagerAdapter extends FragmentStatePagerAdapter
{
    private final int numberOfTabs;

    public PagerAdapter(FragmentManager fragmentManager, int numberOfTabs)
    {
        // Only the page on screen is resumed; neighbouring pages stop at the started state.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.numberOfTabs = numberOfTabs;
    }

    @Override
    public Fragment getItem(int position)
    {
        // Any position other than 0 or 1 yields the emergency contacts page, including positions
        // past a count of 3.
        switch (position)
        {
            case 0:
                return new HelpMeFragment();
            case 1:
                return new HelpFriendFragment();
            default:
                return new EmergencyContactsFragment();
        }
    }

    @Override
    public int getCount()
    {
        return numberOfTabs;
    }
}
