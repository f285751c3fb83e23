/*
 * Shows the brands with status '0' in a vertical list from the local database, or a no-records
 * message when none match. onCreateView binds the views, shows the toolbar and makes sure an Optus
 * folder exists on external storage. It then styles the title and message with the Futura asset
 * font and loads the rows. Only after that does it start GetBrand, passing the adapter that
 * populate_Brand has just created.
 */
package com.api.optus.Fragment;

import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.api.optus.Adapter.Adapter_Brands;
import com.api.optus.Model.GetBrand;
import com.api.optus.R;
import com.api.optus.Utilities.Accessibility;
import com.api.optus.Utilities.Pojo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Brand extends Fragment {
    ImageView imgnav;
    PackageInfo pInfo;
    TextView txt_title;
    TextView txtnorecord;
    RecyclerView recycler_brand;
    LinearLayoutManager mLayoutManager;
    GridLayoutManager gridLayoutManager;
    LinearLayout.LayoutParams params;
    List<Pojo> brand_image;
    List<String> listvalue;
    Adapter_Brands mAdapter;
    String qry = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_brand, container,
                false);
        bind(rootView);
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        // The toolbar belongs to the host activity and is made visible here whatever state it was
        // left in.
        toolbar.setVisibility(View.VISIBLE);
        // mkdirs creates the folder along with any missing parent folders, and is skipped when the
        // folder already exists.
        File dir = new File(Accessibility.get_external_storage() + "/Optus");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        txt_title.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/futura_bt.ttf"));
        txt_title.setText(txt_title.getText().toString().toUpperCase());
        txtnorecord.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/futura_bt.ttf"), Typeface.BOLD);
        populate_Brand();
        new GetBrand(getActivity(),mAdapter).call();
        return rootView;
    }

    private void bind(View rootView) {
        imgnav = (ImageView) getActivity().findViewById(R.id.imgnav);
        imgnav.setImageResource(R.mipmap.ic_action_back);
        txt_title = (TextView) rootView.findViewById(R.id.txt_title);
        txtnorecord = (TextView) rootView.findViewById(R.id.txtnorecord);
        // Full-width params a quarter of the screen high; for example, a 1920-pixel-high screen
        // gives 480.
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Accessibility.get_screen_height(getActivity()) / 4);
        recycler_brand = (RecyclerView) rootView.findViewById(R.id.recycler_brand);
        mLayoutManager = new LinearLayoutManager(getActivity());
        brand_image = new ArrayList<>();
    }
    public void populate_Brand(){
        // This local variable shadows the qry field; only brand rows whose status is '0' are
        // listed.
        String qry = "select *from brand where status = '0'";
        brand_image = Accessibility.getDbConnect(getActivity()).Get_Records("brand", qry);
        if(brand_image.size() > 0){
            recycler_brand.setVisibility(View.VISIBLE);
            txtnorecord.setVisibility(View.GONE);
        }
        else{
            recycler_brand.setVisibility(View.GONE);
            txtnorecord.setVisibility(View.VISIBLE);
        }
        // The adapter is attached even for an empty list, so GetBrand is never handed null.
        recycler_brand.setLayoutManager(mLayoutManager);
        mAdapter = new Adapter_Brands(getActivity(), brand_image);
        recycler_brand.setAdapter(mAdapter);
    }
}
