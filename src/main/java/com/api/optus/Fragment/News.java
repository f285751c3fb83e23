/*
 * Shows news records read from the local database in a vertical list, or a no-record label when
 * none come back. onCreateView binds the views, ensures the Optus folder exists on external
 * storage, sets the Futura font on the title and label, fills the list and then passes its adapter
 * to GetNews. populate_News creates mAdapter, so it must run before GetNews is built; otherwise
 * null would be handed over. The title keeps the layout's own casing here.
 */
package com.api.optus.Fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.api.optus.Adapter.Adapter_News;
import com.api.optus.Model.GetNews;
import com.api.optus.R;
import com.api.optus.Utilities.Accessibility;
import com.api.optus.Utilities.Pojo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class News extends Fragment {

    TextView txtnorecord, txt_title;
    ImageView imgnav;
    RecyclerView recycler_news;
    List<Pojo> list_news;
    Adapter_News mAdapter;
    LinearLayoutManager mLayoutManager;
    LinearLayout.LayoutParams params;

    Toolbar toolbar;

    String qry = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_news, container, false);
        bind(rootView);
        File Root = new File(Accessibility.get_external_storage() + "/Optus");
        if (!Root.exists()) {
            Root.mkdirs();
        }
        // Only the typeface changes; unlike the other list screens, the heading is not
        // upper-cased.
        txt_title.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/futura_bt.ttf"));

        txtnorecord.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/futura_bt.ttf"), Typeface.BOLD);

        populate_News();
        new GetNews(getActivity(), mAdapter).call();
        return rootView;
    }

    private void bind(View rootView) {
        if(!Accessibility.is_tablet(getActivity())) {
            imgnav = (ImageView) getActivity().findViewById(R.id.imgnav);
            imgnav.setImageResource(R.mipmap.ic_action_back);
        }
        toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        txt_title = (TextView) rootView.findViewById(R.id.txt_title);
        txtnorecord = (TextView) rootView.findViewById(R.id.txtnorecord);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Accessibility.get_screen_height(getActivity()) / 4);
        recycler_news = (RecyclerView) rootView.findViewById(R.id.recycler_news);
        mLayoutManager = new LinearLayoutManager(getActivity());
        list_news = new ArrayList<>();
    }

    private void populate_News() {
        // The list created in bind is replaced by the one Get_Records returns for the "news"
        // table. size() is called on it next, so a null result would throw.
        list_news = Accessibility.getDbConnect(getActivity()).Get_Records("news", "");
        // One or more records show the list and hide the label; zero records do the reverse.
        if (list_news.size() > 0) {
            recycler_news.setVisibility(View.VISIBLE);
            txtnorecord.setVisibility(View.GONE);
        } else {
            recycler_news.setVisibility(View.GONE);
            txtnorecord.setVisibility(View.VISIBLE);
        }
        recycler_news.setLayoutManager(mLayoutManager);
        // The adapter is built on the list just read, and this same object is the one passed to
        // GetNews afterwards.
        mAdapter = new Adapter_News(getActivity(), list_news);
        recycler_news.setAdapter(mAdapter);
    }
}
