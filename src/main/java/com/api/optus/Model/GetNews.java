/*
 * Syncs news items from the server into the local news table. call() sends the last 'News' sync
 * time from the updater table and the newsupdatestatus flag through CatalogApi. The success
 * callback forwards the body to calljson, which upserts each element with insert_news and then
 * stamps the updater row with the current time. Afterwards calljson sets the flag and asks the
 * adapter, when supplied, to redraw. Request failures are dropped silently, so a later call
 * retries with the same timestamp.
 */
package com.api.optus.Model;

import android.content.Context;
import android.util.Log;

import com.api.optus.Adapter.Adapter_News;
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

public class GetNews {

    Context context;
    DBConnect dbConnect;
    Error displayerror;
    boolean flag = false;
    /**
     * Empty until call() finds a 'News' row in the updater table.
     */
    String dt = "";
    /**
     * Set only by the two-argument constructor; calljson guards its use with a catch.
     */
    Adapter_News adapter_news;

    public GetNews(Context context)
    {
        this.context = context;
        dbConnect = Accessibility.getDbConnect(context);
    }

    public GetNews(Context context, Adapter_News mAdapter) {
        this.context = context;
        dbConnect = Accessibility.getDbConnect(context);
        this.adapter_news = mAdapter;
    }

    public void call()
    {
        CatalogApi api = Accessibility.restAdapter.create(CatalogApi.class);

        String qry = "select *from updater where module = 'News'";

        try {
            // If the updater table has no News row, get(0) throws and dt resets to empty.
            dt = Accessibility.getDbConnect(context).Get_Records("updater", qry).get(0).getDatetime();
        } catch (Exception e) {
            dt = "";
        }

        api.getNews(Accessibility.prefs.getupdatestatus("newsupdatestatus"), dt, new Callback<Response>() {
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

            // Any value other than "1" skips writing, the timestamp and the adapter refresh, but
            // the body is still logged below.
            if (json.getString("success").equals("1")) {

                JSONArray jsonarray = json.getJSONArray("news");

                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject own;
                    own = jsonarray.getJSONObject(i);

                    // Example: a two-item array calls insert_news with "no" for item 0 and "yes"
                    // for item 1.
                    if (i == jsonarray.length() - 1)
                        insert_news(own, "yes");
                    else
                        insert_news(own, "no");

                }

                // Stamping happens after the loop, so the stored time reflects when the last item
                // was written.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date dt = new Date();

                List<String> listupdater = new ArrayList<String>();
                listupdater.add("News");
                listupdater.add(dateFormat.format(dt));

                if (dbConnect.is_update_necessary("module", "News", "updater"))
                    dbConnect.Insert_Record("update", listupdater, "updater");
                else
                    dbConnect.Insert_Record("insert", listupdater, "updater");

                // Set only after a successful response, never on failure.
                Accessibility.prefs.putupdatestatus("newsupdatestatus", true);

                try {
                    adapter_news.notifyDataSetChanged();
                } catch (Exception e) {

                }

            }

        } catch (JSONException je) {
            je.printStackTrace();
        }
        Log.e("msg:", output);
    }


    public void insert_news(JSONObject own, String status) {
        try {
//            n_id,title,img,date,content,other_images,dt
            List<String> list_news = new ArrayList<String>();
            // Seven values in the column order noted above; if any key, such as other_images, is
            // missing, getString throws and the whole item is skipped.
            list_news.add(own.getString("n_id"));
            list_news.add(own.getString("title"));
            list_news.add(own.getString("img"));
            list_news.add(own.getString("date"));
            list_news.add(own.getString("content"));
            list_news.add(own.getString("other_images"));
            list_news.add(own.getString("dt"));

            // n_id is the key passed to is_update_necessary; true writes with "update", false with
            // "insert".
            if (dbConnect.is_update_necessary("n_id", own.getString("n_id"), "news"))
                dbConnect.Insert_Record("update", list_news, "news");
            else
                dbConnect.Insert_Record("insert", list_news, "news");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
