/*
 * Shows a grid of letter buttons, A to Z plus Œ, and enables only the letters that begin at least
 * one drug name supplied by the hosting HomeActivity. Clicking an enabled button opens
 * Search_Detail_Activity for that letter. onCreateView inflates the layout, looks up every button
 * into the fields, registers this fragment as their shared click listener and disables them all.
 * The buttons stay disabled until a caller invokes DrugListAvailable, which pulls the names from
 * the host, reads the starting_letters array resource and enables the matching buttons. The button
 * fields are shared state filled by the lookup step, so every other method that touches them
 * depends on onCreateView having run first.
 */
package com.lorlanix.genericdrugs.controller.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lorlanix.genericdrugs.R;
import com.lorlanix.genericdrugs.controller.HomeActivity;
import com.lorlanix.genericdrugs.controller.Search_Detail_Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class IndexFragment extends Fragment implements View.OnClickListener {

    /**
     * One field per letter button, 27 in all including the Œ button. Each one stays null until
     * ReferenceAllTheButtonsAndGUIs assigns it from the inflated view, so the button methods must
     * not run before onCreateView.
     */
    private Button btn_alphabetic_drug_a;
    private Button btn_alphabetic_drug_b;
    private Button btn_alphabetic_drug_c;
    private Button btn_alphabetic_drug_d;
    private Button btn_alphabetic_drug_e;
    private Button btn_alphabetic_drug_f;
    private Button btn_alphabetic_drug_g;
    private Button btn_alphabetic_drug_h;
    private Button btn_alphabetic_drug_i;
    private Button btn_alphabetic_drug_j;
    private Button btn_alphabetic_drug_k;
    private Button btn_alphabetic_drug_l;
    private Button btn_alphabetic_drug_m;
    private Button btn_alphabetic_drug_n;
    private Button btn_alphabetic_drug_o;
    /**
     * Button for the Œ ligature. It sits between o and p here but is assigned, enabled and wired
     * last in every method.
     */
    private Button btn_alphabetic_drug_oe;
    private Button btn_alphabetic_drug_p;
    private Button btn_alphabetic_drug_q;
    private Button btn_alphabetic_drug_r;
    private Button btn_alphabetic_drug_s;
    private Button btn_alphabetic_drug_t;
    private Button btn_alphabetic_drug_u;
    private Button btn_alphabetic_drug_v;
    private Button btn_alphabetic_drug_w;
    private Button btn_alphabetic_drug_x;
    private Button btn_alphabetic_drug_y;
    private Button btn_alphabetic_drug_z;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself. Attaching it here as well would give the view two parents.
        View view = inflater.inflate(R.layout.fragment_index, container, false);

        // The lookup must come before the next two calls, because both of them call methods on the
        // button fields and would throw NullPointerException on any field still null.
        ReferenceAllTheButtonsAndGUIs(view);
        SetOnclickListeners(this);
        // Every letter starts disabled, so a button becomes clickable only after DrugListAvailable
        // finds a drug name that starts with its letter.
        ChangeButtonsState(false);

        return view;
    }

    /**
     * Only delegates to Fragment and keeps no extra state. View setup lives in onCreateView.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Contract for a host that can hand over its drug names. The first character of each returned
     * name decides which letter buttons get enabled.
     */
    public interface IndexAccessorContract {

        String [] GetDrugNamesFromCategory();
    }

    /**
     * Public entry point to call once the host's drug names are ready and the view exists. It only
     * ever enables buttons and never disables any, so a later call with fewer names leaves letters
     * from earlier calls enabled. getResources() needs the fragment attached to a context.
     */
    public void DrugListAvailable()
    {
        SetActiveButtonsFromDrugsNames(GetDrugsNamesFromHomeActivity(), GetResourcesStartingLetter(getResources().getStringArray(R.array.starting_letters)));
    }

    /**
     * Returns the host's names, or an empty array when the fragment is detached, so the caller's
     * loop simply runs zero times. The cast throws ClassCastException if the host activity is not
     * a HomeActivity.
     */
    private String [] GetDrugsNamesFromHomeActivity()
    {
        HomeActivity activityInstance = (HomeActivity) getActivity();
        String [] drugsNames = new String[0];

        if (activityInstance != null)
            // Get the drugs names from the HomeActivity
            drugsNames =  activityInstance.GetDrugNamesFromCategory();

        return drugsNames;
    }

    /**
     * Binds each field to its view in the inflated layout by ID. findViewById returns null for an
     * ID missing from fragment_index, which would later surface as a NullPointerException in the
     * setEnabled or setOnClickListener calls.
     */
    private void ReferenceAllTheButtonsAndGUIs(@NonNull View rootView)
    {
        btn_alphabetic_drug_a  = (Button) rootView.findViewById(R.id.btn_alphabetic_drug_a);
        btn_alphabetic_drug_b  = (Button) rootView.findViewById(R.id.btn_alphabetic_drug_b);
        btn_alphabetic_drug_c  = (Button) rootView.findViewById(R.id.btn_alphabetic_drug_c);
        btn_alphabetic_drug_d  = (Button) rootView.findViewById(R.id.btn_alphabetic_drug_d);
        btn_alphabetic_drug_e  = (Button) rootView.findViewById(R.id.btn_alphabetic_drug_e);
        btn_alphabetic_drug_f  = (Button) rootView.findViewById(R.id.btn_alphabetic_drug_f);
        btn_alphabetic_drug_g  = (Button) rootView.findViewById(R.id.btn_alphabetic_drug_g);
        btn_alphabetic_drug_h  = (Button) rootView.findViewById(R.id.btn_alphabetic_drug_h);
        btn_alphabetic_drug_i  = (Button) rootView.findViewById(R.id.btn_alphabetic_drug_i);
        btn_alphabetic_drug_j  = (Button) rootView.findViewById(R.id.btn_alphabetic_drug_j);
        btn_alphabetic_drug_k  = (Button) rootView.findViewById(R.id.btn_alphabetic_drug_k);
        btn_alphabetic_drug_l  = (Button) rootView.findViewById(R.id.btn_alphabetic_drug_l);
        btn_alphabetic_drug_m  = (Button) rootView.findViewById(R.id.btn_alphabetic_drug_m);
        btn_alphabetic_drug_n  = (Button) rootView.findViewById(R.id.btn_alphabetic_drug_n);
        btn_alphabetic_drug_o  = (Button) rootView.findViewById(R.id.btn_alphabetic_drug_o);
        btn_alphabetic_drug_p  = (Button) rootView.findViewById(R.id.btn_alphabetic_drug_p);
        btn_alphabetic_drug_q  = (Button) rootView.findViewById(R.id.btn_alphabetic_drug_q);
        btn_alphabetic_drug_r  = (Button) rootView.findViewById(R.id.btn_alphabetic_drug_r);
        btn_alphabetic_drug_s  = (Button) rootView.findViewById(R.id.btn_alphabetic_drug_s);
        btn_alphabetic_drug_t  = (Button) rootView.findViewById(R.id.btn_alphabetic_drug_t);
        btn_alphabetic_drug_u  = (Button) rootView.findViewById(R.id.btn_alphabetic_drug_u);
        btn_alphabetic_drug_v  = (Button) rootView.findViewById(R.id.btn_alphabetic_drug_v);
        btn_alphabetic_drug_w  = (Button) rootView.findViewById(R.id.btn_alphabetic_drug_w);
        btn_alphabetic_drug_x  = (Button) rootView.findViewById(R.id.btn_alphabetic_drug_x);
        btn_alphabetic_drug_y  = (Button) rootView.findViewById(R.id.btn_alphabetic_drug_y);
        btn_alphabetic_drug_z  = (Button) rootView.findViewById(R.id.btn_alphabetic_drug_z);

        btn_alphabetic_drug_oe = (Button) rootView.findViewById(R.id.btn_alphabetic_drug_oe);
    }

    /**
     * Sets one enabled state on all 27 buttons at once. In this class it is only called with
     * false, to reset the grid after inflation.
     */
    private void ChangeButtonsState(boolean activate_deactivate) {

        btn_alphabetic_drug_a.setEnabled(activate_deactivate);
        btn_alphabetic_drug_b.setEnabled(activate_deactivate);
        btn_alphabetic_drug_c.setEnabled(activate_deactivate);
        btn_alphabetic_drug_d.setEnabled(activate_deactivate);
        btn_alphabetic_drug_e.setEnabled(activate_deactivate);
        btn_alphabetic_drug_f.setEnabled(activate_deactivate);
        btn_alphabetic_drug_g.setEnabled(activate_deactivate);
        btn_alphabetic_drug_h.setEnabled(activate_deactivate);
        btn_alphabetic_drug_i.setEnabled(activate_deactivate);
        btn_alphabetic_drug_j.setEnabled(activate_deactivate);
        btn_alphabetic_drug_k.setEnabled(activate_deactivate);
        btn_alphabetic_drug_l.setEnabled(activate_deactivate);
        btn_alphabetic_drug_m.setEnabled(activate_deactivate);
        btn_alphabetic_drug_n.setEnabled(activate_deactivate);
        btn_alphabetic_drug_o.setEnabled(activate_deactivate);
        btn_alphabetic_drug_p.setEnabled(activate_deactivate);
        btn_alphabetic_drug_q.setEnabled(activate_deactivate);
        btn_alphabetic_drug_r.setEnabled(activate_deactivate);
        btn_alphabetic_drug_s.setEnabled(activate_deactivate);
        btn_alphabetic_drug_t.setEnabled(activate_deactivate);
        btn_alphabetic_drug_u.setEnabled(activate_deactivate);
        btn_alphabetic_drug_v.setEnabled(activate_deactivate);
        btn_alphabetic_drug_w.setEnabled(activate_deactivate);
        btn_alphabetic_drug_x.setEnabled(activate_deactivate);
        btn_alphabetic_drug_y.setEnabled(activate_deactivate);
        btn_alphabetic_drug_z.setEnabled(activate_deactivate);

        btn_alphabetic_drug_oe.setEnabled(activate_deactivate);
    }

    /**
     * Reduces each resource string to its first character, so an entry such as "Œ" becomes 'Œ' and
     * any longer entry keeps only its first char. An empty string in the array would throw
     * StringIndexOutOfBoundsException from charAt(0).
     */
    private List<Character> GetResourcesStartingLetter(String [] startingLetters)
    {
        List<Character> startingLettersList = new ArrayList<>();

        for (int i = 0; i < startingLetters.length; i++)
            startingLettersList.add(startingLetters[i].charAt(0));

        return startingLettersList;
    }

    /**
     * Registers the same listener object on all 27 buttons. onClick then tells them apart by view
     * ID.
     */
    private void SetOnclickListeners(@NonNull IndexFragment instance) {

        btn_alphabetic_drug_a.setOnClickListener(instance);
        btn_alphabetic_drug_b.setOnClickListener(instance);
        btn_alphabetic_drug_c.setOnClickListener(instance);
        btn_alphabetic_drug_d.setOnClickListener(instance);
        btn_alphabetic_drug_e.setOnClickListener(instance);
        btn_alphabetic_drug_f.setOnClickListener(instance);
        btn_alphabetic_drug_g.setOnClickListener(instance);
        btn_alphabetic_drug_h.setOnClickListener(instance);
        btn_alphabetic_drug_i.setOnClickListener(instance);
        btn_alphabetic_drug_j.setOnClickListener(instance);
        btn_alphabetic_drug_k.setOnClickListener(instance);
        btn_alphabetic_drug_l.setOnClickListener(instance);
        btn_alphabetic_drug_m.setOnClickListener(instance);
        btn_alphabetic_drug_n.setOnClickListener(instance);
        btn_alphabetic_drug_o.setOnClickListener(instance);
        btn_alphabetic_drug_p.setOnClickListener(instance);
        btn_alphabetic_drug_q.setOnClickListener(instance);
        btn_alphabetic_drug_r.setOnClickListener(instance);
        btn_alphabetic_drug_s.setOnClickListener(instance);
        btn_alphabetic_drug_t.setOnClickListener(instance);
        btn_alphabetic_drug_u.setOnClickListener(instance);
        btn_alphabetic_drug_v.setOnClickListener(instance);
        btn_alphabetic_drug_w.setOnClickListener(instance);
        btn_alphabetic_drug_x.setOnClickListener(instance);
        btn_alphabetic_drug_y.setOnClickListener(instance);
        btn_alphabetic_drug_z.setOnClickListener(instance);

        btn_alphabetic_drug_oe.setOnClickListener(instance);
    }

    /**
     * Enables a button for each distinct first character that also appears in the resource letter
     * list. The check is case-sensitive, because contains compares the boxed chars exactly.
     * Example: suppose the resource letters were {'A','B'} and the names
     * {"Aspirin","Acetone","bromide"}. 'A' matches and enables the A button. The second 'A' is
     * skipped because letter_existence already holds it. 'b' is not in the list, so B stays
     * disabled even though ActivateButtonFromCharacter would accept 'b'.
     */
    private void SetActiveButtonsFromDrugsNames(String [] drugsNamesList, List<Character> startingLettersResLst)
    {
        // Characters already handled in this call; it starts empty on every call, so nothing
        // carries over between calls.
        List<Character> letter_existence = new ArrayList<>();

        for (String drug_name : drugsNamesList)
        {
            // An empty drug name would throw StringIndexOutOfBoundsException here and stop the
            // loop, leaving later letters disabled.
            char local_character = drug_name.charAt(0);

            if (startingLettersResLst.contains(local_character) && !letter_existence.contains(local_character))
            {
                // Activate the button
                ActivateButtonFromCharacter(local_character);

                // Remember the character so its button is activated only once
                letter_existence.add(local_character);
            }
        }
    }

    /**
     * Maps a character to its letter button, treating upper and lower case alike, and enables it.
     * Any other character, such as a digit or an accented letter like 'É', falls to default and
     * changes nothing.
     */
    private void ActivateButtonFromCharacter(char caractere)
    {
        switch (caractere)
        {
            case 'a':
            case 'A':
                btn_alphabetic_drug_a.setEnabled(true);
                break;

            case 'b':
            case 'B':
                btn_alphabetic_drug_b.setEnabled(true);
                break;

            case 'c':
            case 'C':
                btn_alphabetic_drug_c.setEnabled(true);
                break;

            case 'd':
            case 'D':
                btn_alphabetic_drug_d.setEnabled(true);
                break;

            case 'e':
            case 'E':
                btn_alphabetic_drug_e.setEnabled(true);
                break;

            case 'f':
            case 'F':
                btn_alphabetic_drug_f.setEnabled(true);
                break;

            case 'g':
            case 'G':
                btn_alphabetic_drug_g.setEnabled(true);
                break;

            case 'h':
            case 'H':
                btn_alphabetic_drug_h.setEnabled(true);
                break;

            case 'i':
            case 'I':
                btn_alphabetic_drug_i.setEnabled(true);
                break;

            case 'j':
            case 'J':
                btn_alphabetic_drug_j.setEnabled(true);
                break;

            case 'k':
            case 'K':
                btn_alphabetic_drug_k.setEnabled(true);
                break;

            case 'l':
            case 'L':
                btn_alphabetic_drug_l.setEnabled(true);
                break;

            case 'm':
            case 'M':
                btn_alphabetic_drug_m.setEnabled(true);
                break;

            case 'n':
            case 'N':
                btn_alphabetic_drug_n.setEnabled(true);
                break;

            case 'o':
            case 'O':
                btn_alphabetic_drug_o.setEnabled(true);
                break;

            case 'p':
            case 'P':
                btn_alphabetic_drug_p.setEnabled(true);
                break;

            case 'q':
            case 'Q':
                btn_alphabetic_drug_q.setEnabled(true);
                break;

            case 'r':
            case 'R':
                btn_alphabetic_drug_r.setEnabled(true);
                break;

            case 's':
            case 'S':
                btn_alphabetic_drug_s.setEnabled(true);
                break;

            case 't':
            case 'T':
                btn_alphabetic_drug_t.setEnabled(true);
                break;

            case 'u':
            case 'U':
                btn_alphabetic_drug_u.setEnabled(true);
                break;

            case 'v':
            case 'V':
                btn_alphabetic_drug_v.setEnabled(true);
                break;

            case 'w':
            case 'W':
                btn_alphabetic_drug_w.setEnabled(true);
                break;

            case 'x':
            case 'X':
                btn_alphabetic_drug_x.setEnabled(true);
                break;

            case 'y':
            case 'Y':
                btn_alphabetic_drug_y.setEnabled(true);
                break;

            case 'z':
            case 'Z':
                btn_alphabetic_drug_z.setEnabled(true);
                break;

            // The ligature has its own button rather than sharing the O button, so 'Œ' and 'O'
            // enable different buttons.
            case 'Œ':
            case 'œ':
                btn_alphabetic_drug_oe.setEnabled(true);
                break;

            default:
                break;
        }
    }

    /**
     * Builds an explicit Intent for Search_Detail_Activity carrying the letter under the
     * "starting_letter" key. That key string is what ties this screen to the detail screen. When
     * the fragment has no activity, the Intent is built but never started, so the click does
     * nothing.
     */
    private void StartSearchDetailActivityFromLetter(String starting_letter)
    {
        Intent detailActivityIntent = new Intent(getContext(), Search_Detail_Activity.class);
        detailActivityIntent.putExtra("starting_letter", starting_letter);

        HomeActivity activityInstance = (HomeActivity) getActivity();

        // Starting through the host activity rather than the fragment means no result comes back
        // to this fragment.
        if (activityInstance != null)
            activityInstance.startActivity(detailActivityIntent);
    }

    /**
     * Translates the clicked button's ID into the letter passed on. It always sends the uppercase
     * letter, whatever case the matching drug names used, so the receiver gets "A" even when only
     * "aspirin" enabled the button. A switch over R.id values needs them to be compile-time
     * constants, as they are in an application module.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId())
        {
            case R.id.btn_alphabetic_drug_a:
                StartSearchDetailActivityFromLetter("A");
                break;

            case R.id.btn_alphabetic_drug_b:
                StartSearchDetailActivityFromLetter("B");
                break;

            case R.id.btn_alphabetic_drug_c:
                StartSearchDetailActivityFromLetter("C");
                break;

            case R.id.btn_alphabetic_drug_d:
                StartSearchDetailActivityFromLetter("D");
                break;

            case R.id.btn_alphabetic_drug_e:
                StartSearchDetailActivityFromLetter("E");
                break;

            case R.id.btn_alphabetic_drug_f:
                StartSearchDetailActivityFromLetter("F");
                break;

            case R.id.btn_alphabetic_drug_g:
                StartSearchDetailActivityFromLetter("G");
                break;

            case R.id.btn_alphabetic_drug_h:
                StartSearchDetailActivityFromLetter("H");
                break;

            case R.id.btn_alphabetic_drug_i:
                StartSearchDetailActivityFromLetter("I");
                break;

            case R.id.btn_alphabetic_drug_j:
                StartSearchDetailActivityFromLetter("J");
                break;

            case R.id.btn_alphabetic_drug_k:
                StartSearchDetailActivityFromLetter("K");
                break;

            case R.id.btn_alphabetic_drug_l:
                StartSearchDetailActivityFromLetter("L");
                break;

            case R.id.btn_alphabetic_drug_m:
                StartSearchDetailActivityFromLetter("M");
                break;

            case R.id.btn_alphabetic_drug_n:
                StartSearchDetailActivityFromLetter("N");
                break;

            case R.id.btn_alphabetic_drug_o:
                StartSearchDetailActivityFromLetter("O");
                break;

            case R.id.btn_alphabetic_drug_p:
                StartSearchDetailActivityFromLetter("P");
                break;

            case R.id.btn_alphabetic_drug_q:
                StartSearchDetailActivityFromLetter("Q");
                break;

            case R.id.btn_alphabetic_drug_r:
                StartSearchDetailActivityFromLetter("R");
                break;

            case R.id.btn_alphabetic_drug_s:
                StartSearchDetailActivityFromLetter("S");
                break;

            case R.id.btn_alphabetic_drug_t:
                StartSearchDetailActivityFromLetter("T");
                break;

            case R.id.btn_alphabetic_drug_u:
                StartSearchDetailActivityFromLetter("U");
                break;

            case R.id.btn_alphabetic_drug_v:
                StartSearchDetailActivityFromLetter("V");
                break;

            case R.id.btn_alphabetic_drug_w:
                StartSearchDetailActivityFromLetter("W");
                break;

            case R.id.btn_alphabetic_drug_x:
                StartSearchDetailActivityFromLetter("X");
                break;

            case R.id.btn_alphabetic_drug_y:
                StartSearchDetailActivityFromLetter("Y");
                break;

            case R.id.btn_alphabetic_drug_z:
                StartSearchDetailActivityFromLetter("Z");
                break;

            // The ligature is sent as the single character "Œ", not as the two letters "OE".
            case R.id.btn_alphabetic_drug_oe:
                StartSearchDetailActivityFromLetter("Œ");
                break;

            // IDs of views other than the 27 letter buttons are ignored.
            default:
                break;
        }
    }
}
