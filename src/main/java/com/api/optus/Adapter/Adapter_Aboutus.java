/*
 * Shows about-us entries as cards, each with a remote image and an upper-cased caption rendered
 * from HTML. onCreateViewHolder inflates item_about, and the ViewHolder looks up the card's
 * container, title and icon once. onBindViewHolder then sizes the card to a quarter of the screen
 * height, loads the entry's image through Picasso and sets the caption text and font. Both binding
 * and getItemCount read the list given to the constructor directly, so they reflect whatever that
 * list holds at the time.
 */
package com.api.optus.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.api.optus.R;
import com.api.optus.Utilities.Accessibility;
import com.api.optus.Utilities.Pojo;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class Adapter_Aboutus extends RecyclerView.Adapter<Adapter_Aboutus.ViewHolder> {

    Context myContext;
    File file;
    /**
     * Shared by every bind and replaced with a new object each time, so it only describes the most
     * recently bound card.
     */
    FrameLayout.LayoutParams params;


    List<Pojo> list_about;
    Boolean isfileexist = false;

    public Adapter_Aboutus(Context context, List<Pojo> list_about) {
        this.myContext = context;
        this.list_about = list_about;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_about, parent, false);

        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout linear_item;
        public TextView item_title;
        public ImageView item_icon;


        public ViewHolder(View view) {
            super(view);
            linear_item = (LinearLayout) view.findViewById(R.id.relative_item);
            item_title = (TextView) view.findViewById(R.id.item_title);
            item_icon = (ImageView) view.findViewById(R.id.item_icon);

        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // The card height is a quarter of the screen height, so a 1920 px screen gives 480 px
        // cards. The 5-pixel margins are raw pixels, not dp.
        params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, Accessibility.get_screen_height(myContext) / 4);
        params.setMargins(5, 5, 5, 5);
        Log.d("filepath",":" + Accessibility.get_external_storage() + "/Optus/About/" + list_about.get(position).getA_img());
        Log.d("image_url_download","http://vendor.example/shop/products/about/"+list_about.get(position).getA_img());
        file = new File(Accessibility.get_external_storage() + "/Optus/About/" + list_about.get(position).getA_img());

        // With no image name, the pending Picasso request on this recycled ImageView is cancelled
        // so an earlier row's image cannot arrive later, and the fallback drawable is shown.
        if (list_about.get(position).getA_img()!=null) {
            // The image is scaled to half the screen width by a quarter of the screen height, the
            // same height as the card.
            Picasso.with(myContext).load("http://vendor.example/shop/products/about/"+list_about.get(position).getA_img()).resize(Accessibility.get_screen_width(myContext) / 2, Accessibility.get_screen_height(myContext) / 4).placeholder(R.drawable.progress_animation).error(R.drawable.noimage).into(viewHolder.item_icon);
        } else {
            Picasso.with(myContext).cancelRequest(viewHolder.item_icon);
            viewHolder.item_icon.setImageResource(R.drawable.noimage);
        }

        // getA_content must be non-null, or toUpperCase throws a NullPointerException.
        viewHolder.item_title.setText(Html.fromHtml(list_about.get(position).getA_content().toUpperCase()));
        // The font is read from assets again on every bind.
        viewHolder.item_title.setTypeface(Typeface.createFromAsset(myContext.getAssets(), "fonts/futura_bt.ttf"));
        viewHolder.linear_item.setLayoutParams(params);
    }

    @Override
    public int getItemCount() {
        return list_about.size();
    }
}
