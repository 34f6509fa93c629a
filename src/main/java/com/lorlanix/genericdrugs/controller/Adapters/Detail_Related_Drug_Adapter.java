/*
 * Shows each Medicament of a given list as one RecyclerView row with its name, its dci and an icon
 * picked from its form id. onCreateViewHolder inflates the row layout and keeps the parent's
 * context in a field, which onBindViewHolder later uses to load drawables, so binding depends on a
 * holder having been created first, as RecyclerView always does. The constructor keeps the
 * caller's list reference rather than a copy, so any change the caller makes to that list shows
 * here at the next bind or notify. Rows get no click listener, so they only display data.
 */
package com.lorlanix.genericdrugs.controller.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanix.genericdrugs.R;
import com.lorlanix.genericdrugs.model.bean.Medicament;

import java.util.List;

public class Detail_Related_Drug_Adapter extends RecyclerView.Adapter<Detail_Related_Drug_Adapter.DetailRelatedDrugViewHolder> {

    /**
     * The caller's own list object, read for both the row count and binding; after adding or
     * removing items outside the adapter, RecyclerView must be notified or rows and count fall out
     * of step.
     */
    private final List<Medicament> drugs_list;
    /**
     * Null until the first onCreateViewHolder runs, then refreshed from the parent each time a
     * holder is made; onBindViewHolder reads it to reach resources.
     */
    private Context context;

    public Detail_Related_Drug_Adapter(List<Medicament> drugs_list) {
        this.drugs_list = drugs_list;
    }

    /**
     * Dans a RecycleView, each row is handled by a ViewHolder.
     * Unlike a listView, Viewholder will allow us to record some key data on a given item , and update
     * that information as we scroll on the list.
     * Given this characteristics, it's very important to get ref on views inside the VievHolde
     */

    public class DetailRelatedDrugViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once per row view in the constructor, so each later bind sets text and images
         * without searching the view tree again.
         */
        final TextView tv_drug_name_related, tv_drug_dci_related;
        final ImageView iv_drug_mode_icon_related;

        DetailRelatedDrugViewHolder(@NonNull View view) {
            super(view);

            tv_drug_name_related = view.findViewById(R.id.tv_drug_name_related);
            tv_drug_dci_related = view.findViewById(R.id.tv_drug_dci_related);
            iv_drug_mode_icon_related = view.findViewById(R.id.iv_drug_mode_icon_related);

            // Stores the holder on its row view, so code that only has the view can get its holder
            // back.
            view.setTag(this);
        }

    }


    @NonNull
    @Override
    public DetailRelatedDrugViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, int position_view_type) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.found_drug_line_related, viewGroup, false);
        // Kept for onBindViewHolder, which has no context parameter of its own.
        context = viewGroup.getContext();

        return new DetailRelatedDrugViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DetailRelatedDrugViewHolder drugViewHolder, final int pos_index) {

        // pos_index comes from RecyclerView and lies between 0 and getItemCount() - 1, so the get
        // call stays in range while the list is unchanged.
        Medicament medicament = drugs_list.get(pos_index);
        String drug_name = medicament.getNom();
        String chemical_general_description = medicament.getDci();

        if (drug_name != null && !drug_name.isEmpty()){
            int name_lenght = 25;
            // Only names longer than 25 characters are cut, and they keep their first 24: a
            // 30-character name shows characters 0 to 23, while a 25-character name is shown
            // whole. A null or empty name goes to setText unchanged.
            if(drug_name.length() > name_lenght)
                drug_name = drug_name.substring(0,24);
            drugViewHolder.tv_drug_name_related.setText(drug_name);
        }else {
            drugViewHolder.tv_drug_name_related.setText(drug_name);
        }

        if (chemical_general_description != null && !chemical_general_description.isEmpty()){
            int dci_length = 40;
            // Same rule with other limits: a dci over 40 characters is cut to its first 39, while
            // one of exactly 40 is kept.
            if(chemical_general_description.length() > dci_length)
                chemical_general_description = chemical_general_description.substring(0, 39);
            drugViewHolder.tv_drug_dci_related.setText(chemical_general_description);
        }else {
            drugViewHolder.tv_drug_dci_related.setText(chemical_general_description);
        }

        //get the form of this specifique drug
        Long drug_form_id = medicament.getIdforme();

        // A drug with no form id, or an id with no case, shows no icon.
        switch (drug_form_id != null ? drug_form_id.intValue() : 0) {
            // Ids 1 to 8 each pick their own drawable, and 9 and 10 reuse the drawable of id 2.
            case (1):// Comprimes

                drugViewHolder.iv_drug_mode_icon_related.setImageDrawable(
                        context.getResources()
                                .getDrawable(R.drawable.comprimelightviolet));
                break;

            case (2):// Capsule
                drugViewHolder.iv_drug_mode_icon_related.setImageDrawable(
                        context.getResources()
                                .getDrawable(R.drawable.capsulelightviolet));
                break;
            case (3):// injection
                drugViewHolder.iv_drug_mode_icon_related.setImageDrawable(
                        context.getResources()
                                .getDrawable(R.drawable.seringuelightviolet));
                break;
            case (4):// drops
                drugViewHolder.iv_drug_mode_icon_related.setImageDrawable(
                        context.getResources()
                                .getDrawable(R.drawable.dropslightviolet));
                break;
            case (5): // Gelule
                drugViewHolder.iv_drug_mode_icon_related.setImageDrawable(
                        context.getResources()
                                .getDrawable(R.drawable.gellulelightviolet));
                break;
            case (6):// Sirop
                drugViewHolder.iv_drug_mode_icon_related.setImageDrawable(
                        context.getResources()
                                .getDrawable(R.drawable.siroplightviolet));
                break;
            case (7): // Collyre
                drugViewHolder.iv_drug_mode_icon_related.setImageDrawable(
                        context.getResources().getDrawable(R.drawable.collyrelightviolet));
                break;
            case (8):// Dispersible
                drugViewHolder.iv_drug_mode_icon_related.setImageDrawable(
                        context.getResources().getDrawable(R.drawable.dispersible));
                break;

            case (9):
                drugViewHolder.iv_drug_mode_icon_related.setImageDrawable(context.getResources()
                .getDrawable(R.drawable.capsulelightviolet));
                break;

            case (10):
                drugViewHolder.iv_drug_mode_icon_related.setImageDrawable(context.getResources()
                .getDrawable(R.drawable.capsulelightviolet));
                break;

            // Clearing the image matters because holders are recycled: without it, a row reused
            // for a drug with no matching form would keep the icon of the drug it showed before.
            default:
                drugViewHolder.iv_drug_mode_icon_related.setImageDrawable(null);
        }

    }

    @Override
    public int getItemCount() {
        // RecyclerView asks for exactly this many rows, so the value must match the list that
        // onBindViewHolder reads.
        return drugs_list.size();
    }


}
