/*
 * Shows gallery rows with status '0' from the local database in a two-column grid, or a no-record
 * label when none match. onCreateView ensures the Optus folder exists on external storage, styles
 * and upper-cases the title, fills the grid and then hands the grid's adapter to GetGallery.
 * populate_Gallery creates that adapter, so it has to run before GetGallery is constructed;
 * otherwise the loader would receive null.
 */
package com.api.optus.Fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.api.optus.Adapter.Adapter_Gallery;
import com.api.optus.Model.GetGallery;
import com.api.optus.R;
import com.api.optus.Utilities.Accessibility;
import com.api.optus.Utilities.Pojo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Gallery extends Fragment {

    TextView txtnorecord, txt_title;
    ImageView imgnav;
    RecyclerView recycler_gallery;

    List<Pojo> list_gallery;
    Adapter_Gallery mAdapter;
    GridLayoutManager gridLayoutManager;

    LinearLayout.LayoutParams params;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_gallery, container, false);
        bind(rootView);

        // Only the top Optus folder is created here. The existence check stops mkdirs from running
        // on later visits.
        File Root = new File(Accessibility.get_external_storage() + "/Optus");
        if (!Root.exists()) {
            Root.mkdirs();
        }
        txt_title.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/futura_bt.ttf"));
        txt_title.setText(txt_title.getText().toString().toUpperCase());

        txtnorecord.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/futura_bt.ttf"), Typeface.BOLD);
        populate_Gallery();
        new GetGallery(getActivity(), mAdapter).call();

        return rootView;
    }

    private void bind(View rootView) {
        // On tablets imgnav is not looked up, so the icon there keeps whatever the activity set.
        if(!Accessibility.is_tablet(getActivity())) {
            imgnav = (ImageView) getActivity().findViewById(R.id.imgnav);
            imgnav.setImageResource(R.mipmap.ic_action_back);
        }
        txt_title = (TextView) rootView.findViewById(R.id.txt_title);
        txtnorecord = (TextView) rootView.findViewById(R.id.txtnorecord);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (Accessibility.get_screen_height(getActivity()) / 4));
        recycler_gallery = (RecyclerView) rootView.findViewById(R.id.recycler_gallery);
        // A span count of 2 puts records in rows of two cells, so five records fill two full rows
        // and leave one cell in the third.
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        list_gallery = new ArrayList<>();
    }

    private void populate_Gallery() {
        // This empties the list made in bind before the field is pointed at the list that
        // Get_Records returns. The adapter is then built on that new list.
        list_gallery.clear();
        String qry = "select *from gallery where status = '0'";
        list_gallery = Accessibility.getDbConnect(getActivity()).Get_Records("gallery", qry);
        // Any matching row shows the grid and hides the label; zero rows do the reverse.
        if (list_gallery.size() > 0) {
            recycler_gallery.setVisibility(View.VISIBLE);
            txtnorecord.setVisibility(View.GONE);
        } else {
            recycler_gallery.setVisibility(View.GONE);
            txtnorecord.setVisibility(View.VISIBLE);
        }
        recycler_gallery.setLayoutManager(gridLayoutManager);
        mAdapter = new Adapter_Gallery(getActivity(), list_gallery);
        recycler_gallery.setAdapter(mAdapter);


    }
}
