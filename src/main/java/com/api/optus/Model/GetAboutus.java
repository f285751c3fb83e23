/*
 * Syncs the About content from the catalog API into the local database. call reads the last sync
 * time stored for module 'About' in the updater table and sends it with a saved status flag. The
 * reply arrives asynchronously, and calljson upserts each about_us entry by a_id, stamps the About
 * updater row with the current time, sets the flag and refreshes the adapter if one was given. A
 * failed request changes nothing.
 */
package com.api.optus.Model;

import android.content.Context;
import android.util.Log;

import com.api.optus.Adapter.Adapter_Aboutus;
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

public class GetAboutus {

	 Error displayerror;
	boolean flag=false;
	 /**
	  * Last sync time for this module; left empty when no About row can be read from updater.
	  */
	 String dt="";
	Context context;
	 DBConnect dbConnect;
	Adapter_Aboutus madapter;
	public GetAboutus(Context context)
	{
		this.context=context;
		dbConnect=Accessibility.getDbConnect(context);
	}

	public GetAboutus(Context context,Adapter_Aboutus madapter)
	{
		this.context=context;
		dbConnect=Accessibility.getDbConnect(context);
		this.madapter=madapter;
	}

	public void call()
	{
	CatalogApi api=Accessibility.restAdapter.create(CatalogApi.class);

		ArrayList<Pojo> arrayList;
		String qry="select *from updater where module = 'About'";
		// Any exception here, including get(0) on an empty result, leaves dt empty.
		try {
			arrayList=Accessibility.getDbConnect(context).Get_Records("updater",qry);
			Pojo pojo=arrayList.get(0);
			dt=pojo.getDatetime();
		}
		catch (Exception e){dt="";}

		api.getAbout(Accessibility.prefs.getupdatestatus("aboutupdatestatus"),dt,new Callback<Response>() {
			@Override
			public void success(Response result, Response response2) {
				calljson(result);
			}

			// Failures are dropped, so the updater row and status flag stay as they were and the
			// next call sends the same values.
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
			// Only a success value of "1" stores anything. A missing key throws and is caught
			// below, and the body is logged either way.
			if(json.getString("success").equals("1"))
			{

				JSONArray jsonarray=json.getJSONArray("about_us");

				for(int i=0;i<jsonarray.length();i++)
				{
					JSONObject own=jsonarray.getJSONObject(i);
					if(i==jsonarray.length()-1)
					{
						insert_about(own,"yes");
					}
					else
					{
						insert_about(own,"no");
					}
				}

				//add module,date and time to updater
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date dt1 = new Date();
				List<String> listupdater=new ArrayList<String>();
				listupdater.add("About");
				listupdater.add(dateFormat.format(dt1));
				// When is_update_necessary returns true the About row is updated; otherwise a new
				// row is inserted.
				if(dbConnect.is_update_necessary("module","About","updater"))
				{
					dbConnect.Insert_Record("update", listupdater, "updater");
				}
				else
				{
					dbConnect.Insert_Record("insert", listupdater, "updater");
				}
				Accessibility.prefs.putupdatestatus("aboutupdatestatus",true);

				// The one-argument constructor leaves madapter null; the resulting exception is
				// caught here, so the stored data and flag are kept.
				try
				{
					madapter.notifyDataSetChanged();
				}catch (Exception e){}

			}
		} catch (JSONException je)
		{
			je.printStackTrace();
		}
		Log.e("msg:", msg);
	}

	public void insert_about(JSONObject own,String status)
	{
		try
		{
			List<String> list_about=new ArrayList<String>();
			list_about.add(own.getString("a_id"));
			list_about.add(own.getString("a_content"));
			list_about.add(own.getString("a_img"));
			list_about.add(own.getString("dt"));
			// Upsert keyed on a_id. A field missing from the entry throws before this point, and
			// only that entry is skipped.
			if(dbConnect.is_update_necessary("a_id",own.getString("a_id"),"about_us"))
			{
				dbConnect.Insert_Record("update", list_about, "about_us");
			}
			else
			{
				dbConnect.Insert_Record("insert", list_about, "about_us");
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
