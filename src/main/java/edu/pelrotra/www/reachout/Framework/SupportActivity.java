/*
 * Manages a list of support contacts kept in Contacts.txt through FileOperations, and lets the
 * user call, add, edit and delete them. onCreate wires row taps, the long-press menu and the add
 * button, then starts ListContactsThread, which fills contactsList and the adapter with the same
 * list object. Each change edits contactsList in place and re-sorts it on add or edit. It then
 * rewrites the whole file through saveList and calls invalidateViews so the shared adapter
 * redraws. Taps and the Call menu item open the dialer with the number filled in.
 */
package edu.pelrotra.www.reachout.Framework;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import edu.pelrotra.www.reachout.Model.ActionFactory;
import edu.pelrotra.www.reachout.Model.Contact;
import edu.pelrotra.www.reachout.Model.FileOperations;
import edu.pelrotra.www.reachout.R;

import java.util.ArrayList;
import java.util.Collections;

public class SupportActivity extends Activity {

    public static final String CONTACT_FILE = "Contacts.txt";
    /**
     * Sits between a contact's name and number in the file; ListContactsThread splits on it and
     * keeps only records with exactly two fields.
     */
    public static final String DATA_SEPARATOR = "\u001E"; //Record Separator
    public static final String GROUP_SEPARATOR = "\u001D"; //Group Separator

    /**
     * Set by ListContactsThread in the background and null until then. The Save and delete
     * handlers use it directly; the add button stays disabled until it is set.
     */
    public ArrayList<Contact> contactsList;
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        ActionFactory.sendFirebaseEvent(this, "Opened: Support Network");

        list=findViewById(R.id.mainList);
        // Long-pressing a row opens support_network_menu through onCreateContextMenu.
        registerForContextMenu(list);

        /* Handle ListView item clicks */
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Contact c = (Contact)parent.getItemAtPosition(position);
                listViewClickAction(c);
            }
        });

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addOption();
                }
            });

        // The task ignores its String argument; the list and adapter arrive asynchronously.
        new ListContactsThread(list, this).execute("");
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.support_network_menu, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info =
                (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();

        // info.targetView is the long-pressed row, inflated from list_row_layout by the adapter.
        TextView contactName = info.targetView.findViewById(R.id.contact_name);
        TextView contactNumber = info.targetView.findViewById(R.id.contact_number);
        // The contact is rebuilt from the row's visible text rather than taken from the list. The
        // later remove calls therefore depend on Contact's equals matching the stored entry, since
        // List.remove(Object) compares with equals.
        final Contact contact = new Contact(contactName.getText().toString(), contactNumber.getText().toString());

        switch(item.getItemId()) {
            case R.id.option_edit:
                editOption(contact);
                return true;
            case R.id.option_delete:
                deleteOption(contact);
                list.invalidateViews(); // update the view
                return true;
            case R.id.option_call:
                callOption(contact);
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }

    private void callOption(Contact contact) {
        try {
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
            // If no app handles it, startActivity throws and the catch shows an error toast
            // instead.
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse("tel:" + contact.getPhoneNumber()));
            callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(callIntent);
            ActionFactory.sendFirebaseEvent(this, "Call: Support Network Contact");
        } catch (Exception e) {
            e.printStackTrace();
            ActionFactory.showErrorToast(this, "ERROR: Cannot open dialer.");
        }
    }

    private void editOption(final Contact contact) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setTitle("Edit Contact");

        // Name and number fields are stacked vertically and pre-filled with the current values.
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        final EditText nameBox = new EditText(this);
        nameBox.setHint("Contact Name");
        nameBox.setInputType(InputType.TYPE_CLASS_TEXT);
        nameBox.setText(contact.getName());
        layout.addView(nameBox);

        final EditText numberBox = new EditText(this);
        numberBox.setHint("Phone Number");
        numberBox.setInputType(InputType.TYPE_CLASS_PHONE);
        numberBox.setText(contact.getPhoneNumber());
        layout.addView(numberBox);

        alert.setView(layout);

        alert.setPositiveButton("Save", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // The same object is removed, changed and re-added, then the list is sorted so it
                // stays in order after a name change.
                contactsList.remove(contact); //delete current one
                contact.setName(nameBox.getText().toString());
                contact.setPhoneNumber(numberBox.getText().toString());
                contactsList.add(contact); //add edited one
                Collections.sort(contactsList);
                // The whole list is rewritten to the file on every save, not just the changed
                // entry.
                saveList(contactsList);
                list.invalidateViews(); // update the view
            }
        });

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        alert.show();

    }

    /**
     * Deletion waits for confirmation in the dialog; choosing "no" only dismisses it.
     */
    private void deleteOption(final Contact contact) {
        new AlertDialog.Builder(this)
                .setTitle("Delete Contact")
                .setMessage("Delete Contact: " + contact.getName())
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {
                        contactsList.remove(contact); //delete current one
                        // Runs only on confirmation; the file is rewritten without the removed
                        // entry.
                        saveList(contactsList);
                        list.invalidateViews(); // update the view
                    }
                })
                .setNegativeButton(android.R.string.no, null).show();

    }

    private void addOption() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setTitle("New Contact");

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        final EditText nameBox = new EditText(this);
        nameBox.setHint("Contact Name");
        nameBox.setInputType(InputType.TYPE_CLASS_TEXT);
        layout.addView(nameBox);

        final EditText numberBox = new EditText(this);
        numberBox.setHint("Phone Number");
        numberBox.setInputType(InputType.TYPE_CLASS_PHONE);
        layout.addView(numberBox);

        alert.setView(layout);

        alert.setPositiveButton("Save", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Contact contact = new Contact();
                contact.setName(nameBox.getText().toString());
                contact.setPhoneNumber(numberBox.getText().toString());
                contactsList.add(contact);
                // Sorting after the add keeps the list in Contact's natural order, the same order
                // ListContactsThread loads it in.
                Collections.sort(contactsList);
                saveList(contactsList);
                list.invalidateViews(); // update the view
            }
        });

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        alert.show();
    }

    private void saveList(ArrayList<Contact> list) {
        String data = "";
        for(Contact contact : list) {
            // Example: contacts Ann/555 and Bo/777 give "Ann", RS, "555", GS, "Bo", RS, "777", GS,
            // with each record ending in the group separator. An empty list writes an empty
            // string.
            data += contact.getName() + DATA_SEPARATOR + contact.getPhoneNumber() + GROUP_SEPARATOR;
        }

        FileOperations.writeFile(this, CONTACT_FILE, data);
    }

    /**
     * Handle click logic for the list view
     */
    private void listViewClickAction(Contact contact) {
        // A plain tap on a row behaves the same as the Call menu item.
        callOption(contact);
    }
}
