/*
 * Builds the help-me tab: the shared tab layout with its own background, two asset-text launch
 * buttons, one link button and a support-network button, added in that order. It shares the
 * help-resources, hope and link entries with the help-a-friend tab, so edits to those entries must
 * be made in both files to keep the tabs alike.
 */
package edu.pelrotra.www.reachout.MainMenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import edu.pelrotra.www.reachout.Framework.MainMenuTabFragment;
import edu.pelrotra.www.reachout.R;

public class HelpMeFragment extends MainMenuTabFragment
{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_main_menu_tab, container, false);

        ViewGroup tabFragmentLayout = view.findViewById(R.id.tabFragmentLayout);
        setBackgroundFor(tabFragmentLayout, R.drawable.background1);

        ViewGroup layout = view.findViewById(R.id.layout);
        initComponents(layout);

        return view;
    }

    private void initComponents(ViewGroup layout)
    {
        generateLaunchButton(getActivity(), layout, "Help Resources", "help_resources.txt");

        generateLaunchButton(getActivity(), layout, "There is Hope", "hope.txt");

        generateActionButton(getActivity(), layout, "Mental Wellness & Resilience", "Link,https://research.school.example/mentalhealthandresilience");

        generateSupportNetworkButton(getActivity(), layout, "My Support Network");
    }
}
