/*
 * Syncs the state list from the catalog API into the local state table, following the same path as
 * the slider sync. Building the object reads the last 'State' time from the updater table and
 * sends it with the stateupdatestatus flag. A successful reply flows into calljson, which writes
 * every state through insert_state, then stamps the updater row and sets the flag.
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

public class GetState
{   Error displayerror;
    Context context;
    DBConnect dbConnect;
    boolean flag=false;
    String dt="";
    public GetState(Context context)
    {
        this.context = context;
        dbConnect = Accessibility.getDbConnect(context);
        CatalogApi api = Accessibility.restAdapter.create(CatalogApi.class);
        String qry = "select *from updater where module = 'State'";

        try
        {
            // An empty updater table makes get(0) throw, and the catch leaves dt empty.
            dt = Accessibility.getDbConnect(context).Get_Records("updater",qry).get(0).getDatetime();
        }
        catch (Exception e)
        {
            dt="";
        }
        api.getState(Accessibility.prefs.getupdatestatus("stateupdatestatus"),dt, new Callback<Response>()
        {
            @Override
            public void success(Response result, Response response2)
            {
                calljson(result);
            }
            @Override
            public void failure(RetrofitError error)
            {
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
            // The success field must be exactly "1"; otherwise no state, timestamp or flag is
            // written.
            if (json.getString("success").equals("1"))
            {
                JSONArray jsonarray = json.getJSONArray("state");
                for (int i = 0; i < jsonarray.length(); i++)
                {
                    JSONObject own = jsonarray.getJSONObject(i);
                    if (i==(jsonarray.length()-1))
                    {
                        insert_state(own,"yes");
                    }
                    else
                    {
                        insert_state(own,"no");
                    }
                }

                // The stamp is the device's local time as yyyy-MM-dd HH:mm:ss, taken after the
                // loop has written every state.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date dt = new Date();
                List<String> listupdater = new ArrayList<>();
                listupdater.add("State");
                listupdater.add(dateFormat.format(dt));

                // The result chooses update or insert mode for the 'State' updater row.
                if (dbConnect.is_update_necessary("module","State","updater"))
                {
                    dbConnect.Insert_Record("update", listupdater,"updater");
                }
                else
                {
                    dbConnect.Insert_Record("insert",listupdater,"updater");
                }
                Accessibility.prefs.putupdatestatus("stateupdatestatus", true);
            }
        }
        catch (JSONException je)
        {
            je.printStackTrace();
        }
        // Runs after the try, so the raw reply is logged even when parsing threw JSONException.
        Log.e("msg:",output);
    }

    public void insert_state(JSONObject own, String status)
    {
        try
        {   List<String> list_state = new ArrayList<>();
            list_state.add(own.getString("st_id"));
            list_state.add(own.getString("st_name"));
            list_state.add(own.getString("dt"));



            // st_id is the key checked against the state table to choose update or insert mode.
            if (dbConnect.is_update_necessary("st_id", own.getString("st_id"),"state"))
            {
                dbConnect.Insert_Record("update",list_state,"state");
            }
            else
            {
                dbConnect.Insert_Record("insert",list_state,"state");
            }
        }

        catch (JSONException e)
        {
            // Catching here keeps one malformed state from stopping the loop in calljson.
            e.printStackTrace();
        }
    }
}
