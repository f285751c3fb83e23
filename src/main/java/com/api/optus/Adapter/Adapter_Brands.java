/*
 * Shows brands as tappable image cards, and a tap opens the Category fragment for that brand.
 * onCreateViewHolder inflates item_various, the ViewHolder caches its views, and onBindViewHolder
 * sizes the card and loads the brand image from a URL built from the brand name and image file
 * name. The click handler passes the brand's id and name to Category as arguments and swaps it
 * into the activity's framelayout container.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.api.optus.Fragment.Category;
import com.api.optus.R;
import com.api.optus.Utilities.Accessibility;
import com.api.optus.Utilities.Pojo;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class Adapter_Brands extends RecyclerView.Adapter<Adapter_Brands.ViewHolder> {

    Context myContext;
    File file;
    RelativeLayout.LayoutParams params;


    /**
     * Binding, click handling and getItemCount all read this list by position.
     */
    List<Pojo> brand_image;
    Boolean isfileexist = false;

    public Adapter_Brands(Context context, List<Pojo> brand_image) {
        this.myContext = context;
        this.brand_image = brand_image;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_various, parent, false);

        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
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

    /**
     * These are instance fields, not locals, so they hold only the values from the last bind; the
     * click handler reads from the list instead.
     */
    String bimage = "";
    String bname = "";
    String imagepath = "";

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // The card is full-width and a quarter of the screen height tall, with margins taken from
        // dimension resources in pixels.
        params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, Accessibility.get_screen_height(myContext) / 4);
        params.topMargin = myContext.getResources().getDimensionPixelSize(R.dimen.topmargin);
        params.bottomMargin = myContext.getResources().getDimensionPixelSize(R.dimen.bottommargin);
        params.leftMargin = myContext.getResources().getDimensionPixelSize(R.dimen.leftmargin);
        params.rightMargin = myContext.getResources().getDimensionPixelSize(R.dimen.rightmargin);
        bname = brand_image.get(position).getBrand_bname();
        bimage = brand_image.get(position).getBrand_bimage();
        // The remote path is folder-per-brand: a brand named "Hand Tools" with image "saw.png"
        // gives "Hand Tools/saw.png".
        imagepath = bname + "/" + bimage;
        Log.d("bname", "" + bname);
        Log.d("bimage", "" + bimage);
        file = new File(Accessibility.get_external_storage() + "/Optus/Brand/" + bimage);
        Log.d("filepath", ":" + Accessibility.get_external_storage() + "/Optus/Brand/" + bimage);
        // Only the image name is checked for null; the brand name is concatenated as it is.
        if (brand_image.get(position).getBrand_bimage() != null) {
            // Only spaces are percent-encoded, so the example path becomes "Hand%20Tools/saw.png";
            // other characters are sent unencoded.
            String q = imagepath.replace(" ", "%20");
            // A target height of 0 tells Picasso to keep the aspect ratio while scaling the image
            // to half the screen width.
            Picasso.with(myContext).load("http://vendor.example/shop/products/category/" + q).resize(Accessibility.get_screen_width(myContext) / 2, 0).placeholder(R.drawable.progress_animation).error(R.drawable.noimage).into(viewHolder.item_icon);

            Log.d("image_url_download", "http://vendor.example/shop/products/category/" + q);
        } else {
            Picasso.with(myContext).cancelRequest(viewHolder.item_icon);
            viewHolder.item_icon.setImageResource(R.drawable.noimage);
        }

        viewHolder.linear_item.setLayoutParams(params);
        // The 20 by 30 pixel padding insets the icon within the card.
        viewHolder.item_icon.setPadding(20, 30, 20, 30);
        viewHolder.linear_item.setBackgroundResource(R.drawable.product_card_background);
        // The listener captures the final position, so it reads that row's data from the list at
        // the time of the click.
        viewHolder.linear_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Category reads "cat_id" and "cat_name" from its arguments, so these keys must
                // match that fragment.
                Fragment f = new Category();
                Bundle b = new Bundle();
                b.putString("cat_id", brand_image.get(position).getBrand_id());
                b.putString("cat_name", brand_image.get(position).getBrand_bname());
                // myContext must be a FragmentActivity or this cast throws. The transaction
                // replaces the framelayout contents and is added to the back stack, so Back
                // returns to the brand list.
                f.setArguments(b);
                ((FragmentActivity) myContext).getSupportFragmentManager()
                        .beginTransaction().replace(R.id.framelayout, f, "Category").addToBackStack("Category").commit();

            }
        });
    }

    @Override
    public int getItemCount() {
        return brand_image.size();
    }
}
