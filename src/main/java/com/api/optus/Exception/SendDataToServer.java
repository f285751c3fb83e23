/*
 * Uploads stored crash reports to an error-reporting web API. The constructor builds a Retrofit 1
 * RestAdapter whose endpoint is the API base plus the given page name and '.php'. send_Exception
 * turns a list of report records into one JSON array per field and posts them asynchronously
 * through the webservice interface. A reply whose success value is '1' clears the local exception
 * table and stops the Upload_Exception service; any other reply or a failure leaves the stored
 * rows in place.
 */
package com.api.optus.Exception;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.LinearLayout;

import com.api.optus.Utilities.Accessibility;
import com.api.optus.Utilities.DbFields;
import com.api.optus.Utilities.Pojo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.android.AndroidLog;
import retrofit.client.Response;

public class SendDataToServer {


    boolean running;
    RestAdapter restAdapter;
    InputStream is = null;
    LinearLayout highscoreLayout;
    List<String> listName, listScore;
    webservice api;
    String page;
    Context context;


    public SendDataToServer(Context cn, String pg) {
        context = cn;
        page = pg;
        // For the page 'upload_exception', which Upload_Exception passes, the endpoint path ends
        // in 'upload_exception.php'.
        String API = "http://errors.example/Error_Reporting/API/" + page + ".php";

        // Full logging prints request and response headers and bodies to the Android log under the
        // given tag.
        restAdapter = new RestAdapter.Builder()
                .setEndpoint(API).setLogLevel(RestAdapter.LogLevel.FULL)
                .setLog(new AndroidLog("YOUR_LOG_TAG"))
                .build();

        running = true;
        api = restAdapter.create(webservice.class);
    }

    /* Sends the stored exception reports to the server */
    public void send_Exception(List<Pojo> list_exception) {


        Log.d("size", "" + list_exception.size());
        List<String> app_name=new ArrayList<>();
        List<String> datetime=new ArrayList<>();
        List<String> message=new ArrayList<>();
        List<String> version_name=new ArrayList<>();
        List<String> version_code=new ArrayList<>();
        List<String> brand=new ArrayList<>();
        List<String> device=new ArrayList<>();
        List<String> model=new ArrayList<>();
        List<String> product=new ArrayList<>();
        List<String> sdk=new ArrayList<>();
        List<String> release=new ArrayList<>();
        List<String> incremental=new ArrayList<>();

        // Transposes the records: element i of every array belongs to record i, so two stored
        // reports give twelve arrays of two entries each.
        for(int i=0;i<list_exception.size();i++){
            app_name.add(list_exception.get(i).getApp_name());
            datetime.add(list_exception.get(i).getDatetime());
            message.add(list_exception.get(i).getMessage());
            version_name.add(list_exception.get(i).getVersion());
            version_code.add(list_exception.get(i).getVerCode());
            brand.add(list_exception.get(i).getBrand());
            device.add(list_exception.get(i).getDevice());
            model.add(list_exception.get(i).getModel());
            product.add(list_exception.get(i).getProduct());
            sdk.add(list_exception.get(i).getSdk());
            release.add(list_exception.get(i).getRelease());
            incremental.add(list_exception.get(i).getIncremental());
        }


        JSONArray jsonArray_appname = new JSONArray(app_name);
        JSONArray jsonArray_datetime = new JSONArray(datetime);
        JSONArray jsonArray_message = new JSONArray(message);
        JSONArray jsonArray_version_name = new JSONArray(version_name);
        JSONArray jsonArray_version_code = new JSONArray(version_code);
        JSONArray jsonArray_brand = new JSONArray(brand);
        JSONArray jsonArray_device = new JSONArray(device);
        JSONArray jsonArray_model = new JSONArray(model);
        JSONArray jsonArray_product = new JSONArray(product);
        JSONArray jsonArray_sdk = new JSONArray(sdk);
        JSONArray jsonArray_release = new JSONArray(release);
        JSONArray jsonArray_incremental = new JSONArray(incremental);


        // Runs asynchronously: this method returns before the server answers, and the callback
        // arrives later.
        api.sendexception(jsonArray_appname,jsonArray_datetime,jsonArray_message,jsonArray_version_name,jsonArray_version_code,jsonArray_brand,jsonArray_device,jsonArray_model,jsonArray_product,jsonArray_sdk,jsonArray_release,jsonArray_incremental,new Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {


                String res = dobuffer(response);
                try {
                    JSONObject jsonObject=new JSONObject(res);
                    // Rows are deleted only after the server confirms; a missing 'success' key
                    // throws JSONException, which is printed and keeps the rows.
                    if(jsonObject.getString("success").equalsIgnoreCase("1")){

                        Accessibility.getDbConnect(context).Delete_Record("",DbFields.TABLE_EXCEPTION,"");
                        // Stopping the service here ends the upload cycle that Upload_Exception
                        // started.
                        context.stopService(new Intent(context,Upload_Exception.class));

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    /**
     * Returns only the first line of the body, so the JSON reply must be on one line; an
     * IOException leaves the empty string.
     */
    public static String dobuffer(Response result) {
        String fm = "";

        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(result
                    .getBody().in()));
            fm = reader.readLine();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return fm;
    }

}
