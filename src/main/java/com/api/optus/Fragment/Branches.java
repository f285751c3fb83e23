/*
 * Lets the user pick a state and then a city from two spinners, and lists the matching branches
 * from the local database or shows a no-records message. States fill spn_state once. Choosing a
 * state rebuilds the city spinner and reloads branches, while choosing a city reloads branches
 * only. Both filters take the state id as the state spinner's position plus one, and the city id
 * by matching the selected city name. After the first local load, GetBranches is started with the
 * adapter built by that load.
 */
package com.api.optus.Fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.api.optus.Adapter.Adapter_Branches;
import com.api.optus.Model.GetBranches;
import com.api.optus.Model.GetCity;
import com.api.optus.Model.GetState;
import com.api.optus.R;
import com.api.optus.Utilities.Accessibility;
import com.api.optus.Utilities.Pojo;

import java.util.ArrayList;
import java.util.List;

public class Branches extends Fragment implements AdapterView.OnItemSelectedListener {
    Toolbar toolbar;
    Spinner spn_city;
    Spinner spn_state;
    ImageView imgnav;
    TextView txt_title;
    TextView txtnorecord;
    RecyclerView recycler_branches;
    LinearLayoutManager mLayoutManager;
    List<Pojo> list_branches, list_city, list_state;
    Adapter_Branches adapter_branches;
    List<String> city, state;
    String qry = "";
    String selected_city = "";
    String selected_state = "";
    /**
     * Holds the id of the selected city as found in list_city, or stays empty when no name
     * matched.
     */
    String ct_id = "";
    private void bind(View rootView){
        toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        imgnav = (ImageView) getActivity().findViewById(R.id.imgnav);
        imgnav.setImageResource(R.mipmap.ic_action_back);
        list_city = new ArrayList<>();
        list_state = new ArrayList<>();
        city = new ArrayList<>();
        state = new ArrayList<>();
        txt_title = (TextView) rootView.findViewById(R.id.txt_title);
        txtnorecord = (TextView) rootView.findViewById(R.id.txtnorecord);
        spn_city = (Spinner) rootView.findViewById(R.id.spn_city);
        spn_state = (Spinner) rootView.findViewById(R.id.spn_state);
        recycler_branches = (RecyclerView) rootView.findViewById(R.id.recycler_branches);
        mLayoutManager = new LinearLayoutManager(getActivity());
        list_branches = new ArrayList<>();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_branches, container, false);
        bind(rootView);
        // States must load before cities because populate_city reads spn_state's selected
        // position; with no states that position is -1, giving st_id '0'.
        populate_state();
        populate_city();
        Log.d("Index", ""+city.indexOf("Rajkot"));
        spn_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Records the chosen state, rebuilds the city spinner for it, then reloads
                // branches against the new city list.
                selected_state = spn_state.getSelectedItem().toString();
                populate_city();
                populate_Branches();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spn_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the chosen city name; populate_Branches also checks it to decide whether
                // to filter by city.
                selected_city = spn_city.getSelectedItem().toString();
                populate_Branches();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        txt_title.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/futura_bt.ttf"));
        txt_title.setText(txt_title.getText().toString().toUpperCase());
        txtnorecord.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/futura_bt.ttf"), Typeface.BOLD);
        // Builds adapter_branches, which GetBranches receives below; later reloads create new
        // adapters that are not passed to GetBranches.
        populate_Branches();
        new GetState(getActivity());
        new GetCity(getActivity());
        new GetBranches(getActivity(),adapter_branches).call();
        return rootView;
    }

    private void populate_city() {
        list_city.clear();
        // city backs the spinner adapter, so it must be emptied before the names for the new state
        // are added.
        city.clear();
        // The state id is the spinner position plus one; for example, the second state (position
        // 1) gives st_id = '2'.
        qry = "select *from city where st_id = '"+String.valueOf(spn_state.getSelectedItemPosition() + 1)+"'";
        list_city = Accessibility.getDbConnect(getActivity()).Get_Records("city", qry);
        for (int i = 0; i < list_city.size(); i++) {
            city.add(list_city.get(i).getCt_name());
        }
        // Both overrides apply the bold Futura asset font, and the dropdown rows reuse getView's
        // simple_list_item_1 row rather than a separate dropdown layout.
        ArrayAdapter<String> adapterCity = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, city) {
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v).setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/futura_bt.ttf"), Typeface.BOLD);
                return v;
            }

            public TextView getDropDownView(int position, View convertView, ViewGroup parent) {
                TextView v = (TextView) super.getView(position, convertView, parent);
                v.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/futura_bt.ttf"), Typeface.BOLD);
                return v;
            }
        };
        // Setting a new adapter moves the city selection to the first city of the new list when it
        // has any.
        spn_city.setAdapter(adapterCity);
    }
    private void populate_state() {
        list_state.clear();
        state.clear();
        // States are read without a filter, and their list order sets the spinner position that
        // becomes the state id elsewhere.
        list_state = Accessibility.getDbConnect(getActivity()).Get_Records("state", "");
        for (int i = 0; i < list_state.size(); i++) {
            state.add(list_state.get(i).getSt_name());
        }
        ArrayAdapter<String> adapterState = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, state) {
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v).setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/futura_bt.ttf"), Typeface.BOLD);
                return v;
            }

            public TextView getDropDownView(int position, View convertView, ViewGroup parent) {
                TextView v = (TextView) super.getView(position, convertView, parent);
                v.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/futura_bt.ttf"), Typeface.BOLD);
                return v;
            }
        };

        spn_state.setAdapter(adapterState);
    }

    private void populate_Branches() {
        list_branches.clear();
        // Reset on each call so a city id from an earlier state cannot survive when the new
        // selection has no match.
        ct_id = "";
        for(int i=0; i< list_city.size(); i++)
        {
            // Names are compared ignoring case; if several cities share a name, the last one in
            // list_city wins, so cities with ids 4 and 9 under one name give ct_id '9'.
            if(list_city.get(i).getCt_name().equalsIgnoreCase(spn_city.getSelectedItem().toString()))
            {
                ct_id = list_city.get(i).getCt_id();
            }
        }
        // The city filter applies only when a city was chosen and its id was found; for example,
        // state position 0 with city id 12 gives state = '1' and city = '12'.
        if(!selected_city.equalsIgnoreCase("") && !ct_id.equalsIgnoreCase(""))
        {
            qry = "select *from branches where state = '" + String.valueOf(spn_state.getSelectedItemPosition() + 1)+"' and city = '"+ct_id+"'";
        }
        else
        {
            qry = "select *from branches where state = '" + String.valueOf(spn_state.getSelectedItemPosition() + 1)+"'";
        }
        list_branches = Accessibility.getDbConnect(getActivity()).Get_Records("branches", qry);
        if(list_branches.size() > 0){
            recycler_branches.setVisibility(View.VISIBLE);
            txtnorecord.setVisibility(View.GONE);
        }
        else{
            recycler_branches.setVisibility(View.GONE);
            txtnorecord.setVisibility(View.VISIBLE);
        }
        recycler_branches.setLayoutManager(mLayoutManager);
        // A new Adapter_Branches wraps the new list on every reload, replacing the one the list
        // showed before.
        adapter_branches = new Adapter_Branches(getActivity(), list_branches);
        recycler_branches.setAdapter(adapter_branches);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (view.getId())
        {
            case R.id.spn_state:
                populate_city();
                populate_Branches();
                break;
            case R.id.spn_city:
                populate_Branches();
                break;
            default:
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
