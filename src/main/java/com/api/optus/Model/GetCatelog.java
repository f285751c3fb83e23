/*
 * Downloads catalogue entries from the server into the local catelog table and records when that
 * sync happened. call() reads the last sync time for module 'Catelog' from the updater table. It
 * sends that time, with a stored update-status flag, through the Retrofit CatalogApi. The success
 * callback hands the response to calljson, which passes each array element to insert_catelog. Only
 * after the array is walked does calljson stamp the updater row with the current time, set the
 * preference flag and refresh the adapter.
 */
package com.api.optus.Model;

import android.content.Context;
import android.util.Log;

import com.api.optus.Adapter.Adapter_Catelog;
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

public class GetCatelog {

    Context context;
    DBConnect dbConnect;
    Error displayerror;
    boolean flag = false;
    /**
     * Last sync time read in call(); stays empty when no updater row exists or the read fails.
     */
    String dt = "";
    Adapter_Catelog mAdapter_catelog;

    public GetCatelog(Context context)
    {
        this.context = context;
        dbConnect = Accessibility.getDbConnect(context);
    }

    public GetCatelog(Context context, Adapter_Catelog mAdapter_catelog) {
        this.context = context;
        dbConnect = Accessibility.getDbConnect(context);
        this.mAdapter_catelog = mAdapter_catelog;
    }

    public void call()
    {
        CatalogApi api = Accessibility.restAdapter.create(CatalogApi.class);

        String qry = "select *from updater where module = 'Catelog'";

        // An empty result makes get(0) throw, so a first run with no updater row sends an empty
        // timestamp.
        try {
            dt = Accessibility.getDbConnect(context).Get_Records("updater", qry).get(0).getDatetime();
        } catch (Exception e) {
            dt = "";
        }

        // Failures are ignored, so the updater row keeps its old time and the next call sends it
        // again.
        api.getCatelog(Accessibility.prefs.getupdatestatus("catelogupdatestatus"), dt, new Callback<Response>() {
            @Override
            public void success(Response result, Response response2) {
                calljson(result);
            }
            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    private void calljson(Response result) {
        String output = "";

        output = Accessibility.dobuffer(result, output);

        try {
            JSONObject json = new JSONObject(output);

            if (json.getString("success").equals("1")) {

                JSONArray jsonarray = json.getJSONArray("catlog");

                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject own;
                    own = jsonarray.getJSONObject(i);

                    // For a three-item array, items 0 and 1 get "no" and item 2 gets "yes".
                    if (i == jsonarray.length() - 1)
                        insert_catelog(own, "yes");
                    else
                        insert_catelog(own, "no");

                }

                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date dt = new Date();

                List<String> listupdater = new ArrayList<String>();
                listupdater.add("Catelog");
                listupdater.add(dateFormat.format(dt));

                // Reached only after the whole array was walked; a parse error above jumps to the
                // catch and keeps the previous timestamp.
                if (dbConnect.is_update_necessary("module", "Catelog", "updater"))
                    dbConnect.Insert_Record("update", listupdater, "updater");
                else
                    dbConnect.Insert_Record("insert", listupdater, "updater");

                Accessibility.prefs.putupdatestatus("catelogupdatestatus", true);

                // With the context-only constructor the adapter is null; the catch absorbs that so
                // the sync still finishes.
                try {
                    mAdapter_catelog.notifyDataSetChanged();
                } catch (Exception e) {

                }

            }

        } catch (JSONException je) {
            je.printStackTrace();
        }
        Log.e("msg:", output);
    }


    /**
     * Builds the four values in the column order noted below; a missing key throws, this item is
     * skipped and the loop in calljson goes on.
     */
    public void insert_catelog(JSONObject own, String status) {
        try {
            // id,cat_name,cat_img_pdf,dt
            List<String> list_catelog = new ArrayList<String>();
            list_catelog.add(own.getString("id"));
            list_catelog.add(own.getString("cat_name"));
            list_catelog.add(own.getString("cat_img_pdf"));
            list_catelog.add(own.getString("dt"));

            if (dbConnect.is_update_necessary("id", own.getString("id"), "catelog"))
                dbConnect.Insert_Record("update", list_catelog, "catelog");
            else
                dbConnect.Insert_Record("insert", list_catelog, "catelog");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
