/*
 * Shows branch offices as a list of contact cards. Each item_branches view is inflated once, and
 * its ViewHolder looks up the TextViews for the branch fields. onBindViewHolder copies the name,
 * address, phone number, contact person, email and web address from the Pojo at the bound
 * position. It then applies the same font from assets to each of those six fields, with the name
 * in bold.
 */
package com.api.optus.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.api.optus.R;
import com.api.optus.Utilities.Pojo;

import java.util.List;

public class Adapter_Branches extends RecyclerView.Adapter<Adapter_Branches.ViewHolder> {

    Context myContext;

    RelativeLayout.LayoutParams params;

    /**
     * Holds the branch records; getItemCount returns its size and binding reads it by position.
     */
    List<Pojo> branches;
    String qry;


    public Adapter_Branches(Context context, List<Pojo> branches) {
        this.myContext = context;
        this.branches = branches;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_branches, parent, false);

        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    /**
     * Caches the text views of one inflated row, so binding does not need to search the view tree
     * again when a row is recycled.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txt_branch_name;
        public TextView txt_branch_address;
        public TextView txt_branch_number;
        public TextView txt_branch_contact_person;
        public TextView txt_branch_email;
        public TextView txt_branch_web_url;
        public TextView txt_branch_state;
        public TextView txt_branch_city;


        /**
         * Each findViewById needs a matching id in item_branches, or the field stays null and the
         * later setText throws.
         */
        public ViewHolder(View view) {
            super(view);

            txt_branch_name = (TextView) view.findViewById(R.id.txt_branch_name);
            txt_branch_address = (TextView) view.findViewById(R.id.txt_branch_address);
            txt_branch_number = (TextView) view.findViewById(R.id.txt_branch_number);
            txt_branch_contact_person = (TextView) view.findViewById(R.id.txt_branch_contact_person);
            txt_branch_email = (TextView) view.findViewById(R.id.txt_branch_email);
            txt_branch_web_url = (TextView) view.findViewById(R.id.txt_branch_web_url);
            txt_branch_state = (TextView) view.findViewById(R.id.txt_branch_state);
            txt_branch_city = (TextView) view.findViewById(R.id.txt_branch_city);


        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        // Each field is overwritten on every bind, so a recycled row never keeps a previous
        // branch's text.
        viewHolder.txt_branch_name.setText(branches.get(position).getB_name());
        viewHolder.txt_branch_address.setText(branches.get(position).getB_address());
        viewHolder.txt_branch_number.setText(branches.get(position).getB_number());
        viewHolder.txt_branch_contact_person.setText(branches.get(position).getB_cpname());
        viewHolder.txt_branch_email.setText(branches.get(position).getB_email());
        viewHolder.txt_branch_web_url.setText(branches.get(position).getB_weburl());
        // Passing Typeface.BOLD with the asset font makes Android synthesise bold when the font
        // file has no bold face.
        viewHolder.txt_branch_name.setTypeface(Typeface.createFromAsset(myContext.getAssets(), "fonts/futura_bt.ttf"), Typeface.BOLD);
        // Each call creates a new Typeface from the asset file, so one bind loads the font six
        // times.
        viewHolder.txt_branch_address.setTypeface(Typeface.createFromAsset(myContext.getAssets(), "fonts/futura_bt.ttf"));
        viewHolder.txt_branch_number.setTypeface(Typeface.createFromAsset(myContext.getAssets(), "fonts/futura_bt.ttf"));
        viewHolder.txt_branch_contact_person.setTypeface(Typeface.createFromAsset(myContext.getAssets(), "fonts/futura_bt.ttf"));
        viewHolder.txt_branch_email.setTypeface(Typeface.createFromAsset(myContext.getAssets(), "fonts/futura_bt.ttf"));
        viewHolder.txt_branch_web_url.setTypeface(Typeface.createFromAsset(myContext.getAssets(), "fonts/futura_bt.ttf"));

    }

    @Override
    public int getItemCount() {
        // The row count is taken from the list as it is at the time of the call.
        return branches.size();
    }
}
