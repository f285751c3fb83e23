/*
 * Lists the subcategories of one category in a two-column staggered grid from the local database.
 * onCreateView reads the category keys and the name from the arguments, hides the activity toolbar
 * and sets the uppercased title. populate_Subcategory then runs the filtered query and builds the
 * adapter, which GetSubCategory receives afterwards. The back button only pops the back stack.
 */
package com.api.optus.Fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.api.optus.Adapter.Adapter_SubCategory;
import com.api.optus.Model.GetSubCategory;
import com.api.optus.R;
import com.api.optus.Utilities.Accessibility;
import com.api.optus.Utilities.Pojo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SubCategory extends Fragment implements View.OnClickListener{
    LinearLayout.LayoutParams params;
    TextView txt_title,txtnorecord;
    ImageView img_back;
    RecyclerView recycler_subcategory;
    LinearLayoutManager mLayoutManager;
    GridLayoutManager gridLayoutManager;
    StaggeredGridLayoutManager staggeredGridLayoutManager;
    List<Pojo> list_subcategory;
    List<String> list_title,list_code,list_sdesc,listdesc;
    Adapter_SubCategory mAdapter;
    /**
     * bid holds the cat_id argument and cid ends up holding the sub_id argument;
     * populate_Subcategory builds its query from both.
     */
    String bid="",cid="",cname="",qry="";
    Boolean isfav=false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_subcategory, container, false);
        bind(rootView);
        // The sub_id argument overwrites this value below, so only sub_id reaches the query.
        cid=getArguments().getString("sub_cat_id");
        ((Toolbar)getActivity().findViewById(R.id.toolbar)).setVisibility(View.GONE);
        bid=getArguments().getString("cat_id");
        cid=getArguments().getString("sub_id");
        cname=getArguments().getString("sub_name");
        // For example, sub_name "Wall Panels" shows as "WALL PANELS".
        txt_title.setText(cname.toUpperCase());
        File dir=new File(Accessibility.get_external_storage()+"/Optus");
        if(!dir.exists()){
            dir.mkdirs();
        }
        txt_title.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),"fonts/futura_bt.ttf"));
        txtnorecord.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),"fonts/futura_bt.ttf"),Typeface.BOLD);
        populate_Subcategory();
        // Must follow populate_Subcategory, which creates mAdapter.
        new GetSubCategory(getActivity(),mAdapter).call();
        img_back.setOnClickListener(this);
        return rootView;
    }

    private void bind(View rootView) {
        img_back=(ImageView)rootView.findViewById(R.id.img_back);
        txt_title=(TextView)rootView.findViewById(R.id.txt_title);
        txtnorecord=(TextView)rootView.findViewById(R.id.txtnorecord);
        // Full width and a quarter of the screen height, e.g. 480 px on a 1920 px tall screen.
        params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Accessibility.get_screen_height(getActivity())/4);
        recycler_subcategory=(RecyclerView)rootView.findViewById(R.id.recycler_subcategory);
        mLayoutManager=new LinearLayoutManager(getActivity());
        gridLayoutManager=new GridLayoutManager(getActivity(),2);
        staggeredGridLayoutManager=new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        list_subcategory=new ArrayList<>();
    }

    private void populate_Subcategory() {
        // The sub_id argument held in cid is matched against the sub_cat_id column, and only rows
        // with status '0' are kept.
        qry = "select *from subcategory where cat_id = '" + bid +"' and sub_cat_id = '" + cid +"' and status = '0'";
        list_subcategory= Accessibility.getDbConnect(getActivity()).Get_Records("subcategory",qry);
        // An empty result hides the grid and shows the no-record text; the adapter is attached
        // either way.
        if(list_subcategory.size()>0){
            recycler_subcategory.setVisibility(View.VISIBLE);
            txtnorecord.setVisibility(View.GONE);
        }else{
            recycler_subcategory.setVisibility(View.GONE);
            txtnorecord.setVisibility(View.VISIBLE);
        }
        // Two columns laid out vertically; the linear and plain grid managers made in bind are not
        // attached here.
        recycler_subcategory.setLayoutManager(staggeredGridLayoutManager);
        mAdapter=new Adapter_SubCategory(getActivity(),list_subcategory);
        recycler_subcategory.setAdapter(mAdapter);
    }

    private void populate_menus_data() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                getActivity().getSupportFragmentManager().popBackStack();
                break;
        }
    }
}
