/*
 * Shows one product: its name and code from the fragment arguments, and its image fetched with
 * Picasso from the catalog server at pro_name/pro_image. A star icon mirrors the fav column of the
 * product's database row. Clicking the image opens a full-screen preview dialog, whose close
 * button comes back through the same onClick. The star toggles fav, share writes the bitmap to a
 * file and sends it with ACTION_SEND, and download saves it as a JPEG under Optus/Downloads. All
 * three image loads reuse imagepath with the same space-to-%20 encoding.
 */
package com.api.optus.Fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.api.optus.R;
import com.api.optus.Utilities.Accessibility;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Product_Detail extends Fragment implements View.OnClickListener{
    ImageView img_texture,img_share,img_back,img_favourite,img_download,img_close,img_preview;
    TextView txt_sdesc,txt_code;
    Dialog previewDialog;
    /**
     * Picasso holds a Target only weakly, so each Target is kept in a field to stay reachable
     * until its image arrives.
     */
    Target previewTarget, downloadTarget, shareTarget;
    /**
     * imagepath is built once in onCreateView and reused by the preview, share and download paths.
     * The fields q and qry are shadowed by locals of the same names below.
     */
    String pid="",pname="",pimage="",psdetail="",pcode="",imagepath="",q="",qry="";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_product_detail, container, false);
        bind(rootview);
        ((Toolbar)getActivity().findViewById(R.id.toolbar)).setVisibility(View.GONE);
        pid=getArguments().getString("pro_id");
        pname=getArguments().getString("pro_name");
        pimage=getArguments().getString("pro_image");
        psdetail=getArguments().getString("short_desc");
        pcode=getArguments().getString("pro_code");
        File dir=new File(Accessibility.get_external_storage()+"/Optus");
        if(!dir.exists()){
            dir.mkdirs();
        }
        File dir1=new File(Accessibility.get_external_storage()+"/Optus/Downloads");
        if(!dir1.exists()){
            dir1.mkdirs();
        }
        // For example, pro_name "Oak Grey" and pro_image "p1.jpg" give "Oak Grey/p1.jpg", which is
        // requested as "Oak%20Grey/p1.jpg". Only spaces are encoded.
        imagepath=pname+"/"+pimage;
        txt_sdesc.setText(pname.toUpperCase());
        txt_sdesc.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),"fonts/futura_bt.ttf"));
        txt_code.setText(pcode.toUpperCase());
        txt_code.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),"fonts/futura_bt.ttf"));
        // Reads the shared static Accessibility.dbConnect directly rather than calling
        // getDbConnect, so it uses whatever connection that field holds. Any matching row means
        // the product is a favourite.
        qry="select *from product where pro_id='" + pid +"' and fav='1'";
        if(Accessibility.dbConnect.Get_Records("product",qry).size()>0) {
            img_favourite.setImageResource(R.drawable.rate_sel);
        }else {
            img_favourite.setImageResource(R.drawable.rate);
        }
        String q= imagepath.replace(" ", "%20");
        Picasso.with(getActivity()).load("http://catalog.example/products/product/"+q).into(img_texture);
        img_texture.setOnClickListener(this);
        img_favourite.setOnClickListener(this);
        img_download.setOnClickListener(this);
        img_share.setOnClickListener(this);
        img_back.setOnClickListener(this);
        return rootview;
    }

    private void bind(View rootview) {
        img_back=(ImageView)rootview.findViewById(R.id.img_back);
        img_favourite=(ImageView)rootview.findViewById(R.id.img_favourite);
        img_share=(ImageView)rootview.findViewById(R.id.img_share);
        img_texture=(ImageView)rootview.findViewById(R.id.img_texture);
        img_download=(ImageView)rootview.findViewById(R.id.img_download);
        txt_sdesc=(TextView)rootview.findViewById(R.id.txt_sdesc);
        txt_code=(TextView)rootview.findViewById(R.id.txt_code);
    }

    @Override
    public void onClick(View v) {
        Log.d("View_id", "" + v.getId());
        // Image, star, share, download and back are wired in onCreateView. img_close is wired only
        // once product_preview has built the dialog, so that case can arrive only while a preview
        // exists.
        switch (v.getId()){
            case R.id.img_texture:
                product_preview();
                break;
            case R.id.img_close:
                previewDialog.dismiss();
                break;
            case R.id.img_favourite: {
                // toggle the favourite flag of this product
                String qry="select *from product where pro_id='" + pid +"' and fav='0'";
                // A row with fav '0' becomes '1' and shows the selected star. In every other case,
                // including a missing row or any other fav value, fav is written as '0' and the
                // plain star is shown.
                if(Accessibility.dbConnect.Get_Records("product",qry).size()>0){
                    qry="update product set fav='1' where pro_id='" + pid +"'";
                    Accessibility.dbConnect.Update_Record("product",qry);
                    img_favourite.setImageResource(R.drawable.rate_sel);
                }else{
                    qry="update product set fav='0' where pro_id='" + pid +"'";
                    Accessibility.dbConnect.Update_Record("product",qry);
                    img_favourite.setImageResource(R.drawable.rate);
                }
                break;
            }
            case R.id.img_share: {
                String q= imagepath.replace(" ", "%20");
                shareOnSocialNetwork("http://catalog.example/products/product/"+q);
                break;
            }
            case R.id.img_download: {
                Log.d("Clicked","Download");
                String q= imagepath.replace(" ", "%20");
                Log.d("images_url","http://catalog.example/products/product/"+q);
                // Picasso decodes the image and it is re-encoded here, so the saved file is a JPEG
                // at quality 80 whatever the server sent, but it keeps the pro_image file name.
                Picasso.with(getActivity()).load("http://catalog.example/products/product/"+q).into(downloadTarget = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        Log.d("filepath", ":" + Accessibility.get_external_storage() + "/Optus/Downloads/" + pimage);
                        File folder = new File(Accessibility.get_external_storage() + "/Optus/Downloads");
                        File file = new File(Accessibility.get_external_storage() + "/Optus/Downloads/" + pimage);

                        try{
                            // A pro_image such as "../x.jpg" resolves outside Downloads, so the
                            // write is skipped and only logged.
                            if (!isInsideFolder(folder, file)) {
                                Log.e("IOException", "Invalid file name: " + pimage);
                                return;
                            }
                            // createNewFile returns false for an existing file and the stream then
                            // overwrites it, so downloading again replaces the earlier copy.
                            file.createNewFile();
                            FileOutputStream ostream = new FileOutputStream(file);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, ostream);
                            ostream.flush();
                            ostream.close();
                            Accessibility.info_alert(getActivity(), "File Saved Successfully", "File Path=" + Accessibility.get_external_storage() + "/Optus/Downloads/" + pimage);
                        } catch (IOException e) {
                            Log.e("IOException", e.getLocalizedMessage());
                        }
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {

                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                    }
                });
                break;
            }
            case R.id.img_back:
                getActivity().getSupportFragmentManager().popBackStack();
                break;
        }
    }

    private void product_preview() {
        // A new dialog is built on each image click. setCancelable(false) means the back key does
        // not close it, which leaves img_close as the way out.
        previewDialog = new Dialog(getActivity(),android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        previewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        previewDialog.setCancelable(false);
        previewDialog.setContentView(R.layout.product_preview);
        img_preview=(ImageView)previewDialog.findViewById(R.id.img_preview);
        img_close=(ImageView)previewDialog.findViewById(R.id.img_close);
        String q= imagepath.replace(" ", "%20");
        // The bitmap reaches img_preview only through previewTarget. The dialog is shown right
        // away and stays empty until the load completes.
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

    public void shareOnSocialNetwork(String url) {
        Picasso.with(getActivity()).load(url).into(shareTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                Uri bmpUri = getLocalBitmapUri(bitmap);
                if (bmpUri == null) {
                    return;
                }
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                shareIntent.setType("image/*");
                // Lets the receiving app read the FileProvider content URI; without this flag the
                // receiver cannot open the stream.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(shareIntent);
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }


        });
    }

    /**
     * Appending the separator stops a sibling such as ".../Downloads2/a.jpg" from passing as
     * inside ".../Downloads". Canonical paths also resolve "..".
     */
    private static boolean isInsideFolder(File folder, File file) throws IOException {
        String folderPath = folder.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(folderPath);
    }

    /**
     * Writes the bitmap as a PNG named with the current time in milliseconds inside the app's
     * external pictures folder, so each share gets a new file. Returns a FileProvider URI for that
     * file, or null when writing fails.
     */
    public Uri getLocalBitmapUri(Bitmap bmp) {
        Uri bmpUri = null;

        try {
            File file =  new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            // The authority must match the provider declared in the manifest: the package name
            // plus ".fileprovider".
            bmpUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }
}
