/*
 * Shows a cancelable dialog where the user types a product code, with autocomplete suggestions
 * taken from the product table, and opens the Product fragment for that code. Everything happens
 * in the constructor: it builds the title and content views, shows the dialog, loads the distinct
 * codes through DBConnect, then binds them to the input and wires the search button. The host must
 * be a FragmentActivity whose layout contains framelayout, because the context is cast for both
 * inflation and the fragment transaction.
 */
package com.api.optus;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import com.api.optus.Fragment.Product;
import com.api.optus.Utilities.Accessibility;
import com.api.optus.Utilities.DBConnect;
import com.api.optus.Utilities.Pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * Creating an instance is enough to open the dialog; there is no separate show step.
 */
public class SearchProduct {

    DBConnect dbConnect;
    Context context;
    AlertDialog alert;
    List<Pojo> list_products;
    List<String> list_product_name;
    AutoCompleteTextView et_productname;
    Button btn_search;
    String qry="";

    public SearchProduct(Context context){
        this.context=context;
        list_products=new ArrayList<Pojo>();
        list_product_name=new ArrayList<String>();
        alert=new AlertDialog.Builder(context).create();
        LayoutInflater inflater=((Activity)context).getLayoutInflater();

        View titleview=inflater.inflate(R.layout.search_product_title,null);
        TextView title=(TextView)titleview.findViewById(R.id.search_title);
        title.setText("Enter product Code...");
        title.setTypeface(Typeface.createFromAsset(context.getAssets(),"fonts/futura_bt.ttf"),Typeface.BOLD);
        alert.setCustomTitle(titleview);

        View contentview=inflater.inflate(R.layout.search_product,null);
        et_productname=(AutoCompleteTextView)contentview.findViewById(R.id.et_productname);
        btn_search=(Button)contentview.findViewById(R.id.btn_search);
        et_productname.setTypeface(Typeface.createFromAsset(context.getAssets(),"fonts/futura_bt.ttf"));
        btn_search.setTypeface(Typeface.createFromAsset(context.getAssets(),"fonts/futura_bt.ttf"),Typeface.BOLD);
        alert.setCancelable(true);
        alert.setView(contentview);
        alert.show();

        dbConnect= Accessibility.getDbConnect(context);
        populate_list();

        // A threshold of one makes suggestions appear after the first typed character.
        et_productname.setThreshold(1);
        ArrayAdapter<String> adapter=new ArrayAdapter<String>(context,android.R.layout.simple_dropdown_item_1line,list_product_name);
        et_productname.setAdapter(adapter);

        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
                Fragment f=new Product();
                Bundle b=new Bundle();
                // An empty sub_cat_id together with the typed code gives Product the code to look
                // up; the text is passed as typed, even when empty.
                b.putString("sub_cat_id","");
                b.putString("pro_code",et_productname.getText().toString());
                f.setArguments(b);
                ((FragmentActivity)context).getSupportFragmentManager().beginTransaction().replace(R.id.framelayout, f, "Product").addToBackStack("Product").commit();

            }
        });
    }

    /**
     * GROUP BY pro_code collapses rows that share a code, so each code appears once among the
     * suggestions. The list is filled before the adapter is built, so the adapter starts with the
     * full set.
     */
    private void populate_list() {
        list_product_name.clear();
        qry="select *from product GROUP BY pro_code";
        list_products=dbConnect.Get_Records("product",qry);
        for(int i=0;i<list_products.size();i++){
            list_product_name.add(list_products.get(i).getPcode());
        }

    }
}
