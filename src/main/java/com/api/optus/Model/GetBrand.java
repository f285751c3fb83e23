/*
 * Fetches brands from the catalog API and keeps the local brand table in step. Unlike the other
 * modules, call reads the Brand sync time only when brandupdatestatus is already true. It then
 * sends the flag and time. calljson upserts each brand by cat_id, saves the current time as the
 * Brand sync point, sets the flag and notifies the adapter if one was given. Errors in the request
 * are dropped without changing any stored state.
 */
package com.api.optus.Model;

import android.content.Context;
import android.util.Log;

import com.api.optus.Adapter.Adapter_Brands;
import com.api.optus.Utilities.Accessibility;
import com.api.optus.Utilities.DBConnect;
import com.api.optus.Utilities.Pojo;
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

public class GetBrand {

	 Error displayerror;
	boolean flag=false;
	 /**
	  * Stays empty unless the flag check below succeeds and an updater row is read.
	  */
	 String dt="";
	Context context;
	 DBConnect dbConnect;
	Adapter_Brands madapter;

	public GetBrand(Context context)
	{
		this.context=context;
		dbConnect=Accessibility.getDbConnect(context);
	}

	public GetBrand(Context context,Adapter_Brands madapter)
	{
		this.context=context;
		dbConnect=Accessibility.getDbConnect(context);
		this.madapter=madapter;
	}
	public void call()
{
	CatalogApi api=Accessibility.restAdapter.create(CatalogApi.class);

		String qry="select *from updater where module = 'Brand'";
		ArrayList<Pojo> arrayList;
	  // the last update time is only sent once a first full download has been stored
	  if (Accessibility.prefs.getupdatestatus("brandupdatestatus"))
	  {
		  // With the flag false this block is skipped, so a first sync sends an empty time even if
		  // a Brand row already exists in updater.
		  try {
			  arrayList=Accessibility.getDbConnect(context).Get_Records("updater",qry);
			  Pojo pojo=arrayList.get(0);
			  dt=pojo.getDatetime();
		  }
		  catch (Exception e){dt="";}
	  }

	// The flag is read again here; it is the same flag that guarded the lookup of dt above.
	api.getBrand(Accessibility.prefs.getupdatestatus("brandupdatestatus"), dt,new Callback<Response>() {
		@Override
		public void success(Response result, Response response2) {
			calljson(result);
		}

		// No handling: dt, the flag and the updater row remain unchanged after a failed request.
		@Override
		public void failure(RetrofitError error) {

		}
	});

}
	private void calljson(Response result)
	{
		String msg="";
		msg=Accessibility.dobuffer(result,msg);
		try
		{
			JSONObject json=new JSONObject(msg);
			// Anything other than "1" skips storing; only the body log below still runs.
			if(json.getString("success").equals("1"))
			{

				JSONArray jsonarray=json.getJSONArray("brand");
				// insert_brand swallows its own JSON errors, so a malformed brand is skipped and
				// the loop goes on.
				for(int i=0;i<jsonarray.length();i++)
				{
					JSONObject own=jsonarray.getJSONObject(i);
					if(i==jsonarray.length()-1)
					{
						insert_brand(own,"yes");
					}
					else
					{
						insert_brand(own,"no");
					}
				}

				//add module,date and time to updater
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date dt1 = new Date();
				List<String> listupdater=new ArrayList<String>();
				listupdater.add("Brand");
				listupdater.add(dateFormat.format(dt1));
				if(dbConnect.is_update_necessary("module","Brand","updater"))
				{
					dbConnect.Insert_Record("update", listupdater, "updater");
				}
				else
				{
					dbConnect.Insert_Record("insert", listupdater, "updater");
				}
				// The flag turns true only here, after a full successful sync, which is what
				// enables sending dt on the next call.
				Accessibility.prefs.putupdatestatus("brandupdatestatus",true);
				try
				{
					// madapter is null for the one-argument constructor; the exception is ignored.
					madapter.notifyDataSetChanged();
				}catch (Exception e){}
			}
		} catch (JSONException je)
		{
			je.printStackTrace();
		}
		Log.e("msg:", msg);
	}

	public void insert_brand(JSONObject own,String status)
	{
		try
		{
			List<String> list_brand=new ArrayList<String>();
			list_brand.add(own.getString("cat_id"));
			list_brand.add(own.getString("cat_name"));
			list_brand.add(own.getString("image"));
			list_brand.add(own.getString("sub_status"));
			list_brand.add(own.getString("status"));
			list_brand.add(own.getString("dt"));
			// Keyed on cat_id: an existing row is updated when is_update_necessary returns true,
			// otherwise the brand is inserted.
			if(dbConnect.is_update_necessary("cat_id",own.getString("cat_id"),"brand"))
			{
				dbConnect.Insert_Record("update", list_brand, "brand");
			}
			else
			{
				dbConnect.Insert_Record("insert", list_brand, "brand");
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
