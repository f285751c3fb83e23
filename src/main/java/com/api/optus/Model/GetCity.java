/*
 * Fetches city records from the server and mirrors them into the local city table, with no adapter
 * to refresh. Unlike the other loaders, the constructor itself reads the last 'City' sync time
 * from the updater table and starts the request, so building the object is the call. The success
 * callback passes the response to calljson, which writes each array element through insert_city.
 * It then stamps the updater row with the current time and sets the cityupdatestatus flag.
 */
package com.api.optus.Model;

import android.content.Context;
import android.util.Log;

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

public class GetCity {

    Context context;
    DBConnect dbConnect;
    Error displayerror;
    boolean flag = false;
    String dt = "";

    public GetCity(Context context) {
        this.context = context;
        dbConnect = Accessibility.getDbConnect(context);
        CatalogApi api = Accessibility.restAdapter.create(CatalogApi.class);

        String qry = "select *from updater where module = 'City'";

        // An empty updater result makes get(0) throw; the catch turns that into an empty
        // timestamp.
        try {
            dt = Accessibility.getDbConnect(context).Get_Records("updater", qry).get(0).getDatetime();
        } catch (Exception e) {
            dt = "";
        }

        // The request is asynchronous, so the constructor returns before any city row is written.
        api.getCity(Accessibility.prefs.getupdatestatus("cityupdatestatus"), dt, new Callback<Response>() {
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

            // A body without a success key throws JSONException here, so nothing is written and
            // the timestamp stays unchanged.
            if (json.getString("success").equals("1")) {

                JSONArray jsonarray = json.getJSONArray("city");

                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject own;
                    own = jsonarray.getJSONObject(i);

                    // Element position only decides the status argument: the last element gets
                    // "yes", every earlier one "no".
                    if (i == jsonarray.length() - 1)
                        insert_city(own, "yes");
                    else
                        insert_city(own, "no");

                }

                // Uses the device's default time zone, giving text shaped like yyyy-MM-dd
                // HH:mm:ss.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date dt = new Date();

                List<String> listupdater = new ArrayList<String>();
                listupdater.add("City");
                listupdater.add(dateFormat.format(dt));

                // The same module string 'City' must match the query in the constructor, or the
                // next run would not find this row.
                if (dbConnect.is_update_necessary("module", "City", "updater"))
                    dbConnect.Insert_Record("update", listupdater, "updater");
                else
                    dbConnect.Insert_Record("insert", listupdater, "updater");

                Accessibility.prefs.putupdatestatus("cityupdatestatus", true);

            }

        } catch (JSONException je) {
            je.printStackTrace();
        }
        Log.e("msg:", output);
    }

    /**
     * Values follow the ct_id,st_id,ct_name,dt order noted below; ct_id decides between update and
     * insert.
     */
    public void insert_city(JSONObject own, String status) {
        try {
            // ct_id,st_id,ct_name,dt
            List<String> list_city = new ArrayList<String>();
            list_city.add(own.getString("ct_id"));
            list_city.add(own.getString("st_id"));
            list_city.add(own.getString("ct_name"));
            list_city.add(own.getString("dt"));

            if (dbConnect.is_update_necessary("ct_id", own.getString("ct_id"), "city"))
                dbConnect.Insert_Record("update", list_city, "city");
            else
                dbConnect.Insert_Record("insert", list_city, "city");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
