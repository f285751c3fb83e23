/*
 * Refreshes the local category table from the catalog API. call sends the Category sync time read
 * from the updater table, empty if none is found, together with the categoryupdatestatus flag.
 * When the asynchronous reply reports success "1", calljson upserts each entry by sub_id, writes
 * the current time as the Category sync point, sets the flag and notifies the adapter if present.
 * Failures and unsuccessful replies change no stored state.
 */
package com.api.optus.Model;

import android.content.Context;
import android.util.Log;

import com.api.optus.Adapter.Adapter_Category;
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

public class GetCategory {

	 Error displayerror;
	boolean flag=false;
	 /**
	  * Last sync time for Category; empty when the updater lookup fails.
	  */
	 String dt="";
	Context context;
	 DBConnect dbConnect;
	Adapter_Category madapter;
	public GetCategory(Context context)
	{
		this.context=context;
		dbConnect=Accessibility.getDbConnect(context);
	}

	public GetCategory(Context context,Adapter_Category madapter)
	{
		this.context=context;
		dbConnect=Accessibility.getDbConnect(context);
		this.madapter=madapter;
	}

	public void call()
	{
		CatalogApi api=Accessibility.restAdapter.create(CatalogApi.class);

		String qry="select *from updater where module = 'Category'";
		ArrayList<Pojo> arrayList;
		// A missing updater row makes get(0) throw, which is caught and leaves dt empty.
		try {
			arrayList=Accessibility.getDbConnect(context).Get_Records("updater",qry);
			Pojo pojo=arrayList.get(0);
			dt=pojo.getDatetime();
		}
		catch (Exception e){dt="";}
		api.getCategories(Accessibility.prefs.getupdatestatus("categoryupdatestatus"),dt,new Callback<Response>() {
			@Override
			public void success(Response result, Response response2) {
				calljson(result);
			}

			// Left empty, so the next call sends the same time and flag again.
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
			// A missing success key throws JSONException and skips straight to the catch and the
			// log.
			if(json.getString("success").equals("1"))
			{

				JSONArray jsonarray=json.getJSONArray("category");
				// Each entry is stored on its own; insert_category catches its parse errors, so
				// one bad entry does not block the rest.
				for(int i=0;i<jsonarray.length();i++)
				{
					JSONObject own=jsonarray.getJSONObject(i);
					if(i==jsonarray.length()-1)
					{
						insert_category(own,"yes");
					}
					else
					{
						insert_category(own,"no");
					}
				}

				//add module,date and time to updater
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date dt1 = new Date();
				List<String> listupdater=new ArrayList<String>();
				listupdater.add("Category");
				listupdater.add(dateFormat.format(dt1));
				// Upsert of the Category row in updater: update when is_update_necessary returns
				// true, insert otherwise.
				if(dbConnect.is_update_necessary("module","Category","updater"))
				{
					dbConnect.Insert_Record("update", listupdater, "updater");
				}
				else
				{
					dbConnect.Insert_Record("insert", listupdater, "updater");
				}
				// Set after all entries and the sync time have been written, so the next call
				// reports a completed sync.
				Accessibility.prefs.putupdatestatus("categoryupdatestatus",true);

				try
				{
					// madapter is null with the one-argument constructor; the exception is caught
					// and the data is kept.
					madapter.notifyDataSetChanged();
				}catch (Exception e){}

			}
		} catch (JSONException je)
		{
			je.printStackTrace();
		}
		Log.e("msg:", msg);
	}

	public void insert_category(JSONObject own,String status)
	{
		try
		{
			// Six values in a fixed order, from sub_id to dt. A missing key throws before any
			// write, and that entry is skipped.
			List<String> list_category=new ArrayList<String>();
			list_category.add(own.getString("sub_id"));
			list_category.add(own.getString("cat_id"));
			list_category.add(own.getString("sub_name"));
			list_category.add(own.getString("sub_image"));
			list_category.add(own.getString("status"));
			list_category.add(own.getString("dt"));
			// Keyed on sub_id, so entries sharing a cat_id are still stored as separate rows.
			if(dbConnect.is_update_necessary("sub_id",own.getString("sub_id"),"category"))
			{
				dbConnect.Insert_Record("update", list_category, "category");
			}
			else
			{
				dbConnect.Insert_Record("insert", list_category, "category");
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
