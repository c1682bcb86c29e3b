/*
 * Turns comma-separated action strings into click listeners that hand off to other apps: a Play
 * Store page, a URL, an SMS draft or the phone dialer. getAction splits the string, picks a
 * private builder by the first part and returns its listener, so nothing is launched until a
 * click. Each listener starts an Intent, logs a Firebase select-content event only after
 * startActivity returns, and on failure prints the stack trace and shows a long toast instead of
 * throwing.
 */
package edu.pelrotra.www.reachout.Model;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

public class ActionFactory
{
    ////////// PRIVATE CONSTRUCTOR //////////
    private ActionFactory()
    {
        // Empty constructor for utility class
    }

    ////////// TOP LEVEL FACTORY METHOD //////////
    public static View.OnClickListener getAction(String action, Activity activity, String eventName)
    {
        // An unknown first part such as "Email,x" leaves this null. Every known kind reads
        // params[1], so a string with no comma, such as "Dial", throws
        // ArrayIndexOutOfBoundsException here rather than at click time.
        View.OnClickListener retVal = null;
        String[] params = action.split(",");
        // The suffix is added before any builder sees the name, so "Help" is logged as "Help
        // (Android)" in every event text built below.
        eventName += " (Android)";
        Log.d("Firebase", eventName);

        switch (params[0])
        {
            case "AppMarket":
                retVal = getPlayStoreAction(activity, params[1], eventName);
                break;
            case "Link":
                retVal = getHyperlinkAction(activity, params[1], eventName);
                break;
            case "SMS":
                // "SMS,741741,4HOPE" has three parts and gets the body 4HOPE; "SMS,741741" has two
                // and gets an empty body; four or more parts also take the two-argument form,
                // dropping the message.
                if (params.length == 3)
                {
                    retVal = getSMSAction(activity, params[1], params[2], eventName);
                }
                else
                {
                    retVal = getSMSAction(activity, params[1], eventName);
                }
                break;
            case "Dial":
                retVal = getDialAction(activity, params[1], eventName);
                break;
            default:
                break;
        }

        return retVal;
    }

    ////////// PRIVATE FACTORY METHODS //////////
    private static View.OnClickListener getPlayStoreAction
    (final Activity activity, final String appId, final String eventName)
    {
        // The market: scheme is tried first; ActivityNotFoundException means no store app handles
        // it, and the same id is then opened as a web URL.
        return new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try
                {
                    activity.startActivity
                            (
                                    new Intent(Intent.ACTION_VIEW, Uri.parse
                                            ("market://details?id=" + appId))
                            );
                    sendFirebaseEvent(activity,
                            "Opened App: " + appId + " (" + eventName + ")");
                }
                catch (ActivityNotFoundException anfe)
                {
                    try
                    {
                        activity.startActivity
                                (
                                        new Intent(Intent.ACTION_VIEW, Uri.parse
                                                ("http://play.google.com/store/apps/details?id="
                                                        + appId))
                                );
                        sendFirebaseEvent(activity,
                                "Opened App: " + appId + " (" + eventName + ")");
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();

                        showErrorToast(activity, "ERROR: " +
                                "Cannot open " + appId + " in Google Play Store or web browser.");
                    }
                }
            }
        };
    }

    private static View.OnClickListener getHyperlinkAction
    (final Activity activity, final String link, final String eventName)
    {
        return new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try
                {
                    activity.startActivity
                            (
                                    new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                            );
                    // The logged text holds only the event name, not the link.
                    sendFirebaseEvent(activity, "Opened:  (" + eventName + ")");
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    showErrorToast(activity, "ERROR: " + "Cannot open " + link + " in browser.");
                }
            }
        };
    }

    private static View.OnClickListener getSMSAction
    (final Activity activity, final String number, final String eventName)
    {
        return getSMSAction(activity, number, "", eventName);
    }

    private static View.OnClickListener getSMSAction
    (final Activity activity, final String number, final String message, final String eventName)
    {
        return new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try
                {
                    // fromParts makes the number the scheme-specific part of an sms: URI, and the
                    // sms_body extra prefills the message in apps that read it.
                    Intent smsIntent = new Intent(Intent.ACTION_VIEW, Uri.fromParts
                            ("sms", number, null));
                    smsIntent.putExtra("sms_body", message);
                    activity.startActivity(smsIntent);
                    sendFirebaseEvent(activity, "Text:  (" + eventName + ")");
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    showErrorToast(activity, "ERROR: " + "Cannot open SMS application.");
                }
            }
        };
    }

    private static View.OnClickListener getDialAction
    (final Activity activity, final String number, final String eventName)
    {
        return new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try
                {
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // places the call, so no CALL_PHONE permission is needed.
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:" + number));
                    // FLAG_ACTIVITY_NEW_TASK starts the dialer in a separate task rather than on
                    // top of this app's task.
                    callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(callIntent);
                    sendFirebaseEvent(activity, "Call:  (" + eventName + ")");
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    showErrorToast(activity, "ERROR: " + "Cannot open dialer.");
                }
            }
        };
    }

    ///////// HELPER METHODS /////////
    public static void showErrorToast(Activity activity, String message)
    {
        int duration = Toast.LENGTH_LONG;
        Toast toast = Toast.makeText(activity, message, duration);
        toast.show();
    }

    public static void sendFirebaseEvent(Activity activity, String eventName)
    {
        // Any Exception from analytics is printed and does not reach the caller, so logging cannot
        // stop the action that called it.
        try
        {
            FirebaseAnalytics mFirebaseAnalytics;
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);

            Bundle bundle = new Bundle();
            // The same text goes into both VALUE and ITEM_NAME of the standard SELECT_CONTENT
            // event.
            bundle.putString(FirebaseAnalytics.Param.VALUE, eventName);
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, eventName);
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
