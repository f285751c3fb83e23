/*
 * Drives a grid of menu icons, each drawn as a square half the given width, and maps a tap on each
 * position to a screen. The icon list sets the item count. A tap first closes the drawer when one
 * was passed in, then builds the fragment for that position and shows it in R.id.framelayout.
 * Position 0 clears the whole back stack and shows Dashboard without a back-stack entry, and
 * position 6 opens the Qrcode activity instead of a fragment. The other listed positions replace
 * the current screen and push an entry under their tag. The context must be a FragmentActivity for
 * the casts in the click handler.
 */
package com.api.optus.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.api.optus.Fragment.Aboutus;
import com.api.optus.Fragment.BlogTabs;
import com.api.optus.Fragment.Branches;
import com.api.optus.Fragment.Brand;
import com.api.optus.Fragment.Catelog;
import com.api.optus.Fragment.Contact_us;
import com.api.optus.Fragment.Dashboard;
import com.api.optus.Fragment.Gallery;
import com.api.optus.Fragment.Link;
import com.api.optus.Fragment.News;
import com.api.optus.Fragment.Product;
import com.api.optus.Fragment.Projects;
import com.api.optus.Fragment.Qrcode;
import com.api.optus.Fragment.Technical;
import com.api.optus.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class Adapter_menus extends RecyclerView.Adapter<Adapter_menus.ViewHolder> {

    Context myContext;
    List<String> menu_title;
    List<Integer> menu_icon;
    RecyclerView nav_recycler;
    DrawerLayout drawer;
    RelativeLayout.LayoutParams params;
    String[] values;
    int width;
    String src = "";

    /**
     * With this constructor, drawer stays null and width is the screen width. The click handler
     * checks drawer for null.
     */
    public Adapter_menus(Context context, List<String> menu_title, List<Integer> menu_icon, String src) {
        this.menu_title = menu_title;
        myContext = context;
        this.menu_icon = menu_icon;
        this.src = src;
        // Falls back to the display width in pixels, so each cell is half the screen wide, e.g.
        // 540 x 540 on a 1080-pixel display.
        this.width = context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Used with a navigation drawer: the drawer is closed on each tap, and the given width sets
     * the cell size instead of the screen width.
     */
    public Adapter_menus(Context context, List<String> menu_title, List<Integer> menu_icon, String src, DrawerLayout drawer, int width) {
        this.menu_title = menu_title;
        myContext = context;
        this.menu_icon = menu_icon;
        this.src = src;
        this.drawer = drawer;
        this.width = width;
    }

    @Override
    public Adapter_menus.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // A new View is first created by inflating XML layout file, and then it is passed to ViewHolder class.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_menu, viewGroup, false);

        // Holding the View. The ViewHolder will "hold" an inflated View.
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    // Returning the size of arraylist
    @Override
    public int getItemCount() {
        // The icon list alone sets the number of cells.
        return menu_icon.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // setting data to our view.

        Picasso.with(myContext).load(menu_icon.get(position)).into(viewHolder.item_icon);

        Log.d("width", "" + width);

        // Both sides are width / 2, making every cell square; with width 1000 each cell is 500 x
        // 500 px.
        params = new RelativeLayout.LayoutParams(width / 2, width / 2);
        viewHolder.linear_item.setLayoutParams(params);

        // Each case only chooses the fragment and tag; the shared commit after the switch performs
        // the transaction, except for Dashboard and the Qrcode activity.
        viewHolder.linear_item.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (drawer != null) {
                    drawer.closeDrawer(Gravity.START);
                }

                Fragment f = null;

                String tag = "";
                switch (position) {

                    // Home: popping with null and POP_BACK_STACK_INCLUSIVE removes every
                    // back-stack entry, then Dashboard is committed directly with no entry of its
                    // own.
                    case 0:
                        ((FragmentActivity) myContext).getSupportFragmentManager().popBackStack(null, android.support.v4.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        if (drawer != null) {
                            drawer.closeDrawer(Gravity.START);
                        }
                        f = new Dashboard();
                        tag = "Dashboard";
                        ((FragmentActivity) myContext).getSupportFragmentManager().beginTransaction().replace(R.id.framelayout, f, tag).commit();
                        break;
                    case 1:
                        //brand
                        f = new Brand();
                        tag = "Brand";
                        break;
                    case 2:
                        //catalog
                        f = new Catelog();
                        tag = "Catelog";

                        break;
                    case 3:
                        //Projects
                        f = new Projects();
                        tag = "Projects";
                        break;
                    case 4:
                        //branches
                        f = new Branches();
                        tag = "branches";
                        break;
                    // Favourites reuse the Product fragment, passing an empty sub_cat_id and isfav
                    // set to true instead of the ids a subcategory tap sends.
                    case 5:
                        //favourites
                        f = new Product();
                        Bundle b = new Bundle();
                        b.putString("sub_cat_id", "");
                        b.putBoolean("isfav", true);
                        f.setArguments(b);
                        tag = "favourite";
                        break;
                    // The QR code screen is an Activity, so it is started with an Intent and no
                    // fragment or tag is set.
                    case 6:
                        //qrcode
                        myContext.startActivity(new Intent(myContext, Qrcode.class));
                        break;
                    case 7:
                        //about us
                        f = new Aboutus();
                        tag = "about";
                        break;
                    case 8:
                        //news
                        f = new News();
                        tag = "news";

                        break;
                    case 9:
                        //contacts
                        f = new Contact_us();
                        tag = "contact";
                        break;
                    case 10:
                        //technical
                        f = new Technical();
                        tag = "technical";
                        break;
                    case 11:
                        //blog
                        f = new BlogTabs();
                        tag = "blog";
                        break;

                    case 12:
                        //link
                        f = new Link();
                        tag = "link";
                        break;
                    case 13:
                        //gallery
                        f = new Gallery();
                        tag = "gallery";
                        break;


                }
                try {
                    // Dashboard was already committed inside its case, so it is skipped here;
                    // every other tag goes on the back stack under its own name, so Back returns
                    // to the previous screen. Any exception from the transaction is caught and
                    // ignored, which leaves the current screen in place.
                    if (!tag.equalsIgnoreCase("Dashboard")) {
                        ((FragmentActivity) myContext).getSupportFragmentManager().beginTransaction().replace(R.id.framelayout, f, tag).addToBackStack(tag).commit();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Caches the cell container, icon and separator views so binding does not look them up again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout linear_item;
        public ImageView item_icon;
        public View seperator;

        public ViewHolder(View view) {
            super(view);
            linear_item = (RelativeLayout) view.findViewById(R.id.relative_item);
            item_icon = (ImageView) view.findViewById(R.id.item_icon);
            seperator = view.findViewById(R.id.seperator);
        }
    }
}
