package com.lorlanix.genericdrugs.controller.Adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.lorlanix.genericdrugs.R;

/**
 *
 * This class is used to realize the CursorAdapter view to listing the countries
 */

public class MyCursorAdapter extends CursorAdapter {
    /**
     * Compared with string resources to pick the row layout, so it must equal one of those
     * resource texts.
     */
    private final String location;

    public MyCursorAdapter( Context context, String location) {
        // Starts with no cursor; a cursor must be supplied later before any rows appear.
        super( context, null,false);

        this.location = location;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {

        // generate the view inside adapterView.
        View view = new View(context);

        // check if we instantiating for RegistrationActivity && SettingsActivity or visiting
        if(location.equals(context.getResources()
                .getString(R.string.registration)) || location.equals(context.getResources()
                .getString(R.string.settings))){
            // inflate the layout for RegistrationActivity &&  SettingsActivity
            view = LayoutInflater.from(context)
                    .inflate(R.layout.country_name_spinner_item_white, parent, false);
        }else if(location.equals(context.getResources()
                .getString(R.string.visiting))){
            // inflate the layout for visiting
            view = LayoutInflater.from(context)
                    .inflate(R.layout.country_name_spinner_item_orange, parent, false);
        }

        //create the ViewHolder and hold afull list of item views inside
        ViewHolderCurSorAdapter holder = new ViewHolderCurSorAdapter();
        // Unless the location is registration, settings or visiting, view is the plain View made
        // above, and this lookup returns null.
        holder.paysName = view.findViewById(R.id.tv_country_name_spinner_item);
        view.setTag(holder);


        //return view
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // get the coresponding Holder from the view
        ViewHolderCurSorAdapter holder = (ViewHolderCurSorAdapter) view.getTag();

        // adding data to item views
        String name = cursor.getString(cursor.getColumnIndex("NOM"));

        //set the view conten
        holder.paysName.setText(name);

    }

    public class ViewHolderCurSorAdapter{
        TextView paysName;

        public TextView getPaysName() {
            return paysName;
        }
    }
}
