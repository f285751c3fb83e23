/*
 * Shows a single static attributes image under an upper-cased Futura title, picking a landscape or
 * portrait drawable from the current orientation. The choice is made once in onCreateView through
 * Accessibility.get_orientation and again in onConfigurationChanged, which swaps the drawable
 * without rebuilding the view. Both paths must use the same pair of drawables. It also turns the
 * activity's shared imgnav icon into a back arrow.
 */
package com.api.optus.Fragment;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.api.optus.R;
import com.api.optus.Utilities.Accessibility;

public class Attributes extends Fragment {
    ImageView img_attributes,imgnav;
    Toolbar toolbar;
    TextView txt_title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_attributes, container, false);
        toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        txt_title = (TextView) rootView.findViewById(R.id.txt_title);
        txt_title.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/futura_bt.ttf"));
        txt_title.setText(txt_title.getText().toString().toUpperCase());
        img_attributes = (ImageView) rootView.findViewById(R.id.img_attributes);
        imgnav = (ImageView) getActivity().findViewById(R.id.imgnav);
        imgnav.setImageResource(R.mipmap.ic_action_back);
        // Any orientation other than landscape, including an undefined one, falls through to the
        // portrait drawable.
        if (Accessibility.get_orientation(getActivity()) == Configuration.ORIENTATION_LANDSCAPE) {
            img_attributes.setBackgroundResource(R.drawable.attributes_land);
        } else {
            img_attributes.setBackgroundResource(R.drawable.attributes);
        }
        return rootView;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            img_attributes.setBackgroundResource(R.drawable.attributes_land);
        } else {
            img_attributes.setBackgroundResource(R.drawable.attributes);
        }
    }
}
