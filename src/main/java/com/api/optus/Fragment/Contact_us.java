/*
 * Builds the contact screen and routes its submit button back to this fragment as the click
 * listener. onCreateView binds the views, upper-cases the layout's title, picks the portrait or
 * landscape background from the current orientation and registers the listener.
 * onConfigurationChanged makes the same background choice again later. The four field texts are
 * read at click time, not when the view is created. The activity's navigation image is changed
 * only on non-tablet devices.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.api.optus.Model.Send_Contact;
import com.api.optus.R;
import com.api.optus.Utilities.Accessibility;

/**
 * Contact screen whose background image follows the screen orientation. Its form hands the
 * address, mobile number, fax and e-mail to Send_Contact.
 */
public class Contact_us extends Fragment implements View.OnClickListener {

    ImageView imgnav;
    TextView txt_title;
    ImageView img_contact_back;
    EditText et_address, et_mobile_no, et_fax, et_email;
    Button btn_submit;
    Toolbar toolbar;
    boolean should_proceed = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_contact_us, container, false);
        toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        bind(rootview);
        txt_title.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/futura_bt.ttf"));
        txt_title.setText(txt_title.getText().toString().toUpperCase());
        // This uses the same mapping as onConfigurationChanged: landscape gets contact_back_land,
        // and every other orientation value gets contact_back.
        int orientation = Accessibility.get_orientation(getActivity());
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            img_contact_back.setBackgroundResource(R.drawable.contact_back_land);
        } else {
            img_contact_back.setBackgroundResource(R.drawable.contact_back);
        }
        btn_submit.setOnClickListener(this);

        return rootview;
    }

    private void bind(View rootview) {
        // On tablets imgnav is neither looked up nor changed, so the field stays null there.
        if(!Accessibility.is_tablet(getActivity())) {
            imgnav = (ImageView) getActivity().findViewById(R.id.imgnav);
            imgnav.setImageResource(R.mipmap.ic_action_back);
        }
        txt_title = (TextView) rootview.findViewById(R.id.txt_title);
        img_contact_back = (ImageView) rootview.findViewById(R.id.img_contact_back);
        et_address = (EditText) rootview.findViewById(R.id.et_address);
        et_mobile_no = (EditText) rootview.findViewById(R.id.et_mobile_no);
        et_fax = (EditText) rootview.findViewById(R.id.et_fax);
        et_email = (EditText) rootview.findViewById(R.id.et_email);
        btn_submit = (Button) rootview.findViewById(R.id.btn_submit);
    }

    @Override
    public void onClick(View v) {
        // Only btn_submit has this listener registered, so the switch has a single case, and any
        // other id does nothing.
        switch (v.getId()) {
            case R.id.btn_submit:
                // The texts are taken as currently typed, in the order address, mobile, fax,
                // e-mail, which has to match Send_Contact's parameter order. An untouched field
                // gives an empty string.
                new Send_Contact(getActivity(), et_address.getText().toString(), et_mobile_no.getText().toString(),
                        et_fax.getText().toString(), et_email.getText().toString());
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // This keeps the background in step with rotation when the fragment gets this callback
        // instead of being recreated.
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            img_contact_back.setBackgroundResource(R.drawable.contact_back_land);
        } else {
            img_contact_back.setBackgroundResource(R.drawable.contact_back);
        }
    }
}
