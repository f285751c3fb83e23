/*
 * Shows catalogue records read from the local database as a vertical list, or a no-record label
 * when there are none. onCreateView binds the views, makes sure the Optus and Optus/Downloads
 * folders exist on external storage, styles the title, fills the list and then starts GetCatelog.
 * populate_Catelog creates the adapter that is handed to GetCatelog, so it has to run first;
 * otherwise null would be passed. The back icon is set on the activity's shared navigation image,
 * not on this fragment's own view.
 */
package com.api.optus.Fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.api.optus.Adapter.Adapter_Catelog;
import com.api.optus.Model.GetCatelog;
import com.api.optus.R;
import com.api.optus.Utilities.Accessibility;
import com.api.optus.Utilities.Pojo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Catelog extends Fragment {

    TextView txtnorecord, txt_title;
    ImageView imgnav;
    RecyclerView recycler_catelog;
    List<Pojo> list_catelog;

    Adapter_Catelog mAdapter;
    LinearLayoutManager mLayoutManager;
    LinearLayout.LayoutParams params;

    String qry = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_catelog, container, false);
        bind(rootView);
        // Optus is created first, then Optus/Downloads. mkdirs also builds any missing parent
        // folder, and the exists() checks skip the work on later visits.
        File Root = new File(Accessibility.get_external_storage(), "/Optus");
        if (!Root.exists()) {
            Root.mkdirs();
        }
        File Root1 = new File(Accessibility.get_external_storage(), "/Optus/Downloads");
        if (!Root1.exists()) {
            Root1.mkdirs();
        }
        txt_title.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/futura_bt.ttf"));
        // The heading text comes from the layout and is only upper-cased here, so changing the
        // string resource changes the title.
        txt_title.setText(txt_title.getText().toString().toUpperCase());
        txtnorecord.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/futura_bt.ttf"),Typeface.BOLD);
        populate_Catelog();
        new GetCatelog(getActivity(),mAdapter).call();
        return rootView;
    }

    private void bind(View rootView) {
        // imgnav is looked up in the activity's layout rather than rootView, so getActivity() must
        // be attached when bind runs, as it is during onCreateView.
        imgnav = (ImageView) getActivity().findViewById(R.id.imgnav);
        imgnav.setImageResource(R.mipmap.ic_action_back);
        txt_title = (TextView) rootView.findViewById(R.id.txt_title);
        txtnorecord = (TextView) rootView.findViewById(R.id.txtnorecord);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Accessibility.get_screen_height(getActivity()) / 4);
        recycler_catelog = (RecyclerView) rootView.findViewById(R.id.recycler_catelog);
        mLayoutManager = new LinearLayoutManager(getActivity());
        list_catelog = new ArrayList<>();
    }

    private void populate_Catelog() {
        // The list created in bind is replaced by whatever Get_Records returns for the "catelog"
        // table. size() is called on it next, so a null result would throw.
        list_catelog = Accessibility.getDbConnect(getActivity()).Get_Records("catelog", "");
        // Only one of the list and the label is visible: one or more records show the list, and
        // zero records show the label.
        if (list_catelog.size() > 0) {
            recycler_catelog.setVisibility(View.VISIBLE);
            txtnorecord.setVisibility(View.GONE);
        } else {
            recycler_catelog.setVisibility(View.GONE);
            txtnorecord.setVisibility(View.VISIBLE);
        }
        recycler_catelog.setLayoutManager(mLayoutManager);
        // The adapter is built on the list just read, and this same adapter object is the one
        // passed to GetCatelog afterwards.
        mAdapter = new Adapter_Catelog(getActivity(), list_catelog);
        recycler_catelog.setAdapter(mAdapter);
    }
}
