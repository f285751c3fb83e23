/*
 * Shows a splash image that matches the orientation, then moves to MainActivity. It first decides
 * whether the local content is complete enough: if the updater table has fewer than 11 rows and
 * the device is online, it starts every fetch on a background task and waits behind a progress
 * dialog. Offline, it only waits two seconds. With enough rows it starts the same fetches and
 * moves on after two seconds without waiting for them. Every path calls finish before starting
 * MainActivity, so back from the main screen does not return here.
 */
package com.api.optus;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.api.optus.Exception.ExceptionHandler;
import com.api.optus.Model.GetBlog;
import com.api.optus.Model.GetBranches;
import com.api.optus.Model.GetBrand;
import com.api.optus.Model.GetCategory;
import com.api.optus.Model.GetCatelog;
import com.api.optus.Model.GetCity;
import com.api.optus.Model.GetGallery;
import com.api.optus.Model.GetNews;
import com.api.optus.Model.GetProducts;
import com.api.optus.Model.GetSlider;
import com.api.optus.Model.GetState;
import com.api.optus.Model.GetSubCategory;
import com.api.optus.Utilities.Accessibility;
import com.api.optus.Utilities.DBConnect;

public class SplashActivity extends AppCompatActivity {

    DBConnect dbConnect;
    String qry="";
    ImageView img_splash;
    /**
     * Delay in milliseconds before the non-waiting paths move on.
     */
    private static int SPLASH_TIME_OUT = 2000;
    ProgressDialog progress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        setContentView(R.layout.activity_splash);
        dbConnect= Accessibility.getDbConnect(this);
        dbConnect.create_table();
        img_splash=(ImageView)findViewById(R.id.img_splash);
        if(Accessibility.get_orientation(this)== Configuration.ORIENTATION_LANDSCAPE){
            img_splash.setBackgroundResource(R.drawable.splash_land);
        }
        else {
            img_splash.setBackgroundResource(R.drawable.splash);
        }

        qry="select *from updater";
        // The number of updater rows is the completeness check: fewer than 11 means a first or
        // partial load that must be fetched before moving on.
        if(dbConnect.Get_Records("updater",qry).size() < 11){
            if(Accessibility.is_connected(this)){

                progress=new ProgressDialog(SplashActivity.this);
                progress.setMessage("Fetching Required Content...");
                progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progress.setCancelable(false);
                try {
                    progress.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                new Wait().execute();
            }
            else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // progress is only created in the online branch, so on this offline path
                        // it is null and the check skips the dismiss.
                        if (progress != null) {
                            progress.dismiss();
                        }
                        finish();
                        Intent i = new Intent(SplashActivity.this, MainActivity.class);
                        startActivity(i);
                    }
                }, SPLASH_TIME_OUT);
            }
        }else {
            call_All_Services();
            // This method will be executed once the timer is over
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (progress != null) {
                        progress.dismiss();
                    }
                    finish();
                    Intent i = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(i);

                }
            }, SPLASH_TIME_OUT);
        }
    }

    private void call_All_Services() {

        new GetSlider(this);
        new GetBrand(this).call();
        new GetCategory(this).call();
        new GetSubCategory(this).call();
        new GetProducts(this).call();
        new GetCatelog(this).call();
        new GetState(this);
        new GetCity(this);
        new GetBranches(this).call();
        new GetNews(this).call();
        new GetGallery(this).call();
        new GetBlog(this).call();
    }

    /**
     * doInBackground starts the fetches and polls off the main thread; onPostExecute then runs on
     * the main thread, where it can dismiss the dialog and start the next activity.
     */
    private class Wait extends AsyncTask<String,String,String>{
        int count=0;
        @Override
        protected String doInBackground(String... params) {
            call_All_Services();
            // Polls the updater table every 500 ms until enough modules are stored or about 20 polls have passed
            while (true){
               if(dbConnect.Get_Records("updater",qry).size()<10){
                   try {

                       Thread.sleep(500);
                       count++;

                       // Caps the wait: the loop breaks once count reaches 21, which is 21 sleeps
                       // of 500 ms, about 10.5 s plus query time, so the splash moves on even if
                       // some modules never report.
                       if(count>20) {
                           break;
                       }
                   } catch (InterruptedException e) {
                       e.printStackTrace();
                   }
               }
                else{
                   break;
               }
           }
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // progress is never null here, because the task is only started after the dialog is
            // created.
            progress.dismiss();
            finish();
            Intent i = new Intent(SplashActivity.this, MainActivity.class);
            startActivity(i);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The activity is not recreated on rotation here, so the splash image is swapped by hand
        // to match the new orientation.
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            img_splash.setBackgroundResource(R.drawable.splash_land);

        }
        else {
            img_splash.setBackgroundResource(R.drawable.splash);

        }
    }
}
