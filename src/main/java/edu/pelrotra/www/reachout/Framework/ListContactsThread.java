/*
 * Loads the saved support contacts off the main thread and installs them in SupportActivity's
 * list. doInBackground parses the contact file and stores the sorted list on the activity. It then
 * posts the adapter hookup and the enabling of the add button to the UI thread.
 */
package edu.pelrotra.www.reachout.Framework;

import android.os.AsyncTask;
import android.widget.ListView;

import edu.pelrotra.www.reachout.Model.Contact;
import edu.pelrotra.www.reachout.Model.FileOperations;
import edu.pelrotra.www.reachout.R;

import java.util.ArrayList;
import java.util.Collections;

class ListContactsThread extends AsyncTask<String,Void,Object> {
    private final ListView listView;
    private final SupportActivity activity;

    public ListContactsThread(ListView listView, SupportActivity activity) {
        this.listView = listView;
        this.activity = activity;
    }

    private ArrayList<Contact> loadList() {
        ArrayList<Contact> tempList = new ArrayList<>();
        String data = FileOperations.readFile(activity, SupportActivity.CONTACT_FILE);
        String[] records;
        try {
            // Records end with GROUP_SEPARATOR and hold a name, then a number, split by
            // DATA_SEPARATOR; a record without exactly two fields is skipped. If readFile returns
            // null, the resulting exception is printed and the list stays empty.
            records = data.split(SupportActivity.GROUP_SEPARATOR);
            for (String record : records) {
                String[] contact = record.split(SupportActivity.DATA_SEPARATOR);
                if (contact.length == 2) {
                    tempList.add(new Contact(contact[0], contact[1]));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Collections.sort(tempList);
        return tempList;
    }

    @Override
    protected Object doInBackground(String... strings) {
        ArrayList<Contact> tempList = loadList();
        // The adapter gets this same list object, so SupportActivity's later edits to contactsList
        // show in the ListView after invalidateViews.
        activity.contactsList = tempList;
        final CustomListAdapter adapter = new CustomListAdapter(activity, tempList);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listView.setAdapter(adapter);
                // The add button saves into contactsList, so it waits until the list is set.
                activity.findViewById(R.id.fab).setEnabled(true);
            }
        });
        return null;
    }
}
