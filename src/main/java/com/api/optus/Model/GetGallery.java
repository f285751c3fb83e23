/*
 * Pulls gallery images from the server into the local gallery table and records the sync time.
 * After construction with a context, call() looks up the last 'Gallery' time in the updater table
 * and sends it, with the galleryupdatestatus flag, through CatalogApi. The asynchronous success
 * callback hands the body to calljson. calljson writes each element through insert_gallery, then
 * upserts the updater row, sets the flag and notifies the adapter when one was given. A failed
 * request leaves both the table and the timestamp untouched.
 */
package com.api.optus.Model;

import android.content.Context;
import android.util.Log;

import com.api.optus.Adapter.Adapter_Gallery;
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

public class GetGallery {

    Context context;
    DBConnect dbConnect;
    Error displayerror;
    boolean flag = false;
    /**
     * Timestamp sent to the server; the local Date named dt in calljson is a different variable.
     */
    String dt = "";
    /**
     * Null unless the two-argument constructor was used.
     */
    Adapter_Gallery mAdapter_gallery;

    public GetGallery(Context context)
    {
        this.context = context;
        dbConnect = Accessibility.getDbConnect(context);
    }


    public GetGallery(Context context, Adapter_Gallery mAdapter_gallery) {

        this.context = context;
        dbConnect = Accessibility.getDbConnect(context);
        this.mAdapter_gallery= mAdapter_gallery;
    }

    public void call()
    {
        CatalogApi api = Accessibility.restAdapter.create(CatalogApi.class);

        String qry = "select *from updater where module = 'Gallery'";

        // Any failure of the lookup, including an empty result list, falls back to an empty
        // string.
        try {
            dt = Accessibility.getDbConnect(context).Get_Records("updater", qry).get(0).getDatetime();
        } catch (Exception e) {
            dt = "";
        }

        api.getGallery(Accessibility.prefs.getupdatestatus("galleryupdatestatus"), dt, new Callback<Response>() {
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

        // The helper's result replaces the empty string passed in, so the parsing below works on
        // the full body.
        output = Accessibility.dobuffer(result, output);

        try {
            JSONObject json = new JSONObject(output);

            if (json.getString("success").equals("1")) {

                JSONArray jsonarray = json.getJSONArray("gallery");

                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject own;
                    own = jsonarray.getJSONObject(i);

                    // The loop writes rows one by one; a bad element inside insert_gallery is
                    // logged and skipped, while a bad array entry here aborts the rest.
                    if (i == jsonarray.length() - 1)
                        insert_gallery(own, "yes");
                    else
                        insert_gallery(own, "no");

                }

                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date dt = new Date();

                List<String> listupdater = new ArrayList<String>();
                listupdater.add("Gallery");
                listupdater.add(dateFormat.format(dt));

                // The updater row is written with "update" when is_update_necessary reports true
                // for module 'Gallery', otherwise with "insert".
                if (dbConnect.is_update_necessary("module", "Gallery", "updater"))
                    dbConnect.Insert_Record("update", listupdater, "updater");
                else
                    dbConnect.Insert_Record("insert", listupdater, "updater");

                Accessibility.prefs.putupdatestatus("galleryupdatestatus", true);

                // A null adapter throws here and the catch swallows it, leaving the stored data in
                // place.
                try {
                    mAdapter_gallery.notifyDataSetChanged();
                } catch (Exception e) {

                }

            }

        } catch (JSONException je) {
            je.printStackTrace();
        }
        Log.e("msg:", output);
    }

    public void insert_gallery(JSONObject own, String status) {
        try {
            // g_id,g_img,status,dt
            List<String> list_gallery = new ArrayList<String>();
            // The JSON status field is stored as-is, as the third column.
            list_gallery.add(own.getString("g_id"));
            list_gallery.add(own.getString("g_img"));
            list_gallery.add(own.getString("status"));
            list_gallery.add(own.getString("dt"));

            if (dbConnect.is_update_necessary("g_id", own.getString("g_id"), "gallery"))
                dbConnect.Insert_Record("update", list_gallery, "gallery");
            else
                dbConnect.Insert_Record("insert", list_gallery, "gallery");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
