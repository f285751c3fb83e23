/*
 * Lists products as cards showing an image, the upper-cased name and code, and a favourite toggle
 * backed by the local product table. Each bind queries the database through
 * Accessibility.dbConnect to choose the filled or empty favourite icon. Tapping the icon flips the
 * row's fav column between '1' and '0' and re-reads it to redraw the icon. If the fragment in
 * R.id.framelayout is tagged Favourite, it is then replaced by a fresh Product fragment in
 * favourites mode. Tapping the card or its image opens Product_Detail with the product's fields.
 * Product ids pass through sql_literal before being spliced into SQL text.
 */
package com.api.optus.Adapter;

import android.content.Context;
import android.database.DatabaseUtils;
import android.graphics.Typeface;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.api.optus.Fragment.Product;
import com.api.optus.Fragment.Product_Detail;
import com.api.optus.R;
import com.api.optus.Utilities.Accessibility;
import com.api.optus.Utilities.Pojo;
import com.api.optus.Utilities.TouchImageView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class Adapter_Product extends RecyclerView.Adapter<Adapter_Product.ViewHolder> {
    List<Pojo> list_product;
    List<Integer> list_icon;
    FrameLayout.LayoutParams params;
    String[] values;
    String color[] = new String[]{"#E6EEEEEE", "#E6E0E0E0", "#E6BDBDBD", "#E69E9E9E", "#E6757575", "#E6616161", "#E6424242"};
    Context myContext;
    File file;
    Boolean isfileexist;
    /**
     * These are scratch strings shared by every bind and click handler. qry in particular is
     * overwritten by each query, so a handler must build it immediately before use.
     */
    String src = "", pname = "", pimage = "", image_path = "", qry = "";

    public Adapter_Product(Context context, List<Pojo> list_product) {
        this.myContext = context;
        this.list_product = list_product;
    }

    @Override
    public Adapter_Product.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_product, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return list_product.size();
    }

    @Override
    public void onBindViewHolder(final Adapter_Product.ViewHolder viewHolder, final int position) {

        pname = list_product.get(position).getPname();
        pimage = list_product.get(position).getPimage();
        // The server path is a folder named after the product followed by the file name: name "Oak
        // Grey" and image "a.jpg" give "Oak Grey/a.jpg".
        image_path = pname + "/" + pimage;
        Log.d("filepath", ":" + Accessibility.get_external_storage() + "/Catalog/Product/" + pimage);
        file = new File(Accessibility.get_external_storage() + "/Catalog/Product/" + pimage);

        // Tests the raw image field, because image_path is a concatenation and is never null even
        // when pimage is.
        if (list_product.get(position).getPimage() != null) {
            // Only spaces are percent-encoded, so "Oak Grey/a.jpg" becomes "Oak%20Grey/a.jpg";
            // other reserved characters pass through unchanged.
            String q = image_path.replace(" ", "%20");
            Picasso.with(myContext).load("http://catalog.example/store/products/product/" + q).resize(Accessibility.get_screen_width(myContext) / 2, 0).placeholder(R.drawable.progress_animation).error(R.drawable.noimage).into(viewHolder.item_textureicon);
            Log.d("image_url_download", "http://catalog.example/store/products/product/" + q);
        } else {
            Picasso.with(myContext).cancelRequest(viewHolder.item_textureicon);
            viewHolder.item_textureicon.setImageResource(R.drawable.noimage);
        }
        // The name and code must be non-null, since toUpperCase on null throws a
        // NullPointerException.
        viewHolder.item_texturetitle.setText(list_product.get(position).getPname().toUpperCase());
        // createFromAsset loads the font file again on every bind for both text views.
        viewHolder.item_texturetitle.setTypeface(Typeface.createFromAsset(myContext.getAssets(), "fonts/futura_bt_bold.ttf"), Typeface.BOLD);

        viewHolder.item_texturecode.setText(list_product.get(position).getPcode().toUpperCase());
        viewHolder.item_texturecode.setTypeface(Typeface.createFromAsset(myContext.getAssets(), "fonts/futura_bt.ttf"));

        viewHolder.linear_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open_product_detail(position);
            }
        });

        viewHolder.item_textureicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open_product_detail(position);
            }
        });

        // Favourite state comes from the database on each bind, not from the Pojo, so a change
        // made elsewhere shows once the row is rebound.
        qry = "select *from product where pro_id=" + sql_literal(list_product.get(position).getPid()) + " and fav='1'";
        if (Accessibility.dbConnect.Get_Records("product", qry).size() > 0) {
            viewHolder.item_favourite.setImageResource(R.mipmap.favourites_sel);
            // ImageView.setAlpha(int) takes 0 to 255, so 100 is about 39% opacity and the 50 below
            // is about 20%.
            viewHolder.item_favourite.setAlpha(100);
        } else {
            viewHolder.item_favourite.setImageResource(R.mipmap.favourites);
            viewHolder.item_favourite.setAlpha(50);
        }

        // Toggle the favourite flag, refresh the icon and reload the favourites list if it is shown
        viewHolder.item_favourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The test is for '0': a row with fav '0' becomes '1'. Any other outcome,
                // including fav '1' or no matching row at all, takes the else branch and writes
                // '0'.
                qry = "select *from product where pro_id=" + sql_literal(list_product.get(position).getPid()) + " and fav='0'";
                if (Accessibility.dbConnect.Get_Records("product", qry).size() > 0)
                    qry = "update product set fav='1' where pro_id=" + sql_literal(list_product.get(position).getPid());
                else
                    qry = "update product set fav='0' where pro_id=" + sql_literal(list_product.get(position).getPid());
                // The icon is redrawn only when Update_Record reports success, and it re-queries
                // the stored value instead of assuming the new one.
                if (Accessibility.dbConnect.Update_Record("product", qry)) {
                    qry = "select *from product where pro_id=" + sql_literal(list_product.get(position).getPid()) + " and fav='1'";
                    if (Accessibility.dbConnect.Get_Records("product", qry).size() > 0) {
                        viewHolder.item_favourite.setImageResource(R.mipmap.favourites_sel);
                        viewHolder.item_favourite.setAlpha(100);
                    } else {
                        viewHolder.item_favourite.setImageResource(R.mipmap.favourites);
                        viewHolder.item_favourite.setAlpha(50);
                    }
                }
                // Rebinds every visible row, so any other card for the same product also picks up
                // the new icon.
                notifyDataSetChanged();
                // The tag of the fragment in framelayout decides whether this list is the
                // favourites screen. A fragment with a non-null tag must be present, or this line
                // throws.
                if (((FragmentActivity) myContext).getSupportFragmentManager().findFragmentById(R.id.framelayout).getTag().equalsIgnoreCase("Favourite")) {
                    Fragment f = new Product();
                    Bundle b = new Bundle();
                    b.putString("sub_cat_id", "");
                    b.putBoolean("isfav", true);
                    f.setArguments(b);
                    FragmentManager fm = ((FragmentActivity) myContext).getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    // Reopening under the same "Favourite" tag keeps the check above true for the
                    // next toggle, and the new list is rebuilt without the product just
                    // unfavourited.
                    ft.replace(R.id.framelayout, f, "Favourite");
                    ft.addToBackStack("Favourite");
                    ft.commit();
                }
            }
        });
    }

    /**
     * sqlEscapeString wraps the value in single quotes and doubles any embedded quote, so O'Brien
     * becomes 'O''Brien'. String.valueOf turns a null id into the quoted text 'null', which
     * matches no numeric id instead of throwing.
     */
    private static String sql_literal(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Shared by the card and image listeners, so both taps open Product_Detail with the same five
     * fields and the same back-stack entry.
     */
    private void open_product_detail(final int position) {
        Fragment f = new Product_Detail();
        Bundle b = new Bundle();
        b.putString("pro_id", list_product.get(position).getPid());
        b.putString("pro_name", list_product.get(position).getPname());
        b.putString("short_desc", list_product.get(position).getP_sdetail());
        b.putString("pro_image", list_product.get(position).getPimage());
        b.putString("pro_code", list_product.get(position).getPcode());
        f.setArguments(b);
        FragmentManager fm = ((FragmentActivity) myContext).getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.framelayout, f, "Product");
        ft.addToBackStack("Product");
        ft.commit();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout linear_item;
        public TouchImageView item_textureicon;
        public TextView item_texturetitle, item_texturecode, item_textureshortdesc;
        public ImageView item_favourite;

        public ViewHolder(View view) {
            super(view);
            linear_item = (RelativeLayout) view.findViewById(R.id.relative_item);
            item_texturetitle = (TextView) view.findViewById(R.id.item_texturetitle);
            item_texturecode = (TextView) view.findViewById(R.id.item_texturecode);
            item_textureshortdesc = (TextView) view.findViewById(R.id.item_textureshortdesc);
            item_favourite = (ImageView) view.findViewById(R.id.item_favourite);
            // The layout's item_textureicon must be a TouchImageView, or this cast throws a
            // ClassCastException.
            item_textureicon = (TouchImageView) view.findViewById(R.id.item_textureicon);
        }
    }
}
