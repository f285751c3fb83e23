/*
 * Lists catalogues as cards that show either an image preview or, for PDF entries, the file name,
 * plus a download icon. Binding decides between the two layouts from the catalogue file name and
 * sets the upper-cased catalogue title. A tap on the download icon builds the file's path under
 * the Downloads folder and first checks with isInsideFolder that the path stays inside that
 * folder. If no readable local copy exists it starts DownloadFile with the remote URL, otherwise
 * it calls Accessibility.openfile.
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
import com.api.optus.Utilities.DownloadFile;
import com.api.optus.Utilities.Pojo;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class Adapter_Catelog extends RecyclerView.Adapter<Adapter_Catelog.ViewHolder> {

    Context myContext;
    File file;
    FrameLayout.LayoutParams params;


    List<Pojo> list_catelog;
    Boolean isfileexist = false;

    public Adapter_Catelog(Context context, List<Pojo> list_catelog) {
        this.myContext = context;
        this.list_catelog = list_catelog;


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_catelog, parent, false);

        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout linear_item;
        public TextView txt_catelog_name;
        public TextView txt_catelog_file;
        public ImageView img_catelog;
        public ImageView img_download;
        public ImageView img_pdf;


        public ViewHolder(View view) {
            super(view);
            linear_item = (LinearLayout) view.findViewById(R.id.linear_item);
            txt_catelog_name = (TextView) view.findViewById(R.id.txt_catelog_name);
            txt_catelog_file = (TextView) view.findViewById(R.id.txt_catelog_filename);
            img_catelog = (ImageView) view.findViewById(R.id.img_catelog);
            img_download = (ImageView) view.findViewById(R.id.img_download);
            img_pdf = (ImageView) view.findViewById(R.id.img_pdf);


        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // The file name is final so that the click listener created below can capture it.
        final String cat_file = list_catelog.get(position).getCatelog_file();
        // The card height is a quarter of the screen height, and the "_less" margin dimensions are
        // used.
        params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, Accessibility.get_screen_height(myContext) / 4);
        params.topMargin = myContext.getResources().getDimensionPixelSize(R.dimen.topmargin_less);
        params.bottomMargin = myContext.getResources().getDimensionPixelSize(R.dimen.bottommargin_less);
        params.leftMargin = myContext.getResources().getDimensionPixelSize(R.dimen.leftmargin_less);
        params.rightMargin = myContext.getResources().getDimensionPixelSize(R.dimen.rightmargin_less);

        // This is a case-sensitive substring test anywhere in the name. "guide.pdf" takes the
        // file-name branch, while "Guide.PDF" and a null name take the image branch.
        if (cat_file == null || !cat_file.contains("pdf")) {
            Log.d("filepath", ":" + Accessibility.get_external_storage() + "/Optus/Catelog/" + cat_file);
            Log.d("image_url_download", "http://vendor.example/shop/products/catlog/" + cat_file);
            file = new File(Accessibility.get_external_storage() + "/Optus/Catelog/" + cat_file);
            // Visibility and the file-name text are set in both branches because holders are
            // recycled; otherwise a row reused from a PDF entry would keep its image hidden.
            viewHolder.img_catelog.setVisibility(View.VISIBLE);
            viewHolder.txt_catelog_file.setText("");
            if (cat_file != null) {
                Picasso.with(myContext).load("http://vendor.example/shop/products/catlog/" + cat_file).resize(Accessibility.get_screen_width(myContext) / 2, 0).placeholder(R.drawable.progress_animation).error(R.drawable.noimage).into(viewHolder.img_catelog);
            } else {
                Picasso.with(myContext).cancelRequest(viewHolder.img_catelog);
                viewHolder.img_catelog.setImageResource(R.drawable.noimage);
            }
        } else {
            // PDF entries hide the preview and show the file name in its place.
            viewHolder.img_catelog.setVisibility(View.GONE);
            viewHolder.txt_catelog_file.setText(list_catelog.get(position).getCatelog_file());
        }
        viewHolder.linear_item.setLayoutParams(params);
        // getCatelog_name must be non-null, or toUpperCase throws.
        viewHolder.txt_catelog_name.setText(list_catelog.get(position).getCatelog_name().toUpperCase());
        viewHolder.txt_catelog_name.setTypeface(Typeface.createFromAsset(myContext.getAssets(), "fonts/futura_bt.ttf"));
        viewHolder.img_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("Clicked", "download");
                File downloads_dir = new File(Accessibility.get_external_storage() + "/Optus/Downloads");
                // The local copy is looked up by the same file name used in the remote URL.
                File file_catelog = new File(Accessibility.get_external_storage() + "/Optus/Downloads/" + cat_file);
                Log.d("File_Catelog", file_catelog.getAbsolutePath());
                // Because the file name comes from the data, a name like "../x.pdf" resolves
                // outside Downloads; in that case the click does nothing.
                if (!isInsideFolder(downloads_dir, file_catelog)) {
                    Log.d("File_Catelog", "outside downloads folder");
                    return;
                }
                // canRead is false both when the file is absent and when it cannot be read, and
                // both cases lead to a download.
                Boolean b = file_catelog.getAbsoluteFile().canRead();

                // Download the catalogue once, then open the local copy
                if (b == false) {
                    // DownloadFile receives the context and the file name, and execute is given
                    // the remote URL.
                    new DownloadFile(myContext, cat_file).execute("http://vendor.example/shop/products/catlog/" + cat_file);
                } else {
                    Accessibility.openfile(myContext, "http://vendor.example/shop/products/catlog/" + cat_file, cat_file);
                }
                Log.d("file.exists()", file_catelog.getAbsoluteFile().exists() + "");
            }
        });

    }

    /**
     * Canonical paths resolve "." and ".." segments before the comparison. The trailing separator
     * stops a sibling such as "Downloads2/x" from matching "Downloads", and the base folder itself
     * returns false. Any IOException while resolving is treated as outside.
     */
    private static boolean isInsideFolder(File base, File candidate) {
        try {
            String basePath = base.getCanonicalPath();
            String candidatePath = candidate.getCanonicalPath();
            return candidatePath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the catalogue list.
        return list_catelog.size();
    }
}
