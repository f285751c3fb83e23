/*
 * Each bind loads the row's news image at full screen width through Picasso, or resets the view to
 * noimage when the entry has no image name. The tap handler passes News_Detail the entry's n_id
 * and title in a Bundle. It then swaps News_Detail into R.id.framelayout with a back-stack entry
 * named News_Detail. The Context must be a FragmentActivity, since the click path casts it to
 * reach the support fragment manager.
 */
package com.api.optus.Adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.api.optus.Fragment.News_Detail;
import com.api.optus.R;
import com.api.optus.Utilities.Accessibility;
import com.api.optus.Utilities.Pojo;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

/**
 * Shows one card per Pojo with its news image from the catalog server. Tapping a card opens that
 * item's other images in News_Detail.
 */
public class Adapter_News extends RecyclerView.Adapter<Adapter_News.ViewHolder> {
    List<Pojo> list_news;
    LinearLayout.LayoutParams params;
    Context myContext;
    File file;
    Boolean isfileexist = false;

    public Adapter_News(Context context, List<Pojo> list_news) {
        this.myContext = context;
        this.list_news = list_news;
    }

    @Override
    public Adapter_News.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_news, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final Adapter_News.ViewHolder viewHolder, final int position) {
        Log.d("filepath", ":" + Accessibility.get_external_storage() + "/Catalog/News/" + list_news.get(position).getN_img());
        Log.d("image_url_download", "http://catalog.example/store/products/news/" + list_news.get(position).getN_img());
        file = new File(Accessibility.get_external_storage() + "/Catalog/News/" + list_news.get(position).getN_img());

        if (list_news.get(position).getN_img() != null) {
            // Full screen width here, with height 0, so Picasso scales the height to keep the
            // image's aspect ratio; news cards therefore fill the row width.
            Picasso.with(myContext).load("http://catalog.example/store/products/news/" + list_news.get(position).getN_img()).resize(Accessibility.get_screen_width(myContext), 0).placeholder(R.drawable.progress_animation).error(R.drawable.noimage).into(viewHolder.img_news);
        } else {
            // Cancels any pending load for this recycled holder so it cannot overwrite the noimage
            // drawable set next.
            Picasso.with(myContext).cancelRequest(viewHolder.img_news);
            viewHolder.img_news.setImageResource(R.drawable.noimage);
        }

        viewHolder.linear_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time; only the id and title travel to the
                // detail screen.
                Fragment f = new News_Detail();
                Bundle b = new Bundle();
                b.putString("n_id", list_news.get(position).getN_id());
                b.putString("title", list_news.get(position).getN_title());
                f.setArguments(b);
                ((FragmentActivity) myContext).getSupportFragmentManager().beginTransaction()
                        .replace(R.id.framelayout, f, "News_Detail").addToBackStack("News_Detail").commit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list_news.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout linear_item;
        public TextView txt_news_title, txt_news_content;
        public ImageView img_news;

        /**
         * Only the container and the image are looked up, so txt_news_title and txt_news_content
         * stay null; any code that uses them needs a matching findViewById here first.
         */
        public ViewHolder(View view) {
            super(view);
            linear_item = (LinearLayout) view.findViewById(R.id.linear_item);
            img_news = (ImageView) view.findViewById(R.id.img_news);
        }
    }
}
