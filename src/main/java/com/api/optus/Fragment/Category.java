/*
 * Shows the category rows for one category id passed in the fragment arguments, limited to status
 * '0', in a vertical list, or a no-records message. The caller must supply "cat_id" and
 * "cat_name", and the name becomes the upper-cased title. onCreateView loads the rows first, then
 * starts GetCategory with the adapter populate_Category created, and also starts GetProducts. It
 * shows the toolbar, makes sure an Optus folder exists on external storage and turns the shared
 * nav icon into a back arrow.
 */
package com.api.optus.Fragment;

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

import com.api.optus.Adapter.Adapter_Category;
import com.api.optus.Model.GetCategory;
import com.api.optus.Model.GetProducts;
import com.api.optus.R;
import com.api.optus.Utilities.Accessibility;
import com.api.optus.Utilities.Pojo;

import java.io.File;
import java.util.List;

public class Category extends Fragment {
    ImageView imgnav;
    TextView txt_title, txt_norecords;
    RecyclerView recycler_category;
    LinearLayoutManager mLayoutManager;
    LinearLayout.LayoutParams params;
    List<Pojo> category_image;
    Adapter_Category mAdapter;
    String qry = "";
    String bid = "";
    String bname = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_category, container,
                false);
        bind(rootView);
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        // Both keys are read with no default, so cat_name must be present; the title line below
        // calls toUpperCase on it.
        bid = getArguments().getString("cat_id");
        bname = getArguments().getString("cat_name");
        txt_title.setText(bname.toUpperCase());
        // Same Optus folder on external storage that Brand creates; mkdirs runs only when it is
        // missing.
        File dir = new File(Accessibility.get_external_storage() + "/Optus");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        txt_title.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/futura_bt.ttf"));
        txt_title.setText(txt_title.getText().toString().toUpperCase());
        txt_norecords.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/futura_bt.ttf"), Typeface.BOLD);
        populate_Category();
        new GetCategory(getActivity(),mAdapter).call();
        new GetProducts(getActivity()).call();
        return rootView;
    }

    private void bind(View rootView) {
        imgnav = (ImageView) getActivity().findViewById(R.id.imgnav);
        imgnav.setImageResource(R.mipmap.ic_action_back);
        txt_title = (TextView) rootView.findViewById(R.id.txt_title);
        txt_norecords = (TextView) rootView.findViewById(R.id.txtnorecord);
        // Full width and a quarter of the screen height; for example, 480 for a 1920-pixel-high
        // screen.
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Accessibility.get_screen_height(getActivity()) / 4);
        recycler_category = (RecyclerView) rootView.findViewById(R.id.recycler_category);
        mLayoutManager = new LinearLayoutManager(getActivity());
    }

    private void populate_Category() {
        // With bid '5' this becomes select *from category where cat_id = '5' and status = '0'.
        qry = "select *from category where cat_id = '" + bid + "' and status = '0'";
        category_image = Accessibility.getDbConnect(getActivity()).Get_Records("category", qry);
        if (category_image.size() > 0) {
            recycler_category.setVisibility(View.VISIBLE);
            txt_norecords.setVisibility(View.GONE);
        } else {
            recycler_category.setVisibility(View.GONE);
            txt_norecords.setVisibility(View.VISIBLE);
        }
        recycler_category.setLayoutManager(mLayoutManager);
        // Built even for an empty list, so the GetCategory call in onCreateView never receives
        // null; bid is passed along with the rows.
        mAdapter = new Adapter_Category(getActivity(), category_image, bid);
        recycler_category.setAdapter(mAdapter);
    }
}
