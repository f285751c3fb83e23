/*
 * Checks the home screen and its navigation menu. The slider must show the synced status-zero
 * slides. On a phone, the nav icon toggles a drawer on the dashboard and goes back to the
 * dashboard from other screens. On a tablet-sized configuration, the menu sits in a column beside
 * the content and the icon pops the back stack. The last test builds a menu adapter directly to
 * check that a tile still gets a width.
 */
package com.api.optus;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.api.optus.Adapter.Adapter_menus;
import com.api.optus.Fragment.Brand;
import com.api.optus.Fragment.Dashboard;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.Tricks.InfinitePagerAdapter;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest extends AppTest {

    @Test
    public void homeSlidesEachSliderRowWithStatusZero() {
        // syncAll fills the tables before MainActivity starts, so the slider has rows to load.
        syncAll();
        MainActivity main = startMain();
        SliderLayout slider = main.findViewById(R.id.slider);
        ViewPagerEx pager = slider.findViewById(R.id.daimajia_slider_viewpager);
        // The looping adapter's getCount is not the slide count; getRealCount gives the slides
        // actually loaded, here the two status-zero rows.
        assertEquals(2, ((InfinitePagerAdapter) pager.getAdapter()).getRealCount());
        assertEquals("http://slider-host.example/media/products/homescreen_slider/slide_1.png", slider.getCurrentSlider().getUrl());
    }

    /** Robolectric draws no frames by itself, and the drawer slides as the screen is drawn. */
    static boolean frame(MainActivity main) {
        // Drawing the decor view onto an offscreen bitmap advances the drawer animation by a
        // frame; returning true lets the call chain with && inside waitFor.
        main.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)));
        return true;
    }

    @Test
    public void onAPhoneTheIconTogglesTheDrawerOnHomeAndGoesBackElsewhere() {
        MainActivity main = startMain();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        View nav = main.findViewById(R.id.imgnav);
        nav.performClick();
        // Each poll draws a frame before checking, because the drawer only reaches the open state
        // as it is drawn.
        waitFor(() -> frame(main) && drawer.isDrawerOpen(Gravity.START));
        // With the drawer open the icon shows the back arrow; once closed it shows the drawer icon
        // again.
        assertEquals(R.mipmap.ic_action_back, imageOf(main.getWindow().getDecorView(), R.id.imgnav));
        nav.performClick();
        waitFor(() -> frame(main) && !drawer.isDrawerOpen(Gravity.START));
        assertEquals(R.mipmap.ic_action_drawer, imageOf(main.getWindow().getDecorView(), R.id.imgnav));

        assertTrue(openTile(main, 1) instanceof Brand);
        // Away from the dashboard the same icon navigates back instead of opening the drawer, so
        // the drawer stays closed.
        nav.performClick();
        waitFor(() -> current(main) instanceof Dashboard);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
    }

    @Test
    @Config(qualifiers = "w800dp-h1280dp")
    public void onATabletTheMenuIsAColumnAndTheIconPopsTheBackStack() {
        MainActivity main = startMain();
        assertNull(main.findViewById(R.id.drawer_layout));
        LinearLayout column = main.findViewById(R.id.linear_menus);
        assertSame(column, main.findViewById(R.id.nav_gridview).getParent());
        assertSame(column, main.findViewById(R.id.framelayout).getParent());

        assertTrue(openTile(main, 1) instanceof Brand);
        main.findViewById(R.id.imgnav).performClick();
        waitFor(() -> current(main) instanceof Dashboard);
        // Unlike on a phone, the icon keeps the back arrow even after returning to the dashboard.
        assertEquals(R.mipmap.ic_action_back, imageOf(main.getWindow().getDecorView(), R.id.imgnav));

        assertTrue(openTile(main, 1) instanceof Brand);
        main.onBackPressed();
        waitFor(() -> current(main) instanceof Dashboard);
        // With the back stack empty the dashboard is the root, so this second back finishes the
        // activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void tilesOfAMenuBuiltWithoutAWidthStillShow() {
        MainActivity main = startMain();
        // One icon, an empty title list and no width passed to the constructor; after binding, the
        // tile's layout width must still be positive.
        RecyclerView.Adapter tiles = new Adapter_menus(main, new ArrayList<String>(), Arrays.asList(R.drawable.home), "Navigation");
        RecyclerView.ViewHolder tile = tiles.createViewHolder((RecyclerView) main.findViewById(R.id.nav_gridview), 0);
        tiles.bindViewHolder(tile, 0);
        assertTrue(tile.itemView.findViewById(R.id.relative_item).getLayoutParams().width > 0);
    }
}
