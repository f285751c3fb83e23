/*
 * Shows a single news item chosen by the "n_id" argument, with the "title" argument upper-cased as
 * the heading. onCreateView binds the views, applies the bold Futura font, reads both arguments
 * and then queries the news table for rows whose n_id equals that id. Matching rows fill a
 * vertical list, and no match shows the no-record label instead. No loader is started, so only
 * data already stored locally can appear.
 */
package com.api.optus.Fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.api.optus.Adapter.Adapter_NewsDetail;
import com.api.optus.R;
import com.api.optus.Utilities.Accessibility;
import com.api.optus.Utilities.Pojo;

import java.util.ArrayList;
import java.util.List;

public class News_Detail extends Fragment {

    TextView txtnorecord, txt_title;
    ImageView imgnav;
    RecyclerView recycler_newsdetail;
    List<Pojo> list_news;
    Adapter_NewsDetail mAdapter;
    LinearLayoutManager mLayoutManager;
    LinearLayout.LayoutParams params;


    String qry = "";
    String news_id = "", news_title = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_newsdetail, container, false);
        bind(rootView);
        txt_title.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/futura_bt.ttf"), Typeface.BOLD);
        txtnorecord.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/futura_bt.ttf"),Typeface.BOLD);
        // Both arguments are expected. getArguments() must not be null, and a missing title makes
        // toUpperCase throw before the query runs.
        news_id = getArguments().getString("n_id");
        news_title = getArguments().getString("title");

        txt_title.setText(news_title.toUpperCase());
        populate_News();
        return rootView;
    }

    private void bind(View rootView) {
        if(!Accessibility.is_tablet(getActivity())) {
            imgnav = (ImageView) getActivity().findViewById(R.id.imgnav);
            imgnav.setImageResource(R.mipmap.ic_action_back);
        }
        txtnorecord= (TextView) rootView.findViewById(R.id.txtnorecord);
        txt_title = (TextView) rootView.findViewById(R.id.txt_title);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Accessibility.get_screen_height(getActivity()) / 4);
        recycler_newsdetail = (RecyclerView) rootView.findViewById(R.id.recycler_newsdetail);
        mLayoutManager = new LinearLayoutManager(getActivity());
        list_news = new ArrayList<>();
    }

    private void populate_News() {
        // quotes in the id are doubled so it stays inside the SQL string literal
        qry = "select *from news where n_id='" + String.valueOf(news_id).replace("'", "''") + "'";
        list_news = Accessibility.getDbConnect(getActivity()).Get_Records("news", qry);
        // Any matching row shows the list and hides the label; no match does the reverse.
        if (list_news.size() > 0) {
            recycler_newsdetail.setVisibility(View.VISIBLE);
            txtnorecord.setVisibility(View.GONE);
        } else {
            recycler_newsdetail.setVisibility(View.GONE);
            txtnorecord.setVisibility(View.VISIBLE);
        }
        recycler_newsdetail.setLayoutManager(mLayoutManager);
        // The adapter holds the rows returned for this one id, so normally it has one item or
        // none.
        mAdapter = new Adapter_NewsDetail(getActivity(), list_news);
        recycler_newsdetail.setAdapter(mAdapter);
    }
}
