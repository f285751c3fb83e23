/*
 * Background service that tries to upload stored crash reports when it is created. It reads every
 * row of the exception table and hands them to SendDataToServer when the device is online.
 * Otherwise a one-minute timer re-reads the table and retries, restarting itself while offline,
 * until the table is empty or a send is made.
 */
package com.api.optus.Exception;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;

import com.api.optus.Utilities.Accessibility;
import com.api.optus.Utilities.DbFields;
import com.api.optus.Utilities.Pojo;

import java.util.ArrayList;
import java.util.List;

public class Upload_Exception extends Service
{

    List<Pojo> list_exception;
    String qry="";
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();

        list_exception=new ArrayList<>();
        qry="select *from "+ DbFields.TABLE_EXCEPTION;
        list_exception= Accessibility.getDbConnect(getApplicationContext()).Get_Records(DbFields.TABLE_EXCEPTION, qry);
        if(Accessibility.is_connected(getApplicationContext())){

            new SendDataToServer(getApplicationContext(),"upload_exception").send_Exception(list_exception);

        }else{
            // Interval equals total duration, so onTick does no work and onFinish fires once after
            // 60 000 ms.
            CountDownTimer countDownTimer=new CountDownTimer(60*1000,60*1000){

                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {

                    list_exception.clear();
                    list_exception= Accessibility.getDbConnect(getApplicationContext()).Get_Records(DbFields.TABLE_EXCEPTION, qry);
                    // An empty table ends the retries without sending.
                    if(list_exception.size()>0) {
                        if (Accessibility.is_connected(getApplicationContext())) {
                            new SendDataToServer(getApplicationContext(), "upload_exception").send_Exception(list_exception);
                        } else {
                            start();
                        }
                    }
                }
            };

            countDownTimer.start();

        }
    }



}
