/*
 * Submits contact details to the catalog API while a progress dialog is shown, then reports the
 * outcome in an alert.
 */
package com.api.optus.Model;

import android.app.ProgressDialog;
import android.content.Context;

import com.api.optus.Utilities.Accessibility;
import com.api.optus.Utilities.CatalogApi;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class Send_Contact
{ ProgressDialog dialog;
    public Send_Contact(final Context context, String address, String mobile, String fax, String email)
    {
        // The dialog is indeterminate and cancelable, so the user can close it with back before
        // the reply arrives.
        dialog= ProgressDialog.show(context, "Please wait..", "Submitting Data", true, true);
        CatalogApi api = Accessibility.restAdapter.create(CatalogApi.class);
        api.Contact_Us(address,mobile,fax,email, new Callback<Response>()
        {
            @Override
            public void success(Response response, Response response2)
            {
               // Both callbacks dismiss the dialog first, then show a success or a retry alert on
               // the same context.
               dialog.dismiss();
               Accessibility.info_alert(context,"Success","Data Submitted successfully");
            }
            @Override
            public void failure(RetrofitError error)
            {
                dialog.dismiss();
               Accessibility.info_alert(context,"Try Again","Error Submitting Data");
            }
        });
    }
}
