/*
 * Shows subcategory entries in a staggered grid where every fifth item, starting at position 0,
 * spans the full width and the rest take one column each. getItemViewType picks the type from the
 * position, and onCreateViewHolder turns a full-width type into a full-span cell. onBindViewHolder
 * loads the remote image at the matching width, sets the upper-cased title and wires a click. The
 * click shows a Product fragment carrying the tapped item's ids in R.id.framelayout, so the
 * context passed in must be a FragmentActivity.
 */
package com.api.optus.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.api.optus.Fragment.Product;
import com.api.optus.R;
import com.api.optus.Utilities.Accessibility;
import com.api.optus.Utilities.Pojo;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class Adapter_SubCategory extends RecyclerView.Adapter<Adapter_SubCategory.ViewHolder> {
    Context myContext;
    List<Pojo> list_subcategory;
    File file;
    FrameLayout.LayoutParams params;
    Boolean isfileexist;
    String[] values;
    String scode;
    String[] color = {"#E6EEEEEE", "#E6E0E0E0", "#E6BDBDBD", "#E69E9E9E", "#E6757575", "#E6616161", "#E6424242"};
    List<Integer> list_icon;
    String src = "", sname = "", simage = "",image_path="",qry="";
    private static final int TYPE_FULL = 0;
    private static final int TYPE_HALF = 1;
    private static final int TYPE_QUARTER = 2;

    public Adapter_SubCategory(Context context, List<Pojo> list_subcategory) {
        myContext = context;
        this.list_subcategory = list_subcategory;
    }


    // The onCreateViewHolder method is called when the RecyclerView needs a new View to display for an item.
    @Override
    public Adapter_SubCategory.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        // A new View is first created by inflating XML layout file, and then it is passed to ViewHolder class.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subcategory, parent, false);

        // Deferred to the first pre-draw, after the RecyclerView has laid the view out; the
        // listener removes itself, so it runs once per created view.
        v.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {

                ViewGroup.LayoutParams lp = v.getLayoutParams();
                // Only a staggered grid has per-cell full-span params; under any other layout
                // manager the view is left unchanged.
                if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                    StaggeredGridLayoutManager.LayoutParams sglp = (StaggeredGridLayoutManager.LayoutParams) lp;
                    switch (viewType) {
                        case TYPE_FULL:
                            sglp.setFullSpan(true);
                            break;
                        default:
                            break;
                    }
                    // Reassigning the params and invalidating span assignments makes the manager
                    // recompute columns for the full-width cell.
                    v.setLayoutParams(sglp);
                    StaggeredGridLayoutManager lm = (StaggeredGridLayoutManager) ((RecyclerView) parent)
                            .getLayoutManager();
                    lm.invalidateSpanAssignments();
                }
                v.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });

        // Holding the View. The ViewHolder will "hold" an inflated View.
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    // Returning the size of arraylist
    @Override
    public int getItemCount() {
        return list_subcategory.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // setting data to our view.

        sname = list_subcategory.get(position).getSname();
        simage = list_subcategory.get(position).getSimage();
        scode = list_subcategory.get(position).getSshortcode();

        // Image path is subcategory name, a slash, then image file name; spaces become %20 below,
        // so a name like 'Wall Tiles' forms 'Wall%20Tiles/...' in the URL.
        image_path =  sname + "/" + simage;

        // Decode width matches the cell: the full screen width for positions that are multiples of
        // 5, half of it otherwise, e.g. 540 px on a 1080 px screen.
        int width = Accessibility.get_screen_width(myContext) / 2;
        if (position % 5 == 0) {
            width = Accessibility.get_screen_width(myContext);
        }else{
            Log.d("filepath", ":" + Accessibility.get_external_storage() + "/Optus/SubCategory/"+ simage);
        }
        file = new File(Accessibility.get_external_storage() + "/Optus/SubCategory/"+
                simage);

        if(list_subcategory.get(position).getSimage()!=null)
        {
            String q=image_path.replace(" ", "%20");
            // Height 0 lets Picasso scale to the given width while keeping the aspect ratio; the
            // progress drawable shows while loading and noimage on any load error.
            Picasso.with(myContext).load("http://catalog.example/media/products/sub_subcategory/"+ q).resize(width,0).placeholder(R.drawable.progress_animation).error(R.drawable.noimage).into(viewHolder.item_textureicon);
            Log.d("image_url_download","http://catalog.example/media/products/sub_subcategory/"+ q);

        }else{
            // Cancelling first stops a load started when this recycled holder showed another item
            // from later replacing the noimage drawable.
            Picasso.with(myContext).cancelRequest(viewHolder.item_textureicon);
            viewHolder.item_textureicon.setImageResource(R.drawable.noimage);
        }

        viewHolder.item_texturetitle.setText(sname.toUpperCase());


        viewHolder.item_texturetitle.setTextColor(Color.parseColor("#573711"));
        viewHolder.item_texturetitle.setTypeface(Typeface.createFromAsset(myContext.getAssets(), "fonts/futura_bt_bold.ttf"), Typeface.BOLD);

        // The listener captures this bind's position and reads the item from the list when tapped,
        // not the shared sname and scode fields, which later binds overwrite.
        viewHolder.linear_item.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Product fragment
                Fragment f=new Product();
                Bundle b=new Bundle();

                b.putString("cat_id",list_subcategory.get(position).getBrand_id());
                b.putString("sub_cat_id",list_subcategory.get(position).getCid());
                b.putString("ssub_id",list_subcategory.get(position).getSid());
                b.putString("sub_name",list_subcategory.get(position).getSname());

                // Keys sent to Product are cat_id (brand id), sub_cat_id (cid), ssub_id (sid) and
                // sub_name; the transaction records a 'Product' back-stack entry so Back returns
                // to this grid.
                f.setArguments(b);

                ((FragmentActivity)myContext).getSupportFragmentManager().beginTransaction()
                        .replace(R.id.framelayout, f, "Product").addToBackStack("Product").commit();

            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0, 5, 10 and so on give TYPE_FULL and all others TYPE_HALF; holders are reused
        // only within a view type, so a full-span holder is never rebound to a half-width
        // position.
        return position % 5 == 0 ? TYPE_FULL : TYPE_HALF;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout linear_item;
        public TextView item_texturetitle, item_texturecode, item_textureshortdesc;
        public ImageView item_favourite, item_textureicon;

        public ViewHolder(View view) {
            super(view);
            linear_item = (RelativeLayout) view.findViewById(R.id.relative_item);
            item_texturetitle = (TextView) view.findViewById(R.id.item_texturetitle);
            item_texturecode = (TextView) view.findViewById(R.id.item_texturecode);
            item_textureshortdesc = (TextView) view.findViewById(R.id.item_textureshortdesc);
            item_favourite = (ImageView) view.findViewById(R.id.item_favourite);
            item_textureicon = (ImageView) view.findViewById(R.id.item_textureicon);
        }
    }
}
