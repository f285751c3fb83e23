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
import com.api.optus.R;
import com.api.optus.Utilities.Pojo;

import java.util.List;

/**
 * Shows the about-us title and turns the host activity's shared navigation icon into a back arrow.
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
        // The toolbar and imgnav belong to the host activity's layout, not this fragment's, so
        // they are found through getActivity().
        toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        bind(rootView);
        txt_title.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/futura_bt.ttf"));
        // The title is set again in upper case after the font is applied, so the casing in the
        // layout text has no effect.
        txt_title.setText(txt_title.getText().toString().toUpperCase());
        return rootView;
    }

    private void bind(View rootView) {
        imgnav = (ImageView) getActivity().findViewById(R.id.imgnav);
        imgnav.setImageResource(R.mipmap.ic_action_back);
        txt_title = (TextView) rootView.findViewById(R.id.txt_title);
    }

}
