/*
 * Shows a heading and a no-record label, both set in the Futura asset font. No records are read or
 * loaded, so everything else on the screen comes from the layout alone.
 */
package com.api.optus.Fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.api.optus.R;
import com.api.optus.Utilities.Accessibility;

public class Link extends Fragment {

    TextView txtnorecord, txt_title;
    ImageView imgnav;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_link, container, false);
        bind(rootView);
        txt_title.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/futura_bt.ttf"));
        // The heading text comes from the layout and is only upper-cased here.
        txt_title.setText(txt_title.getText().toString().toUpperCase());

        txtnorecord.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/futura_bt.ttf"), Typeface.BOLD);
        return rootView;
    }

    private void bind(View rootView) {
        // On phones the activity's navigation image becomes a back icon. Tablets keep whatever
        // icon it already shows.
        if(!Accessibility.is_tablet(getActivity())) {
            imgnav = (ImageView) getActivity().findViewById(R.id.imgnav);
            imgnav.setImageResource(R.mipmap.ic_action_back);
        }
        txt_title = (TextView) rootView.findViewById(R.id.txt_title);
        txtnorecord = (TextView) rootView.findViewById(R.id.txtnorecord);
    }

}
