/*
 * Lists products from the local database in a two-column staggered grid, in one of three modes
 * chosen from the fragment arguments: a subcategory's products, the product with a given code, or
 * all favourites. onCreateView reads the arguments and sets the title. populate_Product then
 * builds the matching query and the adapter, and only after that is GetProducts given the adapter,
 * so those two calls must stay in that order. On phones the activity toolbar is hidden while this
 * screen shows, and the back button makes it visible again only in favourites mode.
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

import com.api.optus.Adapter.Adapter_Product;
import com.api.optus.Model.GetProducts;
import com.api.optus.R;
import com.api.optus.Utilities.Accessibility;
import com.api.optus.Utilities.Pojo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Product extends Fragment implements View.OnClickListener{
    LinearLayout.LayoutParams params;
    TextView txt_title,txtnorecord;
    ImageView img_back;
    Toolbar toolbar;
    RecyclerView recycler_product;
    LinearLayoutManager mLayoutManager;
    GridLayoutManager gridLayoutManager;
    StaggeredGridLayoutManager staggeredGridLayoutManager;
    List<Pojo> list_product;
    List<String> list_title,list_code,list_sdesc,listdesc;
    Adapter_Product mAdapter;
    /**
     * Keys and labels copied from the arguments. The empty defaults decide the mode: onCreateView
     * tests cid for emptiness and populate_Product tests pcode.
     */
    String bid="",cid="",sid="",qry="",sname="",pname="",pcode="";
    /**
     * True only in favourites mode; both populate_Product and onClick read it.
     */
    Boolean isfav=false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_product, container, false);
        bind(rootView);
        cid=getArguments().getString("sub_cat_id");
        toolbar=(Toolbar)getActivity().findViewById(R.id.toolbar);
        // Tablets keep the activity toolbar; phones hide it.
        if(!Accessibility.is_tablet(getActivity())) {
            toolbar.setVisibility(View.GONE);
        }
        // A non-empty sub_cat_id wins, then a present pro_code, and only otherwise favourites. For
        // example, sub_cat_id "" with pro_code "ab12" gives the title "AB12" and a single code
        // lookup.
        if(!cid.equalsIgnoreCase("")) {
            bid=getArguments().getString("cat_id");
            sid=getArguments().getString("ssub_id");
            sname=getArguments().getString("sub_name");
            txt_title.setText(sname);
            isfav=false;
        } else if (getArguments().getString("pro_code")!=null){
            pcode=getArguments().getString("pro_code");
            txt_title.setText(pcode.toUpperCase());
        }else{
            isfav=getArguments().getBoolean("isfav",false);
            txt_title.setText("Favourite Collections".toUpperCase());
        }
        // Creates the Optus folder on external storage if it is absent; the mkdirs result is not
        // checked.
        File dir=new File(Accessibility.get_external_storage()+"/Optus");
        if(!dir.exists()){
            dir.mkdirs();
        }
        txt_title.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),"fonts/futura_bt.ttf"));
        // Uppercases whichever title the branch above set, so sub_name "Wood Tiles" shows as "WOOD
        // TILES".
        txt_title.setText(txt_title.getText().toString().toUpperCase());
        txtnorecord.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),"fonts/futura_bt.ttf"),Typeface.BOLD);
        populate_Product();
        // mAdapter is non-null only after populate_Product has run, so this call must stay after
        // it.
        new GetProducts(getActivity(),mAdapter).call();
        img_back.setOnClickListener(this);
        return rootView;
    }

    private void bind(View rootView) {
        toolbar=(Toolbar)getActivity().findViewById(R.id.toolbar);
        img_back=(ImageView)rootView.findViewById(R.id.img_back);
        txt_title=(TextView)rootView.findViewById(R.id.txt_title);
        txtnorecord=(TextView)rootView.findViewById(R.id.txtnorecord);
        // Full width and a quarter of the screen height, e.g. 480 px on a 1920 px tall screen.
        params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Accessibility.get_screen_height(getActivity())/4);
        recycler_product=(RecyclerView)rootView.findViewById(R.id.recycler_product);
        mLayoutManager=new LinearLayoutManager(getActivity());
        gridLayoutManager=new GridLayoutManager(getActivity(),2);
        staggeredGridLayoutManager=new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        list_product=new ArrayList<>();
    }

    private void populate_Product() {
        // pcode is non-empty only in code mode; otherwise isfav picks the favourites or the
        // subcategory query. Every query keeps only rows with status '0'.
        if(pcode.equalsIgnoreCase("")) {
            if (isfav) {
                qry = "select *from product where fav = '1' and status = '0'";
            } else {
                // The mapping is bid to cat_id, sid to sub_sub_id, and cid (the sub_cat_id
                // argument) to sub_id.
                qry = "select *from product where cat_id = '" + bid + "' and sub_sub_id = '" + sid + "' and sub_id = '" + cid + "'  and status = '0'";
            }
        }else{
            qry = "select *from product where pro_code = '" + pcode + "'  and status = '0'";
        }
        list_product= Accessibility.getDbConnect(getActivity()).Get_Records("product",qry);
        // An empty result hides the grid and shows the no-record text instead; the adapter is
        // still attached below.
        if(list_product.size()>0){
            recycler_product.setVisibility(View.VISIBLE);
            txtnorecord.setVisibility(View.GONE);
        }else{
            recycler_product.setVisibility(View.GONE);
            txtnorecord.setVisibility(View.VISIBLE);
        }
        recycler_product.setLayoutManager(staggeredGridLayoutManager);
        mAdapter=new Adapter_Product(getActivity(),list_product);
        recycler_product.setAdapter(mAdapter);
    }

    private void populate_menus_data() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                // In favourites mode the toolbar that phones hid is made visible before the screen
                // is popped; other modes leave it as it is.
                if(isfav) {
                    toolbar.setVisibility(View.VISIBLE);
                }
                getActivity().getSupportFragmentManager().popBackStack();
                break;
        }
    }
}
