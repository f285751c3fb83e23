/*
 * Acts as an uncaught-exception handler that turns a crash into a stored record and a restart.
 * When a thread dies, it formats the stack trace with device and firmware details and inserts a
 * row into the exception table through DBConnect. It then starts MainActivity with the formatted
 * report in the 'error' extra and ends the process. Package info is read once in the constructor,
 * so the version name and code are at hand when the crash happens.
 */
package com.api.optus.Exception;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.api.optus.MainActivity;
import com.api.optus.R;
import com.api.optus.Utilities.Accessibility;
import com.api.optus.Utilities.DBConnect;
import com.api.optus.Utilities.DbFields;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ExceptionHandler implements Thread.UncaughtExceptionHandler {
    private final String LINE_SEPARATOR = "\n";
    private final Context myContext;
    /**
     * Stays null if the package lookup fails; uncaughtException reads versionName and versionCode
     * from it.
     */
    PackageInfo pInfo = null;
    DBConnect dbConnect;
    List<String> listfield, listvalue;

    public ExceptionHandler(Context context)
    {
        myContext=context;
        try {
            pInfo = myContext.getPackageManager().getPackageInfo(myContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        dbConnect=new DBConnect(myContext);
        listfield=new ArrayList<>();
        listvalue=new ArrayList<>();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable exception)
    {
        // Captures the full printed stack trace, including any cause chain, as one string used in
        // both the report and the stored row.
        StringWriter stackTrace = new StringWriter();
        exception.printStackTrace(new PrintWriter(stackTrace));

        // Get application version name and code
        String APP_VERSION_NAME=pInfo.versionName;
        int APP_VERSION_CODE=pInfo.versionCode;

        String APP_PACKAGE_CODE=String.valueOf(APP_VERSION_CODE);
        StringBuilder errorReport = new StringBuilder();
        errorReport.append("************ CAUSE OF ERROR ************\n\n");
        errorReport.append(stackTrace.toString());

        errorReport.append("\n");
        errorReport.append("************ DEVICE INFORMATION ***********\n");
        errorReport.append("Brand: ");
        errorReport.append(Build.BRAND);
        errorReport.append(LINE_SEPARATOR);
        errorReport.append("Device: ");
        errorReport.append(Build.DEVICE);
        errorReport.append(LINE_SEPARATOR);
        errorReport.append("Model: ");
        errorReport.append(Build.MODEL);
        errorReport.append(LINE_SEPARATOR);
        errorReport.append("Id: ");
        errorReport.append(Build.ID);
        errorReport.append(LINE_SEPARATOR);
        errorReport.append("Product: ");
        errorReport.append(Build.PRODUCT);
        errorReport.append(LINE_SEPARATOR);

        errorReport.append("\n");
        errorReport.append("************ FIRMWARE ************\n");
        errorReport.append("SDK: ");
        errorReport.append(Build.VERSION.SDK);
        errorReport.append(LINE_SEPARATOR);
        errorReport.append("Release: ");
        errorReport.append(Build.VERSION.RELEASE);
        errorReport.append(LINE_SEPARATOR);
        errorReport.append("Incremental: ");
        errorReport.append(Build.VERSION.INCREMENTAL);
        errorReport.append(LINE_SEPARATOR);


        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date_time = sdf.format(new Date());


        Accessibility.getDbConnect(myContext).Count_Records(DbFields.TABLE_EXCEPTION,"","");

        // Row id is the current record count plus one, e.g. 3 stored reports give id '4'. The
        // values are appended in this order: id, app name, time, trace, version name, version
        // code, brand, device, model, product, SDK, release, incremental.
        listvalue.add(String.valueOf(Accessibility.getDbConnect(myContext).Count_Records(DbFields.TABLE_EXCEPTION,"","") + 1));

        listvalue.add(myContext.getString(R.string.app_name));
        listvalue.add(date_time);
        listvalue.add(stackTrace.toString());
        listvalue.add(APP_VERSION_NAME);
        listvalue.add(""+APP_VERSION_CODE);
        listvalue.add(Build.BRAND);
        listvalue.add(Build.DEVICE);
        listvalue.add(Build.MODEL);
        listvalue.add(Build.PRODUCT);
        listvalue.add(Build.VERSION.SDK);
        listvalue.add(Build.VERSION.RELEASE);
        listvalue.add(Build.VERSION.INCREMENTAL);



        dbConnect.Insert_Record("insert", listvalue, DbFields.TABLE_EXCEPTION);


        // The new MainActivity receives the report through the 'error' extra, prefixed with the
        // version name and code.
        Intent intent = new Intent(myContext, MainActivity.class);
        intent.putExtra("error", "Version Name: " + APP_VERSION_NAME + "\nVersion Code: " + APP_PACKAGE_CODE + errorReport.toString());

        myContext.startActivity(intent);

        // Killing the process and exiting with status 10 ends the crashed app after the restart
        // has been requested, instead of returning to any other handler.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(10);
    }
}
