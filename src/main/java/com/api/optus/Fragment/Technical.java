/*
 * Shows a fixed sequence of seven images one at a time, with previous and next arrows and a title.
 * The shared position field indexes both the image array and the title array. onClick moves
 * position by one, shows the matching entries and hides whichever arrow would step outside 0 to 6.
 * bind must run before the font and listeners are set, since it fills the view fields, and
 * onResume reloads the image for the current position.
 */
package com.api.optus.Fragment;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.api.optus.R;
import com.api.optus.Utilities.Accessibility;
import com.api.optus.Utilities.BitmapTransform;
import com.squareup.picasso.Picasso;

public class Technical extends Fragment implements View.OnClickListener
{

    Toolbar toolbar;
    ImageView imgnav;
    ImageView img_next, img_prev, img_technical;
    TextView txt_title;
    int MAX_WIDTH = 2560;
    int MAX_HEIGHT = 1440;
    int size = (int) Math.ceil(Math.sqrt(MAX_WIDTH * MAX_HEIGHT));
    /**
     * Parallel with tech_name: the same index picks an image and its title, so both arrays must
     * keep the same length of seven.
     */
    int[] technicals = {R.drawable.technical_back, R.drawable.attributes, R.drawable.cert1, R.drawable.cert2, R.drawable.cert3, R.drawable.cert4, R.drawable.technical_logo};
    /**
     * Entries 3 to 6 are empty, so the title goes blank while paging through the later images.
     */
    String[] tech_name = {"TECHNICAL", "ATTRIBUTES", "CERTIFICATES", "", "", "", ""};
    /**
     * Starts at 0, which is why bind hides the previous arrow.
     */
    int position = 0;

    public Technical()
    {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_technical, container, false);
        bind(rootView);
        txt_title.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/futura_bt.ttf"));
        img_next.setOnClickListener(this);
        img_prev.setOnClickListener(this);
        return rootView;
    }

    private void bind(View rootView)
    {
        // On phones the navigation icon, found in the activity's layout rather than this
        // fragment's, is switched to a back arrow.
        if (!Accessibility.is_tablet(getActivity()))
        {
            imgnav = (ImageView) getActivity().findViewById(R.id.imgnav);
            imgnav.setImageResource(R.mipmap.ic_action_back);
        }
        txt_title = (TextView) rootView.findViewById(R.id.txt_title);
        toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        img_technical = (ImageView) rootView.findViewById(R.id.img_technical);
        img_next = (ImageView) rootView.findViewById(R.id.img_next);
        img_prev = (ImageView) rootView.findViewById(R.id.img_prev);
        img_prev.setVisibility(View.GONE);


    }


    @Override
    public void onResume()
    {
        super.onResume();
        // position is a field, so a resumed fragment shows the image last paged to rather than the
        // first.
        img_technical.setImageResource(technicals[position]);
    }

    private void load_background(int rid, int MAX_WIDTH, int MAX_HEIGHT, int size)
    {
        int size1 = (int) Math.ceil(Math.sqrt(4096 * 4096));
        Log.d("rid", rid + "");

        Picasso
                .with(getActivity()).load(rid)
                .resize(size1, size1)
                .transform(new BitmapTransform(4096, 4096))
                .skipMemoryCache()
                .placeholder(rid)
                .config(Bitmap.Config.RGB_565)
                .error(rid).into(img_technical);

    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.img_prev:
                position--;
                img_technical.setImageResource(technicals[position]);
                txt_title.setText(tech_name[position]);
                break;
            case R.id.img_next:
                position++;
                img_technical.setImageResource(technicals[position]);
                txt_title.setText(tech_name[position]);
                break;
        }
        // Arrow visibility follows the new position. From 5, next gives 6: both arrows are shown
        // here, then next is hidden below, so position never passes 6 or drops below 0.
        if (position == 0)
            img_prev.setVisibility(View.GONE);
        else
        {
            img_prev.setVisibility(View.VISIBLE);
            img_next.setVisibility(View.VISIBLE);
        }

        if (position == 6)
            img_next.setVisibility(View.GONE);

    }
}
