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
 * This class is used to realize the CursorAdapter view to listing the statuses
 */


public class MyCursorAdapterStatut extends CursorAdapter {
    /**
     * Decides the row layout and must match the registration, settings or visiting string
     * resource.
     */
    private final String location;

    public MyCursorAdapterStatut( Context context, String location) {
        // No cursor at creation; rows come only after a cursor is given to the adapter.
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
        // The country spinner row layout is reused, so the status title goes in the country name
        // text view.
        holder.StatutName = view.findViewById(R.id.tv_country_name_spinner_item);
        view.setTag(holder);


        //return view
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // get the coresponding Holder from the view
        ViewHolderCurSorAdapter holder = (ViewHolderCurSorAdapter) view.getTag();

        // adding data to item views
        String name = cursor.getString(cursor.getColumnIndex("TITRE"));

        //set the view conten
        holder.StatutName.setText(name);

    }

    class ViewHolderCurSorAdapter{
        TextView StatutName;
    }
}
