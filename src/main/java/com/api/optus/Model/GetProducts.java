/*
 * Syncs products from the server into the local product table while keeping each stored product's
 * favourite flag. call() reads the last 'Products' time from the updater table and sends it, with
 * the productupdatestatus flag, through CatalogApi. On success, calljson upserts each element with
 * insert_product, stamps the updater row, sets the flag and refreshes whichever adapter was
 * supplied. A ProgressDialog, when present, is dismissed after the response is handled, on request
 * failure, and when success is not "1". The qry field is shared scratch space for insert_product's
 * favourite lookup.
 */
package com.api.optus.Model;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.api.optus.Adapter.Adapter_Product;
import com.api.optus.Adapter.Adapter_SubCategory;
import com.api.optus.Utilities.Accessibility;
import com.api.optus.Utilities.DBConnect;
import com.api.optus.Utilities.CatalogApi;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class GetProducts {

    Context context;
    DBConnect dbConnect;
    Error displayerror;
    boolean flag = false;
    String dt = "";
    /**
     * Rewritten for every product in insert_product; call() uses its own local variable of the
     * same name.
     */
    String qry = "";
    Adapter_Product mAdapter_product;
    Adapter_SubCategory mAdapter_subcategory;
    /**
     * Not assigned in this class; every use is wrapped in a catch, so a null dialog throws and is
     * ignored.
     */
    ProgressDialog dialog;

    public GetProducts(Context context)
    {
        this.context = context;
        dbConnect = Accessibility.getDbConnect(context);
    }

    public GetProducts(Context context, Adapter_Product mAdapter_product) {

        this.context = context;
        dbConnect = Accessibility.getDbConnect(context);
        this.mAdapter_product = mAdapter_product;
    }

    public GetProducts(Context context, Adapter_SubCategory mAdapter_subcategory) {
        this.context = context;
        dbConnect = Accessibility.getDbConnect(context);
        this.mAdapter_subcategory = mAdapter_subcategory;
    }

    public void call()
    {
        CatalogApi api = Accessibility.restAdapter.create(CatalogApi.class);

        // This local hides the qry field, so the field keeps whatever the last insert_product left
        // there.
        String qry = "select *from updater where module = 'Products'";

        try {
            dt = Accessibility.getDbConnect(context).Get_Records("updater", qry).get(0).getDatetime();
        } catch (Exception e) {
            dt = "";
        }

        api.getProducts(Accessibility.prefs.getupdatestatus("productupdatestatus"), dt, new Callback<Response>() {
            @Override
            public void success(Response result, Response response2) {
                // The dialog is dismissed only after calljson returns, so it stays up while all
                // products are written.
                calljson(result);

                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                catch (Exception e){}
            }
            @Override
            public void failure(RetrofitError error) {
                // On request failure only the dialog is handled; the updater timestamp is not
                // touched.
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                catch (Exception e){}
            }
        });
    }

    private void calljson(Response result) {
        String output = "";

        output = Accessibility.dobuffer(result, output);

        try {
            JSONObject json = new JSONObject(output);

            if (json.getString("success").equals("1")) {

                JSONArray jsonarray = json.getJSONArray("product");

                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject own;
                    own = jsonarray.getJSONObject(i);

                    // For a single-item array, i == 0 == length - 1, so that lone product gets
                    // "yes".
                    if (i == jsonarray.length() - 1)
                        insert_product(own, "yes");
                    else
                        insert_product(own, "no");

                }

                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date dt = new Date();

                List<String> listupdater = new ArrayList<String>();
                listupdater.add("Products");
                listupdater.add(dateFormat.format(dt));

                if (dbConnect.is_update_necessary("module", "Products", "updater"))
                    dbConnect.Insert_Record("update", listupdater, "updater");
                else
                    dbConnect.Insert_Record("insert", listupdater, "updater");

                Accessibility.prefs.putupdatestatus("productupdatestatus", true);

                // The product adapter wins when both could apply; with the context-only
                // constructor both are null, the else branch throws and the catch absorbs it.
                try {
                    if (mAdapter_product != null) {
                        mAdapter_product.notifyDataSetChanged();
                    } else {
                        mAdapter_subcategory.notifyDataSetChanged();
                    }
                } catch (Exception e) {

                }

            } else {
                  // A response with success other than "1" writes nothing and only closes the
                  // dialog.
                  try {
                      if (dialog.isShowing()) {
                          dialog.dismiss();
                      }
                  }
                  catch (Exception e){}
            }

        } catch (JSONException je) {
            je.printStackTrace();
        }
        Log.e("msg:", output);
    }


    public void insert_product(JSONObject own, String status) {
        try {
//            pro_id,cat_id,sub_id,sub_sub_id,pro_code,pro_name,pro_image,short_desc,description,pro_price,pro_stock,status,fav,dt
            List<String> list_product = new ArrayList<String>();
            // Values fill the column order noted above, with fav inserted just before dt to make
            // fourteen.
            list_product.add(own.getString("pro_id"));
            list_product.add(own.getString("cat_id"));
            list_product.add(own.getString("sub_id"));
            list_product.add(own.getString("sub_sub_id"));
            list_product.add(own.getString("pro_code"));
            list_product.add(own.getString("pro_name"));
            list_product.add(own.getString("pro_image"));
            list_product.add(own.getString("short_desc"));
            list_product.add(own.getString("description"));
            list_product.add(own.getString("pro_price"));
            list_product.add(own.getString("pro_stock"));
            list_product.add(own.getString("status"));
            // Doubling single quotes keeps the SQL literal intact, so a pro_id of A'1 is sent as
            // A''1.
            qry="select *from product where pro_id='"+own.getString("pro_id").replace("'", "''")+"' and fav='1'";
            String fav;

            // an existing product keeps its favourite flag
            if (dbConnect.is_update_necessary("pro_id", own.getString("pro_id"), "product")){
                // Example: pro_id 7 stored with fav='1' makes this query return one row, so "1" is
                // written back instead of being reset.
                if (dbConnect.Get_Records("product", qry).size() > 0) {
                    fav = "1";
                } else {
                    fav = "0";
                }
            }
            else
            {
                // A product not yet present always starts as not favourite.
                fav="0";
            }
            list_product.add(fav);
            list_product.add(own.getString("dt"));

            // is_update_necessary is asked again with the same arguments to pick between update
            // and insert.
            if (dbConnect.is_update_necessary("pro_id", own.getString("pro_id"), "product"))
                dbConnect.Insert_Record("update", list_product, "product");
            else
                dbConnect.Insert_Record("insert", list_product, "product");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
