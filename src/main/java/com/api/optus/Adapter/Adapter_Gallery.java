/*
 * Binds a list of Pojo gallery entries to cards in a RecyclerView. Each bind sizes its card to a
 * quarter of the screen height, loads the entry's image from the remote gallery folder through
 * Picasso, and makes a tap on the image open GalleryPreview. The preview receives the full image
 * URL as its "imagepath" argument and replaces whatever is in R.id.framelayout, with a back-stack
 * entry so Back returns to the grid. The Context passed in must be a FragmentActivity, because the
 * click handler casts it to reach the support fragment manager.
 */
package com.api.optus.Adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.api.optus.Fragment.GalleryPreview;
import com.api.optus.R;
import com.api.optus.Utilities.Accessibility;
import com.api.optus.Utilities.Pojo;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class Adapter_Gallery extends RecyclerView.Adapter<Adapter_Gallery.ViewHolder> {
    List<Pojo> list_gallery;
    /**
     * Rebuilt on every bind and handed to that card's container, so each card gets its own
     * instance; the field only keeps the most recent one.
     */
    RelativeLayout.LayoutParams params;
    Context myContext;
    File file;
    Boolean isfileexist = false;

    public Adapter_Gallery(Context context, List<Pojo> list_gallery) {
        this.myContext = context;
        this.list_gallery = list_gallery;
    }

    @Override
    public Adapter_Gallery.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_gallery, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final Adapter_Gallery.ViewHolder viewHolder, final int position) {
        // Worked numbers: a 1920 px tall, 1080 px wide screen gives 480 px tall cards, with images
        // decoded 540 px wide.
        int height = Accessibility.get_screen_height(myContext), width = Accessibility.get_screen_width(myContext);
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height / 4);
        params.topMargin = myContext.getResources().getDimensionPixelSize(R.dimen.topmargin_less);
        params.bottomMargin = myContext.getResources().getDimensionPixelSize(R.dimen.bottommargin_less);
        params.leftMargin = myContext.getResources().getDimensionPixelSize(R.dimen.leftmargin_less);
        params.rightMargin = myContext.getResources().getDimensionPixelSize(R.dimen.rightmargin_less);
        Log.d("filepath", ":" + Accessibility.get_external_storage() + "/Catalog/Gallery/" + list_gallery.get(position).getG_img());
        Log.d("image_url_download", "http://catalog.example/store/products/gallery/" + list_gallery.get(position).getG_img());
        file = new File(Accessibility.get_external_storage() + "/Catalog/Gallery/" + list_gallery.get(position).getG_img());

        if (list_gallery.get(position).getG_img() != null) {
            // A height of 0 in resize makes Picasso derive the height from the given width,
            // keeping the aspect ratio. The progress animation shows while loading, and noimage
            // shows if the download fails.
            Picasso.with(myContext).load("http://catalog.example/store/products/gallery/" + list_gallery.get(position).getG_img()).resize(width / 2, 0).placeholder(R.drawable.progress_animation).error(R.drawable.noimage).into(viewHolder.item_icon);
        } else {
            // Holders are recycled, so a request still in flight for this ImageView from an
            // earlier binding would otherwise finish later and replace the noimage drawable.
            Picasso.with(myContext).cancelRequest(viewHolder.item_icon);
            viewHolder.item_icon.setImageResource(R.drawable.noimage);
        }

        viewHolder.linear_item.setLayoutParams(params);
        viewHolder.linear_item.setBackgroundResource(R.drawable.product_card_background);
        viewHolder.item_icon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Uses the position captured when this card was bound, so the tap opens the entry
                // that sat at that index at bind time.
                Fragment f = new GalleryPreview();
                Bundle b = new Bundle();
                b.putString("imagepath", "http://catalog.example/store/products/gallery/" + list_gallery.get(position).getG_img());
                f.setArguments(b);
                FragmentManager fm = ((FragmentActivity) myContext).getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                // replace removes the fragment currently in framelayout, and the back-stack entry
                // lets Back bring that fragment back.
                ft.replace(R.id.framelayout, f, "Gallery");
                ft.addToBackStack("Gallery");
                ft.commit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list_gallery.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout linear_item;
        public TextView item_title;
        public ImageView item_icon;
        public View seperator;

        public ViewHolder(View view) {
            super(view);
            linear_item = (RelativeLayout) view.findViewById(R.id.relative_item);
            item_title = (TextView) view.findViewById(R.id.item_title);
            item_icon = (ImageView) view.findViewById(R.id.item_icon);
            seperator = view.findViewById(R.id.seperator);
        }
    }
}
