/*
 * Shows the blog entries whose b_id matches the id passed in the fragment arguments, as a vertical
 * RecyclerView, or a no-records message when nothing matches. BlogTabs creates one of these for
 * each pager page and stores the id under "b_id". The arguments must therefore carry that key
 * before onCreateView runs. Rows come from the local database through Accessibility.getDbConnect.
 */
package com.api.optus.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.api.optus.Adapter.Adapter_Blog;
import com.api.optus.R;
import com.api.optus.Utilities.Accessibility;
import com.api.optus.Utilities.Pojo;

import java.util.ArrayList;
import java.util.List;

public class Blog extends Fragment {
    ImageView imgnav;
    RecyclerView recycler_blog;
    LinearLayoutManager mLayoutManager;
    List<Pojo> list_blog;
    Adapter_Blog mAdapter;
    TextView txt_title;
    TextView txtnorecord;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_blog, container, false);
        bind(rootView);
        // getArguments() is null when the fragment was created without a Bundle, so every creator
        // must set one holding "b_id".
        String id = getArguments().getString("b_id");
        populate_blog(id);
        return rootView;
    }

    private void bind(View rootView) {
        imgnav = (ImageView) getActivity().findViewById(R.id.imgnav);
        imgnav.setImageResource(R.mipmap.ic_action_back);
        txtnorecord = (TextView) rootView.findViewById(R.id.txtnorecord);
        recycler_blog = (RecyclerView) rootView.findViewById(R.id.recycler_blog);
        mLayoutManager = new LinearLayoutManager(getActivity());
        list_blog = new ArrayList<>();
    }
    private void populate_blog(String id){
        // The id is placed between quotes as text; for example, id 7 gives Select *from blog where
        // b_id = '7'.
        String qry = "Select *from blog where b_id = '"+id+"'";
        list_blog = Accessibility.getDbConnect(getActivity()).Get_Records("blog", qry);
        // No match hides the list and shows txtnorecord; the adapter is still attached below.
        if(list_blog.size() > 0){
            recycler_blog.setVisibility(View.VISIBLE);
            txtnorecord.setVisibility(View.GONE);
        }else{
            recycler_blog.setVisibility(View.GONE);
            txtnorecord.setVisibility(View.VISIBLE);
        }
        recycler_blog.setLayoutManager(mLayoutManager);
        mAdapter = new Adapter_Blog(getActivity(), list_blog);
        recycler_blog.setAdapter(mAdapter);
    }
}
