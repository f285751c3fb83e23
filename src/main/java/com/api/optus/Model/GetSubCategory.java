/*
 * Syncs subcategories from the catalog API into the local subcategory table. Unlike the slider and
 * state syncs, the constructors only store the context, the database and an optional adapter;
 * nothing is requested until call() runs. call() reads the last 'SubCategory' time from the
 * updater table and sends it with the subcategoryupdatestatus flag. calljson writes each entry
 * through insert_subcategory, then stamps the updater row and sets the flag, and both callbacks
 * try to dismiss the dialog field.
 */
package com.api.optus.Model;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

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

public class GetSubCategory {
    Error displayerror;
    Context context;
    DBConnect dbConnect;
    Adapter_SubCategory adapter_subCategory;
    boolean flag=false;
    String dt="";
    /**
     * Every use sits in a try whose empty catch swallows any exception, a null dialog included, so
     * the callbacks finish either way.
     */
    ProgressDialog dialog;
    public GetSubCategory(Context context, Adapter_SubCategory adapter_subCategory)
    {
        this.context = context;
        dbConnect = Accessibility.getDbConnect(context);
        this.adapter_subCategory=adapter_subCategory;
    }
    public GetSubCategory(Context context)
    {
        this.context = context;
        dbConnect = Accessibility.getDbConnect(context);
    }
    public void call()
    {
        CatalogApi api = Accessibility.restAdapter.create(CatalogApi.class);
        String qry = "select *from updater where module = 'SubCategory'";

        try
        {
            // With no SubCategory row, get(0) throws and dt falls back to an empty string.
            dt = Accessibility.getDbConnect(context).Get_Records("updater",qry).get(0).getDatetime();
        }
        catch (Exception e)
        {
            dt="";
        }

        api.getSubcategories(Accessibility.prefs.getupdatestatus("subcategoryupdatestatus"),dt, new Callback<Response>()
        {
            @Override
            public void success(Response result, Response response2)
            {
                // The dialog is dismissed only after calljson returns, so it stays up through all
                // the database writes.
                calljson(result);
                try
                {
                    if (dialog.isShowing()){dialog.dismiss();}
                }
                catch (Exception e){}
            }
            @Override
            public void failure(RetrofitError error)
            {
                try
                {
                    if (dialog.isShowing()){dialog.dismiss();}
                }
                catch (Exception e){}
            }
        });
    }
    private void calljson(Response result)
    {
        String output="";
        output=Accessibility.dobuffer(result, output);
        try
        {
            JSONObject json = new JSONObject(output);
            if (json.getString("success").equals("1"))
            {
                // A missing subcategory key throws JSONException, which skips every write below.
                JSONArray jsonarray = json.getJSONArray("subcategory");
                for (int i = 0; i < jsonarray.length(); i++)
                {
                    JSONObject own = jsonarray.getJSONObject(i);
                    // Only the final element is passed "yes"; a single-element array gives just
                    // one call, with "yes".
                    if (i==(jsonarray.length()-1))
                    {
                        insert_subcategory(own,"yes");
                    }
                    else
                    {
                        insert_subcategory(own,"no");
                    }
                }

                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date dt = new Date();
                List<String> listupdater = new ArrayList<>();
                listupdater.add("SubCategory");
                listupdater.add(dateFormat.format(dt));

                // Chooses update or insert mode for the 'SubCategory' updater row built just
                // above.
                if (dbConnect.is_update_necessary("module","SubCategory","updater"))
                {
                    dbConnect.Insert_Record("update", listupdater,"updater");
                }
                else
                {
                    dbConnect.Insert_Record("insert",listupdater,"updater");
                }
                Accessibility.prefs.putupdatestatus("subcategoryupdatestatus", true);
            }
            else
            {
                // A reply whose success is not "1" dismisses the dialog here; the success
                // callback's guarded dismiss then finds it no longer showing.
                try
                {
                    if (dialog.isShowing()){dialog.dismiss();}
                }
                catch (Exception e){}
            }
        }
        catch (JSONException je)
        {
            je.printStackTrace();
        }
        Log.e("msg:",output);
    }

    public void insert_subcategory(JSONObject own, String status)
    {
        try
        {   List<String> list_subcategory = new ArrayList<>();
            // Eight values in the order ssub_id, cat_id, sub_cat_id, sub_name, short_code,
            // sub_image, status, dt are handed to Insert_Record.
            list_subcategory.add(own.getString("ssub_id"));
            list_subcategory.add(own.getString("cat_id"));
            list_subcategory.add(own.getString("sub_cat_id"));
            list_subcategory.add(own.getString("sub_name"));
            list_subcategory.add(own.getString("short_code"));
            list_subcategory.add(own.getString("sub_image"));
            list_subcategory.add(own.getString("status"));
            list_subcategory.add(own.getString("dt"));

            // ssub_id, not sub_cat_id, is the key checked against the subcategory table.
            if (dbConnect.is_update_necessary("ssub_id", own.getString("ssub_id"),"subcategory"))
            {
                dbConnect.Insert_Record("update",list_subcategory,"subcategory");
            }
            else
            {
                dbConnect.Insert_Record("insert",list_subcategory,"subcategory");
            }
        }

        catch (JSONException e)
        {
            // A bad entry is logged and skipped without stopping the loop in calljson.
            e.printStackTrace();
        }
    }
}
