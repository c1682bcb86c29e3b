/*
 * Robolectric tests of the support network screen. Contacts are added, edited, deleted and called
 * through the floating button, its dialog and a long-press menu. Each persistence check reopens a
 * fresh SupportActivity that reloads the saved list. The helpers drive dialogs through their
 * shadows and drain the main looper after each click.
 */
package edu.pelrotra.www.reachout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import edu.pelrotra.www.reachout.Framework.SupportActivity;
import edu.pelrotra.www.reachout.Model.Contact;
import edu.pelrotra.www.reachout.Model.FileOperations;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SupportActivityTest
{
    private SupportActivity activity;
    private ListView list;

    @Test
    public void addEditDeleteAndCallAreSaved() throws Exception
    {
        open();
        fillDialog(activity.findViewById(R.id.fab), "Sam", "555");
        fillDialog(activity.findViewById(R.id.fab), "Ann", "111");
        // Although entered as Sam and then Ann, the rows appear ordered by name.
        assertEquals("[Ann 111, Sam 555]", shown());

        // Row 1 is Sam; choosing edit already opens the contact dialog, so fillDialog gets no
        // opener.
        contextMenu(1, 0);
        fillDialog(null, "Bob", "222");
        assertEquals("[Ann 111, Bob 222]", shown());

        // Deletes Ann after confirming, which leaves Bob in row 0 for the call item to dial.
        contextMenu(0, 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        contextMenu(0, 2);
        assertEquals(Uri.parse("tel:222"), shadowOf(activity).getNextStartedActivity().getData());

        // A fresh activity still shows only Bob, so the edit and the delete were saved and not
        // just shown.
        open();
        assertEquals("[Bob 222]", shown());
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:222"), dial.getData());
    }

    @Test
    public void savedListIsSortedAndDropsContactsWithoutNumber() throws Exception
    {
        open();
        // Writes one record, Zoe with number 9, in the file's separator format, then reopens so it
        // is loaded.
        FileOperations.writeFile(activity, SupportActivity.CONTACT_FILE, "Zoe\u001E9\u001D");
        open();
        fillDialog(activity.findViewById(R.id.fab), "Max", "");
        // The empty number leaves a trailing space in the row, and Max sorts before Zoe.
        assertEquals("[Max , Zoe 9]", shown());
        open();
        // After a reload Max is gone: a contact without a number is shown but not kept.
        assertEquals("[Zoe 9]", shown());
    }

    private void open() throws InterruptedException
    {
        activity = Robolectric.setupActivity(SupportActivity.class);
        list = activity.findViewById(R.id.mainList);
        // The adapter may not be set when setup returns, so this polls up to 500 times at 10 ms,
        // about five seconds, draining the looper each round.
        for (int i = 0; i < 500 && list.getAdapter() == null; i++)
        {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // ListView creates row views only once laid out, and getChildAt in the helpers needs them.
        list.layout(0, 0, 480, 800);
    }

    private String shown()
    {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
        {
            Contact contact = (Contact) list.getAdapter().getItem(i);
            rows.add(contact.getName() + " " + contact.getPhoneNumber());
        }
        return rows.toString();
    }

    /** Clicks the button that opens a contact dialog (null: it is open), fills it and saves. */
    private void fillDialog(View opener, String name, String number)
    {
        if (opener != null)
        {
            opener.performClick();
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's custom view holds the name field first and the number field second.
        ViewGroup fields = (ViewGroup) shadowOf(dialog).getView();
        ((EditText) fields.getChildAt(0)).setText(name);
        ((EditText) fields.getChildAt(1)).setText(number);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Long-presses a row and picks an item of the context menu (0 edit, 1 delete, 2 call). */
    private void contextMenu(int row, int item)
    {
        list.getChildAt(row).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(menu).clickOnItem(item);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
