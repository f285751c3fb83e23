/*
 * Shows the blog as swipeable tabs, one page for each row of the local blog table. onCreateView
 * starts GetBlog, binds the views and reads the blog rows. It then attaches a TabsPagerAdapter
 * whose page count and page ids both come from list_blog, so that field must be filled before the
 * pager asks for pages. Each page is a Blog fragment that receives its row's id under "b_id".
 * Pages are rebuilt whenever the adapter is notified, because getItemPosition never reports a page
 * as kept.
 */
package com.api.optus.Fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.api.optus.Model.GetBlog;
import com.api.optus.R;
import com.api.optus.Utilities.Accessibility;
import com.api.optus.Utilities.Pojo;

import java.util.ArrayList;
import java.util.List;

public class BlogTabs extends Fragment{
    List<Pojo> list_blog;
    TextView txt_title;
    private ViewPager viewPager;
    private TabsPagerAdapter mAdapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_blogtabs, container, false);
        new GetBlog(getActivity()).call();
        bind(rootView);
        txt_title.setText(txt_title.getText().toString().toUpperCase());
        txt_title.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),"fonts/futura_bt.ttf"));
        // Replaces the empty list made in bind; getCount and getItem both read this field, so the
        // pager shows exactly this many pages.
        list_blog = Accessibility.getDbConnect(getActivity()).Get_Records("blog", "");
        Log.d("list_blog_size", ""+ list_blog.size());
        mAdapter = new TabsPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position){
                Log.d("Viewpager_position", ""+ position);
            }
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2){}
            @Override
            public void onPageScrollStateChanged(int arg0){}
        });
        TabLayout tabLayout = (TabLayout)rootView.findViewById(R.id.tabs);
        // setupWithViewPager creates one tab for each pager page and takes each tab's label from
        // getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        return rootView;
    }
    public class TabsPagerAdapter extends FragmentStatePagerAdapter {
        public TabsPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public Fragment getItem(int index)
        {
            // Each requested index gets a new Blog whose arguments carry that row's id; for
            // example, index 0 gets the first row's bl_id.
            Fragment f = new Blog();
            Bundle bundle = new Bundle();
            bundle.putString("b_id", list_blog.get(index).getBl_id());
            f.setArguments(bundle);
            return f;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
        @Override
        public int getCount()
        {
            return list_blog.size();
        }
        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes notifyDataSetChanged drop and recreate every page, so
            // a changed list_blog is shown instead of old Blog pages being reused.
            return POSITION_NONE;
        }
    }

    public void bind(View rootView) {
        txt_title = (TextView) rootView.findViewById(R.id.txt_title);
        viewPager = (ViewPager) rootView.findViewById(R.id.managermainpager);
        list_blog = new ArrayList<>();
    }
    @Override
    public void onPause(){
        // mAdapter stays null when onCreateView never ran, so the notify is skipped in that case.
        if(mAdapter != null){
            mAdapter.notifyDataSetChanged();

        }
        super.onPause();
    }

}
