/*
 * Home screen that shows an image slider built from locally stored slider rows and restarts the
 * refresh of every cached data set each time it resumes. onCreateView binds the slider and the
 * database connection, makes the shared toolbar visible, reads the slider rows and adds one image
 * slide per row before constructing GetSlider. onResume then starts the loaders for brands,
 * categories, sub-categories, products, catalogue, states, cities, branches, news, gallery and
 * blog. Slider clicks and page scrolls are received but ignored, and page selection is only
 * logged.
 */
package com.api.optus.Fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.api.optus.Model.GetBlog;
import com.api.optus.Model.GetBranches;
import com.api.optus.Model.GetBrand;
import com.api.optus.Model.GetCategory;
import com.api.optus.Model.GetCatelog;
import com.api.optus.Model.GetCity;
import com.api.optus.Model.GetGallery;
import com.api.optus.Model.GetNews;
import com.api.optus.Model.GetProducts;
import com.api.optus.Model.GetSlider;
import com.api.optus.Model.GetState;
import com.api.optus.Model.GetSubCategory;
import com.api.optus.R;
import com.api.optus.Utilities.Accessibility;
import com.api.optus.Utilities.DBConnect;
import com.api.optus.Utilities.Pojo;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

import java.util.List;

public class Dashboard extends Fragment implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {
    /**
     * This is assigned in bind, so bind must run before the slider query in onCreateView uses it.
     */
    DBConnect dbConnect;
    List<Pojo> list_slider;
    ImageView imgnav;
    SliderLayout slider_layout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dashboard, container, false);
        bind(rootView);
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        // The home screen turns the activity's toolbar back on every time its view is created,
        // whatever state an earlier screen left it in.
        toolbar.setVisibility(View.VISIBLE);

        // Only rows with status '0' become slides. The table name and this query are both passed
        // to Get_Records.
        String qry_slider = "select *from slider where status = '0'";
        Log.d("qry_slider", qry_slider);
        list_slider = dbConnect.Get_Records("slider", qry_slider);
        Log.d("slider_count", "" + list_slider.size());
        // Zero rows leave the slider with no slides, and the slider settings inside the loop are
        // then never applied.
        for (int i = 0; i < list_slider.size(); i++) {
            DefaultSliderView textSliderView = new DefaultSliderView(getActivity());
            Log.d("url_slider", "http://slider-host.example/media/products/homescreen_slider/" + list_slider.get(i).getSl_img());

            textSliderView
                    .image("http://slider-host.example/media/products/homescreen_slider/" + list_slider.get(i).getSl_img())
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(this);

            //add your extra information
            textSliderView.bundle(new Bundle());
            // The image name is stored under the key "extra" in the slide's bundle. It is the only
            // data attached to a slide for a click handler to read.
            textSliderView.getBundle()
                    .putString("extra", list_slider.get(i).getSl_img());

            slider_layout.addSlider(textSliderView);
            // These settings run on every pass of the loop with identical values, so the end state
            // matches setting them once after the first slide is added.
            slider_layout.setPresetTransformer(SliderLayout.Transformer.Accordion);
            slider_layout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            slider_layout.setCustomAnimation(new DescriptionAnimation());
            slider_layout.setDuration(5000);
            slider_layout.addOnPageChangeListener(this);
        }


        // GetSlider is only constructed here, without call(). The slides above come from rows that
        // were already in the database when the view was created.
        new GetSlider(getActivity());

        return rootView;
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        Log.d("Slider Demo", "Page Changed: " + position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

	@Override
	public void onResume() {
		super.onResume();
        // This runs after onCreateView on first display and again on every return to the screen,
        // so all the loaders below restart each time. GetSlider, GetState and GetCity are only
        // constructed, while the others also get call().
        new GetSlider(getActivity());
        new GetBrand(getActivity()).call();
        new GetCategory(getActivity()).call();
        new GetSubCategory(getActivity()).call();
        new GetProducts(getActivity()).call();
        new GetCatelog(getActivity()).call();
        new GetState(getActivity());
        new GetCity(getActivity());
        new GetBranches(getActivity()).call();
        new GetNews(getActivity()).call();
        new GetGallery(getActivity()).call();
        new GetBlog(getActivity()).call();
	}

    private void bind(View rootView) {
        // On phones the home screen shows the drawer icon, where the other screens set a back
        // icon. Tablets leave imgnav untouched.
        if(!Accessibility.is_tablet(getActivity())) {
            imgnav = (ImageView) getActivity().findViewById(R.id.imgnav);
            imgnav.setImageResource(R.mipmap.ic_action_drawer);
        }
        dbConnect = Accessibility.getDbConnect(getActivity());
        slider_layout = (SliderLayout) rootView.findViewById(R.id.slider);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
