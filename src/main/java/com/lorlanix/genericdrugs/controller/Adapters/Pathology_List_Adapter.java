package com.lorlanix.genericdrugs.controller.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanix.genericdrugs.R;
import com.lorlanix.genericdrugs.controller.Fragments.PathologyFragment;
import com.lorlanix.genericdrugs.model.bean.Pathologie;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Lists pathologies and keeps the ids the user has checked, which are handed back for the drug
 * search.
 */
public class Pathology_List_Adapter extends RecyclerView.Adapter<Pathology_List_Adapter.PathologyListViewHolder> {

    private final String DETAIL_DRUG = "GET_DRUG_DETAIL";
    private final List<Pathologie> pathologies_list;
    private final PathologyFragment pathologyFragment;
    private final ArrayList<Long> pathologies_selected_id_list; // hold pathologies id that are selected
    private Context context;
    /**
     * Every holder ever created is kept here, so select all and deselect all can reach the rows
     * already on screen.
     */
    private List<PathologyListViewHolder> pathologies_views = new ArrayList<>();

    /**
     * @param checked_pathologies_id is an array containing the ids of the pathologies already selected, may be null
     */
    public Pathology_List_Adapter(List<Pathologie> pathologies_list, PathologyFragment pathologyFragment, long[] checked_pathologies_id) {
        this.pathologies_list = pathologies_list;
        this.pathologyFragment = pathologyFragment;

        if (checked_pathologies_id!=null) {
            // The HashSet drops duplicate ids before the list is built.
            this.pathologies_selected_id_list = new ArrayList<>(new HashSet<>(Transformprimitivelong(checked_pathologies_id)));
        }else{
            this.pathologies_selected_id_list = new ArrayList<>();
        }
    }

    /**
     * This metod will Transforme an array of pathology of primary data-type long: long[] == checked_ids
     * into an ArraList of object reprensented by Long
     */
    private ArrayList<Long> Transformprimitivelong(long[] checked_ids) {
        final ArrayList<Long> temp_list = new ArrayList<>();
        if (checked_ids.length > 0) {
            for (long checked_id : checked_ids) {
                temp_list.add(Long.valueOf(checked_id));
            }
        }
        return temp_list;
    }

    /**
     * @return checked_ids that are to be passed back upon search of drugs
     */
    public long[] getPathologies_selected_id_list() {
        final int pathologies_selected_count = pathologies_selected_id_list.size(); // size of the total pathology selected
        // With nothing selected an empty array is returned, not null.
        if (pathologies_selected_count == 0) return new long[pathologies_selected_count];
        final long[] pathology_selected = new long[pathologies_selected_count];
        for (int i = 0; i < pathology_selected.length; i++) {
            pathology_selected[i] = pathologies_selected_id_list.get(i);
        }
        return pathology_selected;
    }

    /**
     * this method is called upon SelectAll button click in the parent fragment
     * It will allow the UI updating "Select All" for all selected item in the RecycleView
     */
    public boolean SelectAll() { // only possible when the pathologies list is filled
        // Returns false and changes nothing when there are no pathologies to select.
        if (pathologies_list != null && !pathologies_list.isEmpty()) {
            for (Pathologie the_pathology : pathologies_list) {
                if (!pathologies_selected_id_list.contains(the_pathology.getId())) {
                    pathologies_selected_id_list.add(the_pathology.getId());
                }
            }
            // Only existing holders are updated; rows bound later pick up their state from the id
            // list in onBindViewHolder.
            for (PathologyListViewHolder viewHolder : pathologies_views) {
                if (!viewHolder.rb_select_pathology.isChecked())
                    viewHolder.rb_select_pathology.setChecked(true);
            }
            return true;
        } else return false;
    }

    /**
     * this method is called upon DeselectAll button click in the parent fragment
     * It will allow the UI updating "Deselect All" for all selected item in the RecycleView
     */
    public boolean DeselectAll(){
        // Clears every id, and unchecks only the holders that are currently checked.
        if (pathologies_list != null && !pathologies_list.isEmpty()) {
            pathologies_selected_id_list.clear();
            for (PathologyListViewHolder viewHolder : pathologies_views) {
                if (viewHolder.rb_select_pathology.isChecked())
                    viewHolder.rb_select_pathology.setChecked(false);
            }
            return true;
        } else return false;
    }

    /**
     * This interface will update the status of Search Button inside the parent fragment
     */
    public interface PathologiesListAndFragmentContract{
        void ChangeSearchButtonStatus(boolean isEnabled);
    }

    /**
     * Dans a RecycleView, each row is handled by a ViewHolder.
     * Unlike a listView, Viewholder will allow us to record some key data on a given item , and update
     * that information as we scroll on the list.
     * Given this characteristics, it's very important to get ref on views inside the VievHolde
     */
    public class PathologyListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        final TextView tv_pathology_name, tv_pathology_description;
        final RadioButton rb_select_pathology;
        final ImageView iv_pathology_icon;
        int position_in_list = 0;

        PathologyListViewHolder(@NonNull View view) {
            super(view);

            tv_pathology_name = view.findViewById(R.id.tv_pathology_name);
            tv_pathology_description = view.findViewById(R.id.tv_pathology_description);
            iv_pathology_icon = view.findViewById(R.id.iv_pathology_icon);

            rb_select_pathology = view.findViewById(R.id.rb_select_pathology);
            rb_select_pathology.setOnClickListener(this);

            view.setTag(this);
        }

        @Override
        public void onClick(View v) {
            // position_in_list is set in onBindViewHolder, so it names the row bound most recently
            // to this holder.
            final int clicked_rb_index = position_in_list;
            Long selected_pathology_id = pathologies_list.get(clicked_rb_index).getId();

            // The radio button only adds; a second tap does not remove the id.
            if (!pathologies_selected_id_list.contains(selected_pathology_id)) {
                pathologies_selected_id_list.add(selected_pathology_id);
            }

            pathologyFragment.ChangeSearchButtonStatus(!pathologies_selected_id_list.isEmpty());
        }
    }

    @NonNull
    @Override
    public PathologyListViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, int view_type) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.pathology_item_line, viewGroup, false);
        context = viewGroup.getContext();

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked_view) {
                PathologyListViewHolder clicked_pathology_list_holder = (PathologyListViewHolder) clicked_view.getTag();
                // The bound index is used rather than the adapter position.
                int index_in_list = clicked_pathology_list_holder.position_in_list; // get the clicked from the list

                // if the clicked item was already selected ( in case of changing user decision without moving out of the page)
                if (!pathologies_selected_id_list.contains(pathologies_list.get(index_in_list).getId())) {
                    pathologies_selected_id_list.add(pathologies_list.get(index_in_list).getId());
                } else {
                    if (pathologies_selected_id_list.contains(pathologies_list.get(index_in_list).getId())) {
                        // remove receives a Long, so it removes by value and not by index.
                        pathologies_selected_id_list.remove(pathologies_list.get(index_in_list).getId());
                    }
                }

                if (clicked_pathology_list_holder.rb_select_pathology.isChecked()) {
                    clicked_pathology_list_holder.rb_select_pathology.setChecked(false);
                    // if "Select All" was checked ans the user is unselecting some items, then deactivate "Select All"
                    if (pathologyFragment.IsSelectAllChecked()) {
                        pathologyFragment.SetEnableSelectAll(true);
                        pathologyFragment.ChangeSelectAllCheckState(false);
                    }
                } else {
                    clicked_pathology_list_holder.rb_select_pathology.setChecked(true);
                    // if all items are checked then "Select All" as well
                    if (pathologies_list.size() == pathologies_selected_id_list.size()){
                        pathologyFragment.ChangeSelectAllCheckState(true);
                        pathologyFragment.SetEnableSelectAll(false);
                    }
                }

                // Based on at least on item selected then change "Search Medicine" button UI state
                boolean enable_SearchMedecine_btn = !pathologies_selected_id_list.isEmpty();
                pathologyFragment.ChangeSearchButtonStatus(enable_SearchMedecine_btn);
            }
        });

        // The holder is kept so select all and deselect all can update its radio button later.
        pathologies_views.add(new PathologyListViewHolder(view));
        int last_index = pathologies_views.size() - 1;

        return pathologies_views.get(last_index);
    }

    @Override
    public void onBindViewHolder(@NonNull PathologyListViewHolder pathologyViewHolder, final int pos_index) {

        Pathologie pathologie = pathologies_list.get(pos_index);

        String pathology_name = pathologie.getNom();
        // Null description or causes give the text "null"; the result is never empty because of
        // the label.
        String pathology_description = pathologie.getDescription() + " CAUSES: " + pathologie.getCauses();

        // Names longer than 25 characters keep their first 24; shorter names are shown whole.
        if (pathology_name != null && !pathology_name.isEmpty() && pathology_name.length() > 25) {
            try {
                pathologyViewHolder.tv_pathology_name.setText(pathology_name.substring(0, 24));
            } catch (Exception e) {
                throw e;
            }
        } else {
            try {
                pathologyViewHolder.tv_pathology_name.setText(pathology_name);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Must be stored before a click happens, because both click handlers index the list with
        // it.
        pathologyViewHolder.position_in_list = pos_index; // set the index of this pathology in the list
        if (!pathology_description.isEmpty()) {
            int description_length = 40;
            // The combined text is cut to its first 39 characters when longer than 40.
            if (pathology_description.length() > description_length)
                pathology_description = pathology_description.substring(0, 39);
            pathologyViewHolder.tv_pathology_description.setText(pathology_description);
        } else {
            pathologyViewHolder.tv_pathology_description.setText(pathology_description);
        }

        // check weither this pathology is marked as picked previously then make it checked
        if (pathologies_selected_id_list.contains(pathologie.getId())) {
            pathologyViewHolder.rb_select_pathology.setChecked(true);
            // if some pathologies is checked previously and that search button not activated, then enable
            if (!pathologyFragment.IsSearchButtonActive()) {
                pathologyFragment.ChangeSearchButtonStatus(true);
            }
        } else { // make check state false standby where default way of creating row on the list
            pathologyViewHolder.rb_select_pathology.setChecked(false);
        }

    }

    @Override
    public int getItemCount() {
        return pathologies_list.size();
    }


}
