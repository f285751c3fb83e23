/*
 * Binds project entries to cards sized to a quarter of the screen height. Each card shows the
 * project image, loaded through Picasso at half the screen width, and the project name in upper
 * case in a Futura asset font. This adapter sets no click handlers, so the cards only display. The
 * image name is read once per bind into proj_img and reused for the local path, the logged URLs
 * and the network load.
 */
package com.api.optus.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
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

public class Adapter_Projects extends RecyclerView.Adapter<Adapter_Projects.ViewHolder> {
    List<Pojo> list_projects;
    FrameLayout.LayoutParams params;
    Context myContext;
    File file;
    Boolean isfileexist = false;

    public Adapter_Projects(Context context, List<Pojo> list_projects) {
        this.myContext = context;
        this.list_projects = list_projects;
    }

    @Override
    public Adapter_Projects.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_project, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final Adapter_Projects.ViewHolder viewHolder, final int position) {
        // Worked numbers: on a 1920 by 1080 px screen, cards are 480 px tall and images are
        // decoded 540 px wide, with height 0 keeping the aspect ratio.
        int height = Accessibility.get_screen_height(myContext), width = Accessibility.get_screen_width(myContext);
        params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height / 4);
        // The four margins come from dimension resources in pixels, so they scale with screen
        // density, unlike raw pixel values.
        params.topMargin = myContext.getResources().getDimensionPixelSize(R.dimen.topmargin_less);
        params.bottomMargin = myContext.getResources().getDimensionPixelSize(R.dimen.bottommargin_less);
        params.leftMargin = myContext.getResources().getDimensionPixelSize(R.dimen.leftmargin_less);
        params.rightMargin = myContext.getResources().getDimensionPixelSize(R.dimen.rightmargin_less);
        String proj_img = list_projects.get(position).getProj_img();
        Log.d("filepath", ":" + Accessibility.get_external_storage() + "/Catalog/Project/" + proj_img);
        Log.d("image_url_download", "http://catalog.example/store/products/project/" + proj_img);
        file = new File(Accessibility.get_external_storage() + "/Catalog/Project/" + proj_img);
        isfileexist = file.exists();

        Log.d("image_url", "http://catalog.example/store/products/project/" + proj_img);
        // The logs and the file path above run even when proj_img is null, producing text that
        // ends in "null"; only the image load depends on this check.
        if (proj_img != null) {
            Picasso.with(myContext).load("http://catalog.example/store/products/project/" + proj_img).resize(width / 2, 0).placeholder(R.drawable.progress_animation).error(R.drawable.noimage).into(viewHolder.img_project);
        } else {
            // Cancelling first stops an earlier request for this recycled holder from later
            // replacing the noimage drawable.
            Picasso.with(myContext).cancelRequest(viewHolder.img_project);
            viewHolder.img_project.setImageResource(R.drawable.noimage);
        }

        viewHolder.linear_item.setLayoutParams(params);
        // The project name must be non-null, or toUpperCase throws.
        viewHolder.txt_project_name.setText(list_projects.get(position).getProj_name().toUpperCase());
        // A fresh Typeface is created from the asset on every bind.
        viewHolder.txt_project_name.setTypeface(Typeface.createFromAsset(myContext.getAssets(), "fonts/futura_bt.ttf"));
    }

    @Override
    public int getItemCount() {
        return list_projects.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout linear_item;
        public TextView txt_project_name;
        public ImageView img_project;

        public ViewHolder(View view) {
            super(view);
            linear_item = (LinearLayout) view.findViewById(R.id.linear_item);
            txt_project_name = (TextView) view.findViewById(R.id.txt_project_name);
            // The layout id is img_projects, plural, while the field is img_project, so a renamed
            // layout id must be matched here.
            img_project = (ImageView) view.findViewById(R.id.img_projects);
        }
    }
}
