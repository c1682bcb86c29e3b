/*
 * Shows the support contacts in a ListView, one row per contact built from list_row_layout with
 * the contact's name and number. The adapter reads the list it was given rather than a copy, so
 * changes the activity makes to that list appear once the ListView redraws.
 */
package edu.pelrotra.www.reachout.Framework;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import edu.pelrotra.www.reachout.Model.Contact;
import edu.pelrotra.www.reachout.R;

import java.util.ArrayList;

public class CustomListAdapter extends BaseAdapter {
    private final SupportActivity context;
    /**
     * When built by ListContactsThread, this is the same list object as
     * SupportActivity.contactsList, so edits made there are what getView reads.
     */
    private final ArrayList<Contact> listData;
    private final LayoutInflater layoutInflater;

    public CustomListAdapter(SupportActivity context, ArrayList<Contact> listData) {
        this.listData = listData;
        this.layoutInflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.listData.size();
    }

    @Override
    public Object getItem(int position) {
        return this.listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an id names a slot rather than a contact and can
        // change after the list is re-sorted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row is reused as is and only its two text fields are overwritten below.
            convertView = this.layoutInflater.inflate(R.layout.list_row_layout, null);
        }
        Contact contact = this.listData.get(position);
        TextView contactName = convertView.findViewById(R.id.contact_name);
        TextView contactNumber = convertView.findViewById(R.id.contact_number);
        contactName.setText(contact.getName());
        contactNumber.setText(contact.getPhoneNumber());
        return convertView;
    }
}
