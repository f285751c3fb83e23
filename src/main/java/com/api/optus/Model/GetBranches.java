/*
 * Downloads the branch list from the catalog API and mirrors it into the local branches table.
 * call sends the Branches sync time from the updater table with the branchesupdatestatus flag. The
 * asynchronous reply is parsed by calljson, which upserts each branch by b_id. Only after the
 * whole array is handled does it write the new sync time, set the flag and notify
 * mAdapter_branches. A failed request or a reply without success "1" leaves the stored data, time
 * and flag as they were.
 */
package com.api.optus.Model;

import android.content.Context;
import android.util.Log;

import com.api.optus.Adapter.Adapter_Branches;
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

public class GetBranches {

	 Error displayerror;
	boolean flag=false;
	 /**
	  * Sync time sent to the server; empty until a Branches row is found in updater.
	  */
	 String dt="";
	Context context;
	 DBConnect dbConnect;
	Adapter_Branches mAdapter_branches;

	public GetBranches(Context context)
	{
		this.context=context;
		dbConnect=Accessibility.getDbConnect(context);
	}

	public GetBranches(Context context,Adapter_Branches mAdapter_branches)
	{
		this.context=context;
		dbConnect=Accessibility.getDbConnect(context);
		this.mAdapter_branches=mAdapter_branches;
	}
public void call()
{
	CatalogApi api=Accessibility.restAdapter.create(CatalogApi.class);

	String qry="select *from updater where module = 'Branches'";
	ArrayList<Pojo> arrayList;
	// An empty result makes get(0) throw, which falls back to an empty dt.
	try {
		arrayList=Accessibility.getDbConnect(context).Get_Records("updater",qry);
		Pojo pojo=arrayList.get(0);
		dt=pojo.getDatetime();
	}
	catch (Exception e){dt="";}

	api.getBranches(Accessibility.prefs.getupdatestatus("branchesupdatestatus"),dt,new Callback<Response>() {
		@Override
		public void success(Response result, Response response2) {
			calljson(result);
		}

		// Ignored, so a failed download is simply retried with unchanged values on the next call.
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
			// A reply without a success key, or with invalid JSON, throws JSONException, which is
			// caught below, so nothing is written.
			if(json.getString("success").equals("1"))
			{
				JSONArray jsonarray=json.getJSONArray("branches");
				for(int i=0;i<jsonarray.length();i++)
				{
					JSONObject own=jsonarray.getJSONObject(i);
					// Each entry goes through insert_branches, which handles its own parse errors,
					// so later branches are still stored after a bad one.
					if(i==jsonarray.length()-1)
					{
						insert_branches(own,"yes");
					}
					else
					{
						insert_branches(own,"no");
					}
				}

				//add module,date and time to updater
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date dt1 = new Date();
				List<String> listupdater=new ArrayList<String>();
				listupdater.add("Branches");
				listupdater.add(dateFormat.format(dt1));
				// The Branches row in updater is updated if is_update_necessary returns true,
				// otherwise inserted.
				if(dbConnect.is_update_necessary("module","Branches","updater"))
				{
					dbConnect.Insert_Record("update", listupdater, "updater");
				}
				else
				{
					dbConnect.Insert_Record("insert", listupdater, "updater");
				}
				Accessibility.prefs.putupdatestatus("branchesupdatestatus",true);
				try
				{
					// Throws if no adapter was supplied; the catch keeps that from undoing the
					// work already saved.
					mAdapter_branches.notifyDataSetChanged();
				}catch (Exception e){}
			}
		} catch (JSONException je)
		{
			je.printStackTrace();
		}
		Log.e("msg:", msg);
	}

	public void insert_branches(JSONObject own,String status)
	{
		try
		{
			// Ten values in a fixed order, from b_id to dt. Any missing key throws before the
			// database is touched, and that branch is skipped.
			List<String> list_branches=new ArrayList<String>();
			list_branches.add(own.getString("b_id"));
			list_branches.add(own.getString("b_name"));
			list_branches.add(own.getString("address"));
			list_branches.add(own.getString("number"));
			list_branches.add(own.getString("cp_name"));
			list_branches.add(own.getString("email"));
			list_branches.add(own.getString("web_url"));
			list_branches.add(own.getString("state"));
			list_branches.add(own.getString("city"));
			list_branches.add(own.getString("dt"));
			// Decides between update and insert using the branch's b_id in the branches table.
			if(dbConnect.is_update_necessary("b_id",own.getString("b_id"),"branches"))
			{
				dbConnect.Insert_Record("update", list_branches, "branches");
			}
			else
			{
				dbConnect.Insert_Record("insert", list_branches, "branches");
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
