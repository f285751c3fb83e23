/*
 * Standalone image preview. When created, it builds a full-screen, non-cancelable dialog, reads an
 * imagepath argument, loads that catalog image into the dialog with Picasso and shows it. The
 * fragment has no view of its own. The dialog's close button both dismisses the dialog and pops
 * this fragment off the back stack.
 */
package com.api.optus.Fragment;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.api.optus.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class Product_Preview extends Fragment implements View.OnClickListener {
    ImageView img_preview, img_close;
    Dialog previewDialog;
    String imagepath="";
    /**
     * Kept in a field because Picasso holds its Target only weakly.
     */
    Target previewTarget;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs in onCreate, so the dialog appears as soon as the fragment is added.
        previewDialog = new Dialog(getActivity(),android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        previewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        previewDialog.setCancelable(false);
        previewDialog.setContentView(R.layout.product_preview);
        img_preview=(ImageView)previewDialog.findViewById(R.id.img_preview);
        img_close=(ImageView)previewDialog.findViewById(R.id.img_close);
        imagepath=getArguments().getString("imagepath");
        // Only spaces are percent-encoded, so "Oak Grey/p1.jpg" becomes "Oak%20Grey/p1.jpg".
        String q= imagepath.replace(" ", "%20");
        Picasso.with(getActivity()).load("http://catalog.example/products/product/"+q).into(previewTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                img_preview.setImageBitmap(bitmap);
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        });
        previewDialog.show();
        img_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_close:
                previewDialog.dismiss();
                // Popping after the dismiss removes the now invisible fragment, so back navigation
                // returns to the previous screen.
                getActivity().getSupportFragmentManager().popBackStack();
                break;
        }
    }
}
