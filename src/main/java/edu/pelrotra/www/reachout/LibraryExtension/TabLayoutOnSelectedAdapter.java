package edu.pelrotra.www.reachout.LibraryExtension;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab listener for callers that only react to a tab being selected; the other callbacks do
 * nothing.
 */
public abstract class TabLayoutOnSelectedAdapter implements TabLayout.OnTabSelectedListener
{
    @Override
    public void onTabUnselected(TabLayout.Tab tab)
    {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab)
    {
    }
}
