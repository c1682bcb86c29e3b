/*
 * Builds the help-a-friend tab from the same layout as the other tabs with its own background,
 * then adds five launch buttons and two link buttons. Launch buttons carry an asset text-file
 * name, and link buttons carry "Link,"-prefixed URLs in the comma-separated form
 * ActionFactory.getAction parses, so a URL must contain no comma or everything after it is lost.
 */
package edu.pelrotra.www.reachout.MainMenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import edu.pelrotra.www.reachout.Framework.MainMenuTabFragment;
import edu.pelrotra.www.reachout.R;

public class HelpFriendFragment extends MainMenuTabFragment
{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_main_menu_tab, container, false);

        ViewGroup tabFragmentLayout = view.findViewById(R.id.tabFragmentLayout);
        setBackgroundFor(tabFragmentLayout, R.drawable.background2);

        ViewGroup layout = view.findViewById(R.id.layout);
        initComponents(layout);

        return view;
    }

    private void initComponents(ViewGroup layout)
    {
        generateLaunchButton(getActivity(), layout, "Help Resources", "help_resources.txt");

        generateLaunchButton(getActivity(), layout, "Suicide Warning Signs", "warning_signs.txt");

        generateLaunchButton(getActivity(), layout, "Risk Factors", "risk_factors.txt");

        generateLaunchButton(getActivity(), layout, "Do's and Don'ts", "dos_and_donts.txt");

        generateLaunchButton(getActivity(), layout, "There is Hope", "hope.txt");

        generateActionButton(getActivity(), layout, "Mental Wellness & Resilience", "Link,https://research.school.example/mentalhealthandresilience");

        // In ActionFactory the Link kind opens the URL with ACTION_VIEW, so the device's browser
        // or another URL handler shows it.
        generateActionButton(getActivity(), layout, "Videos", "Link,http://school.example/web/about/suicide-prevention-videos");
    }
}
