/*
 * Lists the subcategories under one parent category as image cards, and a tap on a card moves
 * deeper into the catalogue. Binding sizes each card and loads its image from a URL built from the
 * subcategory's name and image file. On a click, the code queries the local product table for
 * products filed directly under this subcategory. If any exist it opens the Product fragment,
 * otherwise the SubCategory fragment, and either one gets the parent id held in bid.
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

import com.api.optus.Fragment.Product;
import com.api.optus.Fragment.SubCategory;
import com.api.optus.R;
import com.api.optus.Utilities.Accessibility;
import com.api.optus.Utilities.Pojo;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class Adapter_Category extends RecyclerView.Adapter<Adapter_Category.ViewHolder> {

    Context myContext;
    File file;
    RelativeLayout.LayoutParams params;


    List<Pojo> category_image;
    Boolean isfileexist;

    /**
     * The bid passed in identifies the parent category; it is used in the click query and passed
     * on to the next fragment.
     */
    public Adapter_Category(Context context, List<Pojo> category_image, String bid) {
        this.myContext = context;
        this.category_image = category_image;
        this.bid = bid;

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
     * Field initialisers run before the constructor body, so the constructor's bid replaces this
     * empty default.
     */
    String bid = "";
    /**
     * cname, cimage and image_path are shared across binds and hold only the last bound row's
     * values.
     */
    String cname = "";
    String cimage = "";
    String image_path = "";

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // The card is full-width and a quarter of the screen height tall, with margins from pixel
        // dimension resources.
        params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, Accessibility.get_screen_height(myContext) / 4);
        params.topMargin = myContext.getResources().getDimensionPixelSize(R.dimen.topmargin);
        params.bottomMargin = myContext.getResources().getDimensionPixelSize(R.dimen.bottommargin);
        params.leftMargin = myContext.getResources().getDimensionPixelSize(R.dimen.leftmargin);
        params.rightMargin = myContext.getResources().getDimensionPixelSize(R.dimen.rightmargin);
        cname = category_image.get(position).getCname();
        cimage = category_image.get(position).getCimage();
        // A subcategory "Power Drills" with image "d1.jpg" gives "Power Drills/d1.jpg", which
        // becomes "Power%20Drills/d1.jpg" once spaces are encoded.
        image_path = cname + "/" + cimage;

        Log.d("filepath", ":" + Accessibility.get_external_storage() + "/Optus/Category/" + cimage);
        file = new File(Accessibility.get_external_storage() + "/Optus/Category/" + cimage);
        isfileexist = file.exists();
        if (category_image.get(position).getCimage() != null) {

            String q = image_path.replace(" ", "%20");
            // Unlike the brand cards, the image here is scaled to the full screen width, with the
            // height left at 0 to keep the aspect ratio.
            Picasso.with(myContext).load("http://vendor.example/shop/products/subcategory/" + q).resize(Accessibility.get_screen_width(myContext), 0).placeholder(R.drawable.progress_animation).error(R.drawable.noimage).into(viewHolder.item_icon);
        } else {
            // Cancelling stops an in-flight load for a recycled row from overwriting the fallback
            // image.
            Picasso.with(myContext).cancelRequest(viewHolder.item_icon);
            viewHolder.item_icon.setImageResource(R.drawable.noimage);
        }
        viewHolder.linear_item.setLayoutParams(params);
        viewHolder.linear_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Open the product list directly when products hang off this subcategory, else go one level deeper
                String qry = "select *from product where cat_id = " + bid + " and sub_id = " + category_image.get(position).getCid() + " and sub_sub_id = '0'";
                // For example, with bid "3" and getCid "12", the query asks for product rows with
                // cat_id 3, sub_id 12 and sub_sub_id '0'. One or more rows opens Product, and none
                // opens SubCategory. The query runs on each click.
                if (Accessibility.getDbConnect(myContext).Get_Records("product", qry).size()>0){
                    Fragment f = new Product();
                    Bundle b = new Bundle();
                    b.putString("cat_id", bid);
                    b.putString("sub_cat_id", category_image.get(position).getCid());
                    // "0" marks that no third-level subcategory applies, matching the sub_sub_id =
                    // '0' filter above.
                    b.putString("ssub_id", "0");
                    // The keys differ by target: Product receives "sub_cat_id" and "ssub_id",
                    // while SubCategory receives "sub_id"; each set must match what its fragment
                    // reads.
                    b.putString("sub_name", category_image.get(position).getCname());
                    f.setArguments(b);
                    ((FragmentActivity) myContext).getSupportFragmentManager().beginTransaction().replace(R.id.framelayout, f, "Product").addToBackStack("Product").commit();
                }else{
                    // Both branches replace framelayout and add to the back stack under the
                    // fragment's own tag, so Back returns to this list.
                    Fragment f = new SubCategory();
                    Bundle b = new Bundle();
                    b.putString("cat_id", bid);
                    b.putString("sub_id", category_image.get(position).getCid());
                    b.putString("sub_name", category_image.get(position).getCname());
                    f.setArguments(b);
                    ((FragmentActivity) myContext).getSupportFragmentManager()
                            .beginTransaction().replace(R.id.framelayout, f, "SubCategory").addToBackStack("SubCategory").commit();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is read from the list passed to the constructor.
        return category_image.size();
    }
}
