/*
 * Fetches one URL into a fixed folder under external storage, with a spinner dialog that cannot be
 * cancelled, and then opens the file. The AsyncTask steps run in order: onPreExecute shows the
 * dialog on the calling thread, doInBackground streams the body to disk off that thread, and
 * onPostExecute dismisses the dialog and shows either an alert or the file.
 */
package com.api.optus.Utilities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one URL into Optus/Downloads/fileName under external storage behind a progress
 * dialog, then opens the file. A failed download shows an alert and leaves no file behind.
 */
public class DownloadFile extends AsyncTask<String, String, String> {
    Context context;
    String fileName;
    /**
     * Starts empty and is set in doInBackground, which finishes before onPostExecute reads it to
     * open the file.
     */
    String file_url = "";
    ProgressDialog dialog;

    public DownloadFile(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog = new ProgressDialog(context);
        dialog.setMessage("Downloading " + fileName + "...");
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Returns the saved file's path, or null when the download failed.
     */
    @Override
    protected String doInBackground(String... params) {
        file_url = params[0];
        // Built before the try so that the catch can delete a partly written file. The name is
        // appended as given, so a name containing slashes lands in subfolders.
        File file = new File(Accessibility.get_external_storage() + "/Optus/Downloads/" + fileName);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(file_url).openConnection();
            // Any status other than 200 returns before the folders or the file are created, so
            // nothing is written.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            // The result of mkdirs is not checked; if the folder cannot be made, the
            // FileOutputStream below throws and the catch handles it.
            file.getParentFile().mkdirs();
            InputStream input = connection.getInputStream();
            OutputStream output = new FileOutputStream(file);
            byte[] data = new byte[4096];
            int count;
            // read returns -1 at end of stream and may fill less than the buffer, so each pass
            // writes only count bytes; a 10000-byte body is written as 4096, 4096 and 1808.
            while ((count = input.read(data)) != -1) {
                output.write(data, 0, count);
            }
            output.close();
            input.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.e("DownloadFile", "" + e.getMessage());
            // Removes any partial file so that a later tap does not find a truncated copy;
            // deleting a file that does not exist just returns false.
            file.delete();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String path) {
        super.onPostExecute(path);
        dialog.dismiss();
        if (path == null) {
            Accessibility.info_alert(context, "Download Failed", "Could not download " + fileName);
        } else {
            Accessibility.openfile(context, file_url, fileName);
        }
    }
}
