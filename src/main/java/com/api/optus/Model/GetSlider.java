/*
 * Downloads slider entries from the catalog API into the local slider table and records when that
 * sync happened. The constructor starts the request at once. It sends the last sync time for
 * module 'Slider' from the updater table and a stored update flag. On success, calljson parses the
 * reply and writes each entry through insert_slider. It then writes the updater row and sets the
 * flag, so the next run sends the new time.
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

public class GetSlider
{   Error displayerror;
    Context context;
    DBConnect dbConnect;
    boolean flag=false;
    String dt="";

    public GetSlider(Context context)
    {
        this.context = context;
        dbConnect = Accessibility.getDbConnect(context);
        CatalogApi api = Accessibility.restAdapter.create(CatalogApi.class);
        String qry = "select *from updater where module = 'Slider'";

        try
        {
            // get(0) throws when no Slider row exists yet; the catch turns that, and any other
            // read failure, into an empty dt.
            dt = Accessibility.getDbConnect(context).Get_Records("updater",qry).get(0).getDatetime();
        }
        catch (Exception e)
        {
            dt="";
        }
        // Retrofit 1 calls back on the Android main thread by default, so the parsing and database
        // writes in calljson run there.
        api.getSliders(Accessibility.prefs.getupdatestatus("sliderupdatestatus"),dt, new Callback<Response>()
        {
            @Override
            public void success(Response result, Response response2)
            {
                calljson(result);
            }
            // A failure writes nothing, so the stored time and flag stay as they were for the next
            // attempt.
            @Override
            public void failure(RetrofitError error)
            {
            }
        });
    }
    private void calljson(Response result)
    {
        String output="";
        // Only the first line of the response body is read.
        output=Accessibility.dobuffer(result, output);
        try
        {
            JSONObject json = new JSONObject(output);
            // Any other value skips all writes; a missing success key throws JSONException, which
            // is caught below.
            if (json.getString("success").equals("1"))
            {
                JSONArray jsonarray = json.getJSONArray("slider");
                for (int i = 0; i < jsonarray.length(); i++)
                {
                    JSONObject own = jsonarray.getJSONObject(i);
                    // The last element gets "yes" and earlier ones get "no": three entries give
                    // no, no, yes.
                    if (i==(jsonarray.length()-1))
                    {
                        insert_slider(own,"yes");
                    }
                    else
                    {
                        insert_slider(own,"no");
                    }
                }

                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date dt = new Date();
                List<String> listupdater = new ArrayList<>();
                listupdater.add("Slider");
                listupdater.add(dateFormat.format(dt));

                if (dbConnect.is_update_necessary("module","Slider","updater"))
                {
                    dbConnect.Insert_Record("update", listupdater,"updater");
                }
                else
                {
                    dbConnect.Insert_Record("insert",listupdater,"updater");
                }
                // Set only after a successful reply, then read by the constructor on the next run.
                Accessibility.prefs.putupdatestatus("sliderupdatestatus", true);
            }
        }
        catch (JSONException je)
        {
            je.printStackTrace();
        }
        Log.e("msg:",output);
    }

    public void insert_slider(JSONObject own, String status)
    {
        try
        {   List<String> list_slider = new ArrayList<>();
            list_slider.add(own.getString("s_id"));
            list_slider.add(own.getString("title"));
            list_slider.add(own.getString("s_img"));
            list_slider.add(own.getString("status"));
            list_slider.add(own.getString("dt"));



            // A missing field throws before any write, so only that entry is skipped while the
            // loop in calljson goes on.
            if (dbConnect.is_update_necessary("s_id", own.getString("s_id"),"slider"))
            {
                dbConnect.Insert_Record("update",list_slider,"slider");
            }
            else
            {
                dbConnect.Insert_Record("insert",list_slider,"slider");
            }
        }

        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
