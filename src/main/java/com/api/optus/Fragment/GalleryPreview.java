/*
 * Shows one gallery image at full screen width, taking its address from the "imagepath" argument.
 * The caller has to supply that argument: getArguments() and the string are used directly, so a
 * missing bundle or key throws before anything loads. Picasso loads the image asynchronously,
 * showing an animated placeholder meanwhile and the noimage drawable if loading fails.
 */
package com.api.optus.Fragment;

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
import com.squareup.picasso.Picasso;

public class GalleryPreview extends Fragment {

    TextView txt_title;
    ImageView img_gallery_preview;
    ImageView imgnav;
    Toolbar toolbar;

    String imagepath = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_gallerypreview, container, false);
        toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        if(!Accessibility.is_tablet(getActivity())) {
            imgnav = (ImageView) getActivity().findViewById(R.id.imgnav);
            imgnav.setImageResource(R.mipmap.ic_action_back);
        }
        txt_title = (TextView) rootView.findViewById(R.id.txt_title);


        txt_title.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/futura_bt.ttf"));
        txt_title.setText(txt_title.getText().toString().toUpperCase());

        img_gallery_preview = (ImageView) rootView.findViewById(R.id.img_gallery_preview);

        imagepath = getArguments().getString("imagepath");
        Log.d("gallery_preview", imagepath);
        // Only spaces are percent-encoded, so "photos/my pic.jpg" becomes "photos/my%20pic.jpg".
        // Every other character passes through unchanged.
        String q= imagepath.replace(" ", "%20");
        // A target height of 0 lets Picasso scale the height to keep the image's aspect ratio at
        // the screen width.
        Picasso.with(getActivity()).load(q).resize(Accessibility.get_screen_width(getActivity()),0)
                .placeholder(R.drawable.progress_animation).error(R.drawable.noimage).into(img_gallery_preview);


        return rootView;
    }
}
