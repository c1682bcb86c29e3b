/*
 * Opens DynamicActivity with the text of a bundled asset: launchActivity logs the first file name,
 * reads that asset, puts its text under KEY_CONFIG_TEXT and starts the activity. Only the first
 * name is used; further names are accepted but ignored.
 */
package edu.pelrotra.www.reachout.Model;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import edu.pelrotra.www.reachout.Framework.DynamicActivity;

public class ScreenLauncher
{
    public static final String KEY_CONFIG_TEXT = "configText";

    ////////// PRIVATE CONSTRUCTOR //////////
    private ScreenLauncher()
    {
        // Empty constructor for utility class
    }

    ////////// LAUNCH SCREEN //////////
    public static void launchActivity(Activity activity, String... configFileNames)
    {
        if (configFileNames.length > 0)
        {
            ActionFactory.sendFirebaseEvent(activity, "Opened: " + configFileNames[0]);
        }

        Intent intent = new Intent(activity, DynamicActivity.class);
        // At least one name is required: buildArguments reads configFiles[0] even though the event
        // above is skipped for an empty list.
        Bundle extras = buildArguments(activity, configFileNames);

        intent.putExtras(extras);
        activity.startActivity(intent);
    }

    ////////// HELPER OPERATIONS //////////
    private static Bundle buildArguments(Activity activity, String... configFiles)
    {
        Bundle bundle = new Bundle();

        String configText = FileReader.readFileFromAssets(activity, configFiles[0]);
        bundle.putString(KEY_CONFIG_TEXT, configText);

        return bundle;
    }
}
