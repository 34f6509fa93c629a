package com.lorlanix.genericdrugs.controller.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lorlanix.genericdrugs.R;
import com.lorlanix.genericdrugs.controller.HomeActivity;
import com.lorlanix.genericdrugs.controller.Search_Detail_Activity;
import com.lorlanix.genericdrugs.model.MyApplication;

/**
 * A simple {@link Fragment} subclass.
 */
public class HomeFragmentUpdateSelect extends Fragment implements View.OnClickListener
{
    //key of the long array of selected pathologies passed to the search detail activity
    private static final String PATHOLOGIES_LIST = "pathologies_selected";


    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public HomeFragmentUpdateSelect()
    {
        //required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home_update_select, container, false);

        //gets the application instance
        MyApplication myApplication = ((HomeActivity)getActivity()).getMyApplication();
        // The pair holds the drug count first and the country second; if the application is
        // missing both texts keep their layout values.
        Pair country_details = null;

        if(myApplication !=null)
        {
            //gets the user country details and its number of drugs
            country_details = myApplication.getDrugNumberCountryForProfil();
            //makes the title of the actionbar invisible as it becomes messy to view when the fragment is open
            ((HomeActivity)getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // The three buttons share this fragment as click listener, which tells them apart by view
        // id.
        Button btn_home_frag_pathology = (Button) view.findViewById(R.id.btn_home_frag_pathology);
        Button btn_home_frag_dci = (Button)view.findViewById(R.id.btn_home_frag_dci);
        Button btn_home_frag_name = (Button)view.findViewById(R.id.btn_home_frag_name);

        //sets the html formatted texts of the buttons
        btn_home_frag_pathology.setText(Html.fromHtml(getString(R.string.pathologie_mycoses_paludismes_n_douleurs_dentaires_maux_de_dents)));
        // Html.fromHtml renders the formatting tags in these strings on the button labels.
        btn_home_frag_dci.setText(Html.fromHtml(getString(R.string.dci_mycoses_paludismes_n_douleurs_dentaires_maux_de_dents)));
        btn_home_frag_name.setText(Html.fromHtml(getString(R.string.nom_mycoses_paludismes_n_douleurs_dentaires_maux_de_dents)));

        //enables a listener on the three buttons
        btn_home_frag_pathology.setOnClickListener(this);
        btn_home_frag_dci.setOnClickListener(this);
        btn_home_frag_name.setOnClickListener(this);

        //initializes the views
        TextView tv_home_frag_update_number_of_drugs = (TextView)view.findViewById(R.id.tv_home_frag_update_number_of_drugs);
        TextView tv_home_frag_update_user_country = (TextView)view.findViewById(R.id.tv_home_frag_update_user_country);

        //adds the text to the views
        if(country_details != null)
        {
            tv_home_frag_update_number_of_drugs.setText(country_details.first.toString());
            tv_home_frag_update_user_country.setText(country_details.second.toString());
        }

        return view;
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onClick(View view)
    {
        int id = view.getId();
        if (id == R.id.btn_home_frag_pathology)
        {
            //shows a dialog fragment displaying all pathologies list, allowing user to pick pathologies concerned
            PathologyFragment pathologyFragment = new PathologyFragment();
            // The dialog is shown with the fragment manager that holds this fragment.
            pathologyFragment.show(getFragmentManager(), "Pathologies");
        }
        else if (id == R.id.btn_home_frag_dci || id == R.id.btn_home_frag_name)
        {
            //go to the search detail activity too with no selected pathology since this option will tell that search is based on dci or name
            Intent intent_dci = new Intent(getActivity().getApplicationContext(), Search_Detail_Activity.class);
            // An empty pathology array tells the search activity that the search is by dci or
            // name, not by pathology; the same intent is used for both buttons.
            intent_dci.putExtra(PATHOLOGIES_LIST, new long[0]);
            getActivity().startActivity(intent_dci);
        }

    }
}
