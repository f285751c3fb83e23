/*
 * Holds the app's shared helpers as static members: lazily created database and preference
 * singletons, the Retrofit adapter that catalog requests are built from, base URLs, folder names
 * for downloaded media, and small device checks. The sync classes call getDbConnect but read prefs
 * directly. So Initialize, or a getter that triggers it, must run before prefs is touched.
 * openfile joins the external storage root with the folder constants and hands the file to another
 * app by MIME type.
 */
package com.api.optus.Utilities;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.api.optus.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import retrofit.RestAdapter;
import retrofit.android.AndroidLog;
import retrofit.client.Response;

public class Accessibility
{
   /**
    * Null until Initialize runs; code that reads it directly depends on that earlier call.
    */
   public static Preferences prefs;
   public static DBConnect dbConnect;
   public static WindowManager mDisplay;
   public static int width, height;
   public static ConnectivityManager cm;
   public static AlertDialog dialog;
    public Accessibility()
    {

    }

       /**
        * Built once when the class loads; the FULL level logs request and response headers and
        * bodies under the WEBSERVICES tag.
        */
       public static final RestAdapter restAdapter = new RestAdapter.Builder()
          .setEndpoint("http://catalog.example/app/API")
            .setLogLevel(RestAdapter.LogLevel.FULL)
            .setLog(new AndroidLog("WEBSERVICES"))
            .build();

    /**
     * Holds the same endpoint string as restAdapter.
     */
    public static final String API = "http://catalog.example/app/API";


    // images path
    public static final String IMAGES_PRODUCT = "http://catalog.example/app/products/product/";
    public static final String IMAGES_CATEGORY = "http://catalog.example/app/products/subcategory/";
    public static final String IMAGES_BRAND = "http://catalog.example/app/products/category/";
    public static final String IMAGES_SUBCATEGORY = "http://catalog.example/app/products/sub_subcategory/";
    public static final String IMAGES_PROECTS = "http://catalog.example/app/products/project/";
    public static final String IMAGES_NEWS = "http://catalog.example/app/products/news/";
    public static final String IMAGES_GALLERY = "http://catalog.example/app/products/gallery/";
    public static final String IMAGES_ABOUT = "http://catalog.example/app/products/about/";
    public static final String IMAGES_CATELOG = "http://catalog.example/app/products/catlog/";
    public static final String IMAGES_SLIDER = "http://catalog.example/app/products/homescreen_slider/";


    //folder paths
    public static final String FOLDER_DOWNLOADS = "/Downloads";
    public static final String FOLDER_MAIN = "/Optus";
    public static final String FOLDER_PRODUCT = "/Product/";
    public static final String FOLDER_CATEGORY = "/Category/";
    public static final String FOLDER_SUBCATEGORY = "/SubCategory/";
    public static final String FOLDER_PROJECTS = "/Project/";
    public static final String FOLDER_NEWS = "/News/";
    public static final String FOLDER_GALLERY = "/Gallery/";
    public static final String FOLDER_ABOUT = "/About/";
    public static final String FOLDER_CATELOG = "/Catelog/";
    public static final String FOLDER_BRAND = "/Brand/";
    public static final String FOLDER_BRANCHES = "/Branches/";


      /**
       * Each singleton is created only if still null, so later calls keep the first instances and
       * the context they were built with.
       */
      public static void Initialize(Context context)
      {
          if (dbConnect ==null)
          {
              dbConnect = new DBConnect(context);
          }
          if (prefs==null)
          {
              prefs = new Preferences(context);
          }
      }

    /**
     * Initialize also creates prefs when it is missing, so this call readies prefs as well.
     */
    public static DBConnect getDbConnect(Context context)
    {
        if (dbConnect ==null)
        {
            Initialize(context);
        }
        return dbConnect ;
    }

    public static Preferences getPrefs(Context context)
    {
        if (prefs ==null)
        {
            Initialize(context);
        }
        return prefs ;
    }

    /**
     * dbConnect is not null-checked here, so Initialize must have run first.
     */
    public static void closedatabase()
    {
        dbConnect.close();
    }


    /**
     * Returns only the first line of the body, or null for an empty body; if reading fails with
     * IOException, the passed-in output comes back unchanged.
     */
    public static String dobuffer(Response result, String output) {
        try
        {
            BufferedReader reader = new BufferedReader(new InputStreamReader(result.getBody().in()));
            output = reader.readLine();
            reader.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return output;
    }

    public static boolean is_connected(Context context) {

        // Uses a local manager, not the static cm field.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when there is no default network, which counts as offline;
        // a network that is still connecting counts as online.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

        return isConnected ? true : false;
    }


    public static boolean isInternetPermission_granted(Context c) {
        // Before API 23 permissions are granted at install time, so no runtime check is needed.
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        // Both permissions must be granted for true.
        return (ContextCompat.checkSelfPermission(c, Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(c, Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED);
    }


    public static int get_screen_width(Context context)
    {
        mDisplay = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Also caches the result in the static width field, as the height getter does for height.
        width = mDisplay.getDefaultDisplay().getWidth();
        return width;
    }

    public static int get_screen_height(Context context)
    {
        mDisplay = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        height = mDisplay.getDefaultDisplay().getHeight();
        return height;
    }


    public static File get_external_storage() {
        File sdDir = Environment.getExternalStorageDirectory();
        return sdDir;
    }


    public static boolean ispermission_granted(Context c) {

        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }

        return (ContextCompat.checkSelfPermission(c, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(c, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);

    }


    /**
     * The Ok button's listener does nothing; a builder button closes the dialog on its own after
     * the click.
     */
    public static void info_alert(Context context, final String title, String message) {
        android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(context);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
        alertDialog.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        alertDialog.show();

    }


    public static void openfile(Context context, String file_url, String filename) {
        // For filename "a.pdf" this is the external storage root followed by
        // /Optus/Downloads/a.pdf.
        File file = new File(get_external_storage() + FOLDER_MAIN + FOLDER_DOWNLOADS + "/" + filename);
        Uri path;
        Log.d("File_Path_open",file.getAbsolutePath());
        if (Build.VERSION.SDK_INT >= 24 ){
            path = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        else {
            path = Uri.fromFile(file);
        }
        Intent openFile = new Intent(Intent.ACTION_VIEW);
        // The grant flag lets the receiving app read the content URI.
        openFile.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // MIME type is picked from the extension found in the URL
        if (file_url.contains(".doc") || file_url.contains(".docx")) {

            // Branches are tried top to bottom with substring matches on file_url, so the first
            // hit wins: "report.docx" contains ".doc" and lands here, and "sheet.xlsx" reaches the
            // Excel branch through ".xls".
            openFile.setDataAndType(path, "application/msword");
        } else if (file_url.contains(".pdf")) {
            // PDF file
            openFile.setDataAndType(path, "application/pdf");
        } else if (file_url.contains(".ppt") || file_url.contains(".pptx")) {

            openFile.setDataAndType(path, "application/vnd.ms-powerpoint");
        } else if (file_url.contains(".xls") || file_url.contains(".xlsx")) {
            // Excel file
            openFile.setDataAndType(path, "application/vnd.ms-excel");
        } else if (file_url.contains(".zip") || file_url.contains(".rar")) {
            // Archive file
            openFile.setDataAndType(path, file_url.contains(".zip") ? "application/zip" : "application/x-rar-compressed");
        } else if (file_url.contains(".rtf")) {
            // RTF file
            openFile.setDataAndType(path, "application/rtf");
        } else if (file_url.contains(".wav") || file_url.contains(".mp3")) {
            // WAV audio file
            openFile.setDataAndType(path, "audio/x-wav");
        } else if (file_url.contains(".gif")) {
            // GIF file
            openFile.setDataAndType(path, "image/gif");
        } else if (file_url.contains(".jpg") || file_url.contains(".jpeg") || file_url.contains(".png")) {
            // JPG file
            openFile.setDataAndType(path, "image/jpeg");
        } else if (file_url.contains(".txt")) {
            // Text file
            openFile.setDataAndType(path, "text/plain");
        } else if (file_url.contains(".3gp") || file_url.contains(".mpg") ||
                file_url.contains(".mpeg") || file_url.contains(".mpe") ||
                file_url.contains(".mp4") || file_url.contains(".avi")) {
            // Video files
            openFile.setDataAndType(path, "video/*");
        } else {
            openFile.setDataAndType(path, "*/*");
        }
        try {
            // When no installed app handles the intent, the catch shows an alert instead of
            // letting the exception escape.
            context.startActivity(openFile);
        } catch (ActivityNotFoundException e) {
            info_alert(context, "Cannot Open File", "No installed app opens this file");
        }

    }


    public static void close_keyboard(Context context) {
        // The context must be an Activity or the cast throws ClassCastException; with no focused
        // view nothing is hidden.
        View view = ((Activity) context).getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean is_tablet(Context context) {
        // The value comes from the isTablet boolean resource for the current configuration.
        return context.getResources().getBoolean(R.bool.isTablet);
    }


    public static int get_orientation(Context context) {
        // Returns a Configuration constant such as ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE.
        return context.getResources().getConfiguration().orientation;
    }
}
