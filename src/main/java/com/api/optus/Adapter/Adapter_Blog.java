/*
 * Shows blog entries as a title, a short description and a long description. The ViewHolder looks
 * up the three TextViews once for each inflated item_blog view, and onBindViewHolder fills them
 * from the Pojo at the bound position.
 */
package com.api.optus.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.api.optus.R;
import com.api.optus.Utilities.Pojo;

import java.io.File;
import java.util.List;

public class Adapter_Blog extends RecyclerView.Adapter<Adapter_Blog.ViewHolder> {

    Context myContext;
    File file;
    FrameLayout.LayoutParams params;


    /**
     * Read directly by binding and by getItemCount, so changes to this list appear only after the
     * adapter is notified.
     */
    List<Pojo> list_blog;
    Boolean isfileexist = false;

    public Adapter_Blog(Context context, List<Pojo> list_blog) {
        this.myContext = context;
        this.list_blog = list_blog;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_blog, parent, false);

        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txt_blog_title;
        public TextView txt_blog_sdesc;
        public TextView txt_blog_ldesc;


        public ViewHolder(View view) {
            super(view);

            txt_blog_title = (TextView) view.findViewById(R.id.txt_blog_title);
            txt_blog_sdesc = (TextView) view.findViewById(R.id.txt_blog_sdesc);
            txt_blog_ldesc = (TextView) view.findViewById(R.id.txt_blog_ldesc);

        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // The title and short description are set as plain text.
        viewHolder.txt_blog_title.setText(list_blog.get(position).getBl_title());
        viewHolder.txt_blog_sdesc.setText(list_blog.get(position).getBl_sdesc());
        // Only the long description goes through Html.fromHtml, so its markup is rendered rather
        // than shown as tags.
        viewHolder.txt_blog_ldesc.setText(Html.fromHtml(list_blog.get(position).getBl_ldesc()));

    }

    @Override
    public int getItemCount() {
        // There is one row per Pojo in the list.
        return list_blog.size();
    }
}
