/*
 * Builds the emergency-contacts tab: it inflates the shared tab layout, gives it its own
 * background and fills the inner container with call and text-message buttons. Each button pairs a
 * two-line label with an action string in the comma-separated Kind,argument form that
 * ActionFactory.getAction splits.
 */
package edu.pelrotra.www.reachout.MainMenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import edu.pelrotra.www.reachout.Framework.MainMenuTabFragment;
import edu.pelrotra.www.reachout.Model.UIConstants;
import edu.pelrotra.www.reachout.R;

public class EmergencyContactsFragment extends MainMenuTabFragment
{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_main_menu_tab, container, false);

        ViewGroup tabFragmentLayout = view.findViewById(R.id.tabFragmentLayout);
        setBackgroundFor(tabFragmentLayout, R.drawable.background3);

        ViewGroup layout = view.findViewById(R.id.layout);
        // Buttons are created in the order initComponents calls the generators, so reordering
        // those calls changes the order they are added to the container.
        initComponents(layout);

        return view;
    }

    private void initComponents(ViewGroup layout)
    {
        // Only this button is recolored; its action "Dial,911" splits into the kind "Dial" and the
        // number "911".
        generateActionButtonCall(getActivity(), layout, "Emergency:\n911", "Dial,911").setTextColor(UIConstants.RED);

        generateActionButtonCall(getActivity(), layout, "Local Crisis Hotline:\n1-(800)-411-0103", "Dial,18004110103");

        // Three comma-separated parts, so the SMS action gets the number 741741 and the prefilled
        // body 4HOPE; the word quoted in the label has to match the third part.
        generateActionButtonSMS(getActivity(), layout, "Crisis Textline:\nText \"4HOPE\" to 741-741", "SMS,741741,4HOPE");

        generateActionButtonCall(getActivity(), layout, "National Crisis Lifeline:\n1-(800)-273-8255", "Dial,18002738255");

        generateActionButtonCall(getActivity(), layout, "Veterans Crisis Line:\n1-(800)-273-8255 (Press 1)", "Dial,18002738255");

        generateActionButtonCall(getActivity(), layout, "LGBT (The Trevor Lifeline):\n1-(866)-488-7386", "Dial,18664887386");

        generateActionButtonCall(getActivity(), layout, "Español - Linea de Crisis:\n1-(888)-628-9454", "Dial,18886289454");
    }
}
