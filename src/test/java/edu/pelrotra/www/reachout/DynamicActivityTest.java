/*
 * Robolectric tests that start DynamicActivity with one string extra and inspect the views it adds
 * to R.id.layout. One config string exercises every element kind at once. A different extra key
 * checks the error text, and a last case checks which intent a market button starts when only a
 * browser can handle it.
 */
package edu.pelrotra.www.reachout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import edu.pelrotra.www.reachout.Framework.DynamicActivity;
import edu.pelrotra.www.reachout.Model.ScreenLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DynamicActivityTest
{
    private final Application application = RuntimeEnvironment.getApplication();

    @Test
    public void configRules()
    {
        // Elements and their arguments are colon-separated, and "<:>" yields a literal colon in
        // the text. "Unknown" yields no view, so six elements give five children.
        ViewGroup layout = open(ScreenLauncher.KEY_CONFIG_TEXT, "Title:Open 9<:>30:Unknown:"
                + "Paragraph:app_name:Image:call_icon:Button:Emergency:Dial,911:LaunchButton:Next:dos_and_donts.txt");

        assertEquals(5, layout.getChildCount());
        assertEquals("Open 9:30", text(layout, 0));
        assertEquals("Reach Out", text(layout, 1));
        assertNotNull(((ImageView) layout.getChildAt(2)).getDrawable());
        // Slot 0 of the compound drawables is the left one, so the action button must carry an
        // icon beside its text.
        assertNotNull(((Button) layout.getChildAt(3)).getCompoundDrawables()[0]);
        layout.getChildAt(4).performClick();
        Intent next = shadowOf(application).getNextStartedActivity();
        // The launch button passes the named text file's contents, not its name, as the next
        // screen's config.
        assertTrue(next.getStringExtra(ScreenLauncher.KEY_CONFIG_TEXT).contains("<b>Don\u2019t</b> promise"));
    }

    @Test
    public void screenWithoutConfigShowsErrorLoading()
    {
        // Any key other than KEY_CONFIG_TEXT leaves the screen without config, so its first child
        // shows the error_loading string.
        assertEquals(application.getString(R.string.error_loading), text(open("other", "x"), 0));
    }

    @Test
    public void appMarketFallsBackToTheWebPage()
    {
        String web = "http://play.google.com/store/apps/details?id=org.example.app";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(application.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // With activity checks on, starting an intent that nothing resolves throws, so only the
        // registered web URL can succeed.
        shadowOf(application).checkActivities(true);

        open(ScreenLauncher.KEY_CONFIG_TEXT, "Button:Get the app:AppMarket,org.example.app")
                .getChildAt(0).performClick();

        assertEquals(Uri.parse(web), shadowOf(application).getNextStartedActivity().getData());
    }

    private ViewGroup open(String key, String value)
    {
        Bundle extras = new Bundle();
        extras.putString(key, value);
        Intent intent = new Intent(application, DynamicActivity.class).putExtras(extras);
        // setup() takes the activity through create, start and resume, so the layout is populated
        // before it is returned.
        return Robolectric.buildActivity(DynamicActivity.class, intent).setup().get().findViewById(R.id.layout);
    }

    private static String text(ViewGroup layout, int index)
    {
        return ((TextView) layout.getChildAt(index)).getText().toString();
    }
}
