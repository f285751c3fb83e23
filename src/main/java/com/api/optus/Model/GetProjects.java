/*
 * Syncs project entries from the server into the local project table and records when that
 * happened under module 'Project'. After construction with a context, call() reads that module's
 * last time from the updater table and sends it, with the projectupdatestatus flag, through
 * CatalogApi. The success callback passes the body to calljson, which upserts each element through
 * insert_project. calljson then stamps the updater row with the current time, sets the flag and
 * notifies the projects adapter if one was given. A failed request changes nothing.
 */
package com.api.optus.Model;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.api.optus.Adapter.Adapter_News;
import com.api.optus.Adapter.Adapter_Projects;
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

public class GetProjects {

    Context context;
    DBConnect dbConnect;
    Error displayerror;
    boolean flag = false;
    /**
     * Holds the last sync time for module 'Project', or an empty string when none could be read.
     */
    String dt = "";
    Adapter_Projects mAdapter_projects;

    public GetProjects(Context context)
    {
        this.context = context;
        dbConnect = Accessibility.getDbConnect(context);
    }

    public GetProjects(Context context, Adapter_Projects mAdapter_projects) {

        this.context = context;
        dbConnect = Accessibility.getDbConnect(context);
        this.mAdapter_projects = mAdapter_projects;
    }

    public GetProjects(FragmentActivity activity, Adapter_News mAdapter) {
    }

    public void call()
    {
        CatalogApi api = Accessibility.restAdapter.create(CatalogApi.class);

        // The module string is 'Project', not 'Projects'; it must match the updater row written in
        // calljson.
        String qry = "select *from updater where module = 'Project'";

        try {
            // An empty result list makes get(0) throw, which the catch turns into an empty
            // timestamp.
            dt = Accessibility.getDbConnect(context).Get_Records("updater", qry).get(0).getDatetime();
        } catch (Exception e) {
            dt = "";
        }

        // The call is asynchronous; call() returns before any project row is written.
        api.getProjects(Accessibility.prefs.getupdatestatus("projectupdatestatus"), dt, new Callback<Response>() {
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

            // A missing success key or malformed body throws, lands in the catch and leaves the
            // table and timestamp unchanged.
            if (json.getString("success").equals("1")) {

                JSONArray jsonarray = json.getJSONArray("project");

                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject own;
                    own = jsonarray.getJSONObject(i);

                    // Only the final element receives "yes"; an empty array writes no projects but
                    // still stamps the updater row.
                    if (i == jsonarray.length() - 1)
                        insert_project(own, "yes");
                    else
                        insert_project(own, "no");

                }

                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date dt = new Date();

                List<String> listupdater = new ArrayList<String>();
                listupdater.add("Project");
                listupdater.add(dateFormat.format(dt));

                // "update" is used when is_update_necessary reports true for module 'Project',
                // "insert" otherwise.
                if (dbConnect.is_update_necessary("module", "Project", "updater"))
                    dbConnect.Insert_Record("update", listupdater, "updater");
                else
                    dbConnect.Insert_Record("insert", listupdater, "updater");

                Accessibility.prefs.putupdatestatus("projectupdatestatus", true);

                try {
                    // mAdapter_projects is null with the context-only constructor; the catch keeps
                    // that from ending the sync.
                    mAdapter_projects.notifyDataSetChanged();
                } catch (Exception e) {

                }
            }

        } catch (JSONException je) {
            je.printStackTrace();
        }
        // The raw body is logged on every path, after any parse error was printed.
        Log.e("msg:", output);
    }


    /**
     * Writes id, project_name, img and dt in that order; the id value decides update versus
     * insert.
     */
    public void insert_project(JSONObject own, String status) {
        try {
            // id,project_name,img,dt
            List<String> list_projects = new ArrayList<String>();
            list_projects.add(own.getString("id"));
            list_projects.add(own.getString("project_name"));
            list_projects.add(own.getString("img"));
            list_projects.add(own.getString("dt"));

            if (dbConnect.is_update_necessary("id", own.getString("id"), "project"))
                dbConnect.Insert_Record("update", list_projects, "project");
            else
                dbConnect.Insert_Record("insert", list_projects, "project");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
