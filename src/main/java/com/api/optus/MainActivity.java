/*
 * Builds the app's main screen: a two-column menu grid beside a frame that hosts one content
 * fragment at a time, starting with Dashboard. On phones the grid sits in a sliding drawer; on
 * tablets it is a fixed pane one third of the screen wide. onCreate sets up the database, storage
 * folders and permissions, then computes the menu width into the shared width field.
 * populate_menus hands that width and the drawer to Adapter_menus. The nav button, back press and
 * configuration changes all read the same drawer, relative_menus and width state, and each
 * rotation recomputes the widths and rebuilds the adapter.
 */
package com.api.optus;

import android.Manifest;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.api.optus.Adapter.Adapter_menus;
import com.api.optus.Exception.ExceptionHandler;
import com.api.optus.Fragment.Aboutus;
import com.api.optus.Fragment.Attributes;
import com.api.optus.Fragment.Blog;
import com.api.optus.Fragment.Branches;
import com.api.optus.Fragment.Category;
import com.api.optus.Fragment.Contact_us;
import com.api.optus.Fragment.Dashboard;
import com.api.optus.Fragment.Gallery;
import com.api.optus.Fragment.GalleryPreview;
import com.api.optus.Fragment.News;
import com.api.optus.Fragment.Technical;
import com.api.optus.Model.GetAboutus;
import com.api.optus.Utilities.Accessibility;
import com.api.optus.Utilities.DbFields;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    Toolbar toolbar;
    ImageView imgsearch,img_nav,nav_background,frame_background;
    FrameLayout frameLayout;
    RecyclerView nav_recycler;
    LinearLayout linear_menus;
    LinearLayout.LayoutParams params;
    DrawerLayout drawer;
    RelativeLayout relative_menus;
    List<Integer> menu_icon;
    List<String> menu_title;
    Adapter_menus mAdapter;
    LinearLayoutManager mLayoutManager;
    int width;
    GridLayoutManager gridLayoutManager;
    boolean should_proceed=true;
    Bitmap bitmap;

    /**
     * Looks up views and creates the list, layout manager and params objects that later steps
     * share; it must run after setContentView, because findViewById only sees the inflated layout.
     * The nav_background view exists only in the phone layout, so the lookup is skipped on
     * tablets. The quarter-height params set here are replaced in the tablet branch of onCreate.
     */
    private void bind() {
        imgsearch=(ImageView)findViewById(R.id.imgsearch);
        if(!Accessibility.is_tablet(this)){
            nav_background=(ImageView)findViewById(R.id.nav_background);
        }
        frame_background=(ImageView)findViewById(R.id.frame_background);
        frameLayout=(FrameLayout)findViewById(R.id.framelayout);
        params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Accessibility.get_screen_height(this)/4);
        nav_recycler=(RecyclerView)findViewById(R.id.nav_gridview);
        mLayoutManager=new LinearLayoutManager(this);
        // Two spans, so the menu grid shows two icons per row on both phones and tablets.
        gridLayoutManager=new GridLayoutManager(this,2);
        menu_icon=new ArrayList<Integer>();
        menu_title=new ArrayList<String>();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Installed before any layout work, so a crash anywhere later in onCreate, on any thread,
        // reaches this handler.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        setContentView(R.layout.activity_main);
        toolbar=(Toolbar) findViewById(R.id.toolbar);
        img_nav=(ImageView)findViewById(R.id.imgnav);
        setSupportActionBar(toolbar);
        bind();

        // These lines only print schema text to standard output; the database work happens in
        // create_table below.
        System.out.println("CREATE TABLE IF NOT EXISTS brand(cat_id INTEGER PRIMARY KEY,cat_name TEXT,image TEXT,sub_status INTEGER,status INTEGER,dt DATETIME)");
        System.out.println("CREATE TABLE IF NOT EXISTS category(sub_id INTEGER PRIMARY KEY,cat_id INTEGER,sub_name TEXT,sub_image TEXT,status INTEGER,dt DATETIME)");
        System.out.println("CREATE TABLE IF NOT EXISTS subcategory(ssub_id INTEGER PRIMARY KEY,cat_id INTEGER,sub_cat_id INTEGER,sub_name TEXT,short_code TEXT,sub_image TEXT,status INTEGER,dt DATETIME)");
        System.out.println("CREATE TABLE IF NOT EXISTS product(pro_id INTEGER PRIMARY KEY,cat_id INTEGER,sub_id INTEGER,sub_sub_id INTEGER,pro_code TEXT,pro_name TEXT,pro_image TEXT,short_desc TEXT,description TEXT,pro_price TEXT,pro_stock TEXT,status INTEGER,fav TEXT,dt DATETIME)");
        System.out.println("CREATE TABLE IF NOT EXISTS catelog(id INTEGER PRIMARY KEY,cat_name INTEGER,cat_img_pdf TEXT,dt DATETIME)");
        System.out.println("CREATE TABLE IF NOT EXISTS project(id INTEGER PRIMARY KEY,project_name INTEGER,img TEXT,dt DATETIME)");
        System.out.println("CREATE TABLE IF NOT EXISTS state(st_id INTEGER PRIMARY KEY,st_name TEXT,dt DATETIME)");
        System.out.println("CREATE TABLE IF NOT EXISTS city(ct_id INTEGER PRIMARY KEY,st_id INTEGER,ct_name TEXT,dt DATETIME)");
        System.out.println("CREATE TABLE IF NOT EXISTS branches(b_id INTEGER PRIMARY KEY,b_name TEXT,address TEXT,number TEXT,cp_name TEXT,email TEXT,web_url TEXT,state TEXT,city TEXT,dt DATETIME)");
        System.out.println("CREATE TABLE IF NOT EXISTS news(n_id INTEGER PRIMARY KEY,title TEXT,img TEXT,date DATE,content TEXT,other_images TEXT,dt DATETIME)");
        System.out.println("CREATE TABLE IF NOT EXISTS gallery(g_id INTEGER PRIMARY KEY,g_img TEXT,status TEXT,dt DATETIME)");
        System.out.println("CREATE TABLE IF NOT EXISTS about_us(a_id INTEGER PRIMARY KEY, a_content TEXT, a_img TEXT)");
        System.out.println("CREATE TABLE if not exists updater(module TEXT, date_time DATETIME)");
        System.out.println(DbFields.CREATE_TABLE_EXCEPTION);

        Accessibility.getDbConnect(this).create_table();
        if(!Accessibility.is_connected(this)){
            Accessibility.info_alert(this,"Not Connected","Please Check Your Internet Connection");
        }
        create_folders();
        // The request is asynchronous, so onCreate keeps going without waiting for the user's
        // answer.
        if(!Accessibility.ispermission_granted(this)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);

        }

        if(!Accessibility.is_tablet(this)) {
            relative_menus = (RelativeLayout) findViewById(R.id.relative_menu);
            drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            img_nav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button toggles the drawer only while Dashboard fills the frame; on any
                    // other fragment it acts as back, which pops that fragment.
                    Fragment currentFragment = MainActivity.this.getSupportFragmentManager().findFragmentById(R.id.framelayout);
                    if (currentFragment instanceof Dashboard) {
                        Log.d("Navigation_clicked:", "true");
                        if (drawer.isDrawerOpen(relative_menus)) {
                            // With the drawer open, onBackPressed takes the phone branch and
                            // closes the drawer without popping anything.
                            onBackPressed();
                            img_nav.setImageResource(R.mipmap.ic_action_drawer);
                        } else if (drawer != null) {
                            drawer.openDrawer(relative_menus);
                            img_nav.setImageResource(R.mipmap.ic_action_back);
                        }
                    } else {
                        onBackPressed();
                    }
                }
            });
        }
        else{
            linear_menus=(LinearLayout)findViewById(R.id.linear_menus);
            // Tablet split, e.g. a 1000 px screen: the grid gets 1000/3 = 333 px and the frame
            // 1000 - 333 = 667 px, so integer division still leaves the two panes filling the full
            // width.
            width=Accessibility.get_screen_width(this)/3;
            params=new LinearLayout.LayoutParams(Accessibility.get_screen_width(this)/3, ViewGroup.LayoutParams.MATCH_PARENT);
            nav_recycler.setLayoutParams(params);
            params=new LinearLayout.LayoutParams(Accessibility.get_screen_width(this)-(Accessibility.get_screen_width(this)/3), ViewGroup.LayoutParams.MATCH_PARENT);
            frameLayout.setLayoutParams(params);
            img_nav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // Shows the back icon and pops one fragment; with an empty back stack the pop
                   // does nothing.
                   img_nav.setImageResource(R.mipmap.ic_action_back);
                    getSupportFragmentManager().popBackStack();
                    }
            });
        }

        imgsearch.setOnClickListener(this);

        Fragment f = new Dashboard();
        // Dashboard is not added to the back stack, so it is the root: back from it falls through
        // to finishing the activity.
        getSupportFragmentManager().beginTransaction().replace(R.id.framelayout, f,"Dashboard").commit();

        new GetAboutus(this).call();



        // Phone drawer width: in landscape half the screen, e.g. 1280 / 2 = 640 px; in portrait
        // three quarters, e.g. 720 / 2 + 720 / 4 = 360 + 180 = 540 px. The same value goes to the
        // adapter through width.
        if(!Accessibility.is_tablet(this)) {
            if (Accessibility.get_orientation(this) == Configuration.ORIENTATION_LANDSCAPE) {
                width = getResources().getDisplayMetrics().widthPixels / 2;
                ViewGroup.LayoutParams params = relative_menus.getLayoutParams();
                params.width = width;
                relative_menus.setLayoutParams(params);
            } else {
                width = getResources().getDisplayMetrics().widthPixels / 2 + getResources().getDisplayMetrics().widthPixels / 4;
                ViewGroup.LayoutParams params = relative_menus.getLayoutParams();
                params.width = width;
                relative_menus.setLayoutParams(params);
            }
        }

        // Must come after width is set in both branches, because the adapter receives width at
        // construction.
        populate_menus();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Creates Optus and then Optus/Downloads under external storage, each only if it is missing. A
     * false result from mkdirs is only logged, and nothing in this class tries again.
     */
    private void create_folders() {

        File folder = new File(Accessibility.get_external_storage(),"/Optus");

        if(!folder.exists()){
            boolean success=folder.mkdirs();
            if(success){
                Log.d("Folder_created","Main");
            }
            else{
                Log.d("Folder_not_created","Main");
            }
        }

        File file = new File(Accessibility.get_external_storage(),"/Optus/Downloads");

        if(!file.exists()){
            boolean success=file.mkdirs();
            if(success){
                Log.d("Folder_created","Downlaods");
            }
            else{
                Log.d("Folder_not_created","Downlaods");
            }
        }
    }

    /**
     * Refills the icon list, attaches the grid layout manager and builds a new adapter. Rebuilding
     * rather than reusing it lets a rotation pass the recomputed width and the drawer reference.
     */
    private void populate_menus() {
        populate_menus_data();
        nav_recycler.setLayoutManager(gridLayoutManager);
        mAdapter=new Adapter_menus(this,menu_title,menu_icon,"Navigation",drawer,width);
        nav_recycler.setAdapter(mAdapter);

    }

    private void populate_menus_data() {
        // Cleared first because populate_menus runs again on every configuration change; without
        // it, the fourteen icons would be appended again each time.
        menu_icon.clear();
        menu_icon.add(R.drawable.home);
        menu_icon.add(R.drawable.product);
        menu_icon.add(R.drawable.downloads);
        menu_icon.add(R.drawable.projects);
        menu_icon.add(R.drawable.branchis);
        menu_icon.add(R.drawable.favorities);
        menu_icon.add(R.drawable.qrcode);
        menu_icon.add(R.drawable.about);
        menu_icon.add(R.drawable.news);
        menu_icon.add(R.drawable.contact);
        menu_icon.add(R.drawable.technical);
        menu_icon.add(R.drawable.blog);
        menu_icon.add(R.drawable.link);
        menu_icon.add(R.drawable.gallery);

    }

    @Override
    public void onBackPressed() {
        // For the listed content fragments, any open drawer is closed first. On tablets drawer is
        // null, so the check skips this step.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.framelayout);
        if(currentFragment instanceof Category|| currentFragment instanceof Attributes|| currentFragment instanceof Branches
            || currentFragment instanceof Blog|| currentFragment instanceof News || currentFragment instanceof Aboutus || currentFragment instanceof Contact_us
            || currentFragment instanceof  Technical || currentFragment instanceof Gallery || currentFragment instanceof GalleryPreview
                ){
            if(drawer!=null){
                drawer.closeDrawer(Gravity.START);
            }

        }


            // Phones: an open drawer consumes the back press. Only when it is closed does the
            // default handling pop a fragment or finish the activity. Tablets have no drawer.
            if (!Accessibility.is_tablet(this)) {
                DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
                if (drawer.isDrawerOpen(Gravity.START)) {
                    drawer.closeDrawer(Gravity.START);
                } else {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
            // The search icon closes the phone drawer, then opens the search dialog. The
            // SearchProduct constructor shows the dialog itself, so the new object needs no
            // further use.
            switch (v.getId()) {
                case R.id.imgsearch:
                    if (!Accessibility.is_tablet(this)) {
                    if (drawer != null) {
                        drawer.closeDrawer(Gravity.START);
                    }
                }
                SearchProduct search=new SearchProduct(this);
                break;

            }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Runs only when the activity handles the change itself instead of being recreated, so
        // every size that depends on orientation must be redone here by hand.
        super.onConfigurationChanged(newConfig);

        if(!Accessibility.is_tablet(this)) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                width = getResources().getDisplayMetrics().widthPixels / 2;
                ViewGroup.LayoutParams params = relative_menus.getLayoutParams();
                params.width = width;
                relative_menus.setLayoutParams(params);
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                width = getResources().getDisplayMetrics().widthPixels / 2 + getResources().getDisplayMetrics().widthPixels / 4;
                ViewGroup.LayoutParams params = relative_menus.getLayoutParams();
                params.width = width;
                relative_menus.setLayoutParams(params);
            }
        }
        else{

            // Same one-third and two-thirds tablet split as in onCreate, recomputed from the new
            // screen width.
            width=Accessibility.get_screen_width(this)/3;
            params=new LinearLayout.LayoutParams(Accessibility.get_screen_width(this)/3, ViewGroup.LayoutParams.MATCH_PARENT);
            nav_recycler.setLayoutParams(params);
            params=new LinearLayout.LayoutParams(Accessibility.get_screen_width(this)-Accessibility.get_screen_width(this)/3, ViewGroup.LayoutParams.MATCH_PARENT);
            frameLayout.setLayoutParams(params);

        }
        // Rebuilds the adapter so the menu items pick up the new width.
        populate_menus();
    }
}
