/*
 * Shows the about-us rows in a vertical list, or a no-records message when the table has none.
 * onCreateView binds the views and gives the title and message the Futura asset font. It then
 * fills the list from the local database and only after that starts GetAboutus. That order matters
 * because GetAboutus is handed the adapter that populate_Aboutus has just created.
 */
package com.api.optus.Fragment;

import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.api.optus.Adapter.Adapter_Aboutus;
import com.api.optus.Model.GetAboutus;
import com.api.optus.R;
import com.api.optus.Utilities.Accessibility;
import com.api.optus.Utilities.Pojo;

import java.util.List;

/**
 * Lists the about-us rows from the local database, then asks GetAboutus to refresh them into the
 * adapter built here. It turns the host activity's shared navigation icon into a back arrow.
 */
public class Aboutus extends Fragment {
    PackageInfo pInfo;
    Toolbar toolbar;
    TextView txt_title;
    TextView txtnorecord;
    ImageView imgnav;
    RecyclerView recycler_aboutus;
    LinearLayoutManager mLayoutManager;
    LinearLayout.LayoutParams params;
    List<Pojo> list_aboutus;
    List<String> listvalue;
    Adapter_Aboutus mAdapter;
    String qry = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_aboutus, container,
                false);
        // The toolbar is looked up in the host activity's view tree, not in the inflated root,
        // because it belongs to the activity layout.
        toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        bind(rootView);
        txt_title.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/futura_bt.ttf"));
        // Upper-cases whatever text the layout gives the title, so the layout string itself can be
        // in any case.
        txt_title.setText(txt_title.getText().toString().toUpperCase());
        txtnorecord.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/futura_bt.ttf"), Typeface.BOLD);
        populate_Aboutus();
        // mAdapter is assigned inside populate_Aboutus on the line above; starting GetAboutus
        // before it would pass null.
        new GetAboutus(getActivity(), mAdapter).call();
        return rootView;
    }

    private void bind(View rootView) {
        // imgnav lives in the activity, so this changes the icon shared by every screen shown in
        // that activity, not only this one.
        imgnav = (ImageView) getActivity().findViewById(R.id.imgnav);
        imgnav.setImageResource(R.mipmap.ic_action_back);
        txt_title = (TextView) rootView.findViewById(R.id.txt_title);
        txtnorecord = (TextView) rootView.findViewById(R.id.txtnorecord);
        recycler_aboutus = (RecyclerView) rootView.findViewById(R.id.recycler_aboutus);
        mLayoutManager = new LinearLayoutManager(getActivity());
    }

    private void populate_Aboutus() {
        list_aboutus = Accessibility.getDbConnect(getActivity()).Get_Records("about_us", "");
        // An empty result hides the list and shows txtnorecord, but the adapter is still built and
        // attached below, so GetAboutus always gets a non-null adapter.
        if (list_aboutus.size() > 0) {
            recycler_aboutus.setVisibility(View.VISIBLE);
            txtnorecord.setVisibility(View.GONE);
        } else {
            recycler_aboutus.setVisibility(View.GONE);
            txtnorecord.setVisibility(View.VISIBLE);
        }
        recycler_aboutus.setLayoutManager(mLayoutManager);
        // A new adapter wraps the freshly read list each time this runs; mAdapter then refers to
        // that newest one.
        mAdapter = new Adapter_Aboutus(getActivity(), list_aboutus);
        recycler_aboutus.setAdapter(mAdapter);
    }

}
