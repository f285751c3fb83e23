/*
 * Shows the additional images of one news item as a list of cards. The constructor reads only the
 * first Pojo's comma-separated other-image field and splits it into image names. The list passed
 * in must therefore hold at least one entry whose field is non-null. The row count is the number
 * of names, not the number of Pojos. Each bind sizes its card to a third of the screen height and
 * loads the named image through Picasso at half the screen width.
 */
package com.api.optus.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.api.optus.R;
import com.api.optus.Utilities.Accessibility;
import com.api.optus.Utilities.Pojo;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class Adapter_NewsDetail extends RecyclerView.Adapter<Adapter_NewsDetail.ViewHolder> {
    List<Pojo> list_news;
    List<String> list_images;
    FrameLayout.LayoutParams params;
    Context myContext;
    File file;
    Boolean isfileexist = false;

    public Adapter_NewsDetail(Context context, List<Pojo> list_news) {
        this.myContext = context;
        this.list_news = list_news;
        // The names are not trimmed: "a.jpg, b.jpg" yields "a.jpg" and " b.jpg", with a leading
        // space that becomes part of the URL.
        String[] images = list_news.get(0).getN_other_image().split(",");
        // Arrays.asList returns a fixed-size list backed by the array, so adding or removing names
        // later throws UnsupportedOperationException.
        list_images = Arrays.asList(images);
    }

    @Override
    public Adapter_NewsDetail.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_news_detail, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final Adapter_NewsDetail.ViewHolder viewHolder, final int position) {
        int height = Accessibility.get_screen_height(myContext), width = Accessibility.get_screen_width(myContext);
        // Example: a 1920 px tall screen gives 640 px tall cards.
        params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height / 3);
        // setMargins takes raw pixels rather than dp, so this 5 px gap looks smaller on denser
        // screens.
        params.setMargins(5, 5, 5, 5);
        Log.d("filepath", ":" + Accessibility.get_external_storage() + "/Catalog/News/" + list_images.get(position));
        Log.d("image_url_download", "http://catalog.example/store/products/news/" + list_images.get(position));
        file = new File(Accessibility.get_external_storage() + "/Catalog/News/" + list_images.get(position));

        if (list_images.get(position) != null) {
            Picasso.with(myContext).load("http://catalog.example/store/products/news/" + list_images.get(position)).resize(width / 2, 0).placeholder(R.drawable.progress_animation).error(R.drawable.noimage).into(viewHolder.img_news);
        } else {
            Picasso.with(myContext).cancelRequest(viewHolder.img_news);
            viewHolder.img_news.setImageResource(R.drawable.noimage);
        }
        viewHolder.linear_item.setLayoutParams(params);
    }

    @Override
    public int getItemCount() {
        return list_images.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout linear_item;
        public ImageView img_news;

        public ViewHolder(View view) {
            super(view);
            linear_item = (LinearLayout) view.findViewById(R.id.linear_item);
            img_news = (ImageView) view.findViewById(R.id.img_news);
        }
    }
}
