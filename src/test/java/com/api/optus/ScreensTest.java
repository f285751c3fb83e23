/*
 * Opens the Branches, Technical, Blog, Link and Gallery screens from menu tiles and checks what
 * each shows. Branches are filtered by a state spinner that reloads a city spinner. Technical
 * steps through seven pages with its arrows hidden at the ends, and Blog builds one tab per post.
 * Link shows only its no-record text. Gallery lists status-zero images and opens a preview whose
 * image was not built from a resource.
 */
package com.api.optus;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import com.api.optus.Fragment.GalleryPreview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Branches, Technical, Blog, Link and Gallery, opened from the menu. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends AppTest {

    static String branch(View screen, int position) {
        // Name text of the branch row at position in the branches list.
        RecyclerView list = screen.findViewById(R.id.recycler_branches);
        return text(row(list, position), R.id.txt_branch_name);
    }

    @Test
    public void stateAndCitySpinnersFilterTheBranches() {
        syncAll();
        MainActivity main = startMain();
        View screen = openTile(main, 4).getView();
        Spinner state = screen.findViewById(R.id.spn_state);
        Spinner city = screen.findViewById(R.id.spn_city);
        // The spinners' selections take effect only after layout and an idle pass, so both run
        // before the branch list is read and again after each change.
        layout(screen);
        waitFor(() -> true);
        // The first state and its first city are the defaults, leaving one branch.
        assertEquals("Gujarat", state.getSelectedItem());
        assertEquals("Rajkot", city.getSelectedItem());
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.recycler_branches)).getAdapter().getItemCount());
        assertEquals("Rajkot Branch", branch(screen, 0));

        // The second city of the first state shows its own branch.
        city.setSelection(1);
        layout(screen);
        waitFor(() -> true);
        assertEquals("Surat Branch", branch(screen, 0));

        // Changing the state reloads the cities, so the city spinner moves to Pune and the branch
        // list follows it.
        state.setSelection(1);
        layout(screen);
        waitFor(() -> true);
        assertEquals("Pune", city.getSelectedItem());
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.recycler_branches)).getAdapter().getItemCount());
        assertEquals("Pune Branch", branch(screen, 0));
    }

    @Test
    public void technicalPagesStepThroughSevenWithTheArrowsHiddenAtTheEnds() {
        // The controller is kept so the activity can be paused and resumed in the middle of the
        // walk.
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class, new Intent(context(), MainActivity.class)).setup();
        View screen = openTile(app.get(), 10).getView();
        View next = screen.findViewById(R.id.img_next);
        View prev = screen.findViewById(R.id.img_prev);
        assertEquals(View.GONE, prev.getVisibility());
        next.performClick();
        // The pause and resume check that the page shown survives the lifecycle.
        app.pause().resume();
        assertEquals("ATTRIBUTES", text(screen, R.id.txt_title));
        assertEquals(R.drawable.attributes, imageOf(screen, R.id.img_technical));
        assertEquals(View.VISIBLE, prev.getVisibility());
        // Starting from page two, five more clicks reach page seven, the last, where next is
        // hidden.
        for (int i = 0; i < 5; i++) {
            next.performClick();
        }
        assertEquals(R.drawable.technical_logo, imageOf(screen, R.id.img_technical));
        assertEquals(View.GONE, next.getVisibility());
        // One step back from the last page shows cert4 and makes next visible again.
        prev.performClick();
        assertEquals(R.drawable.cert4, imageOf(screen, R.id.img_technical));
        assertEquals(View.VISIBLE, next.getVisibility());
    }

    @Test
    public void blogHasATabPerPostWithItsTexts() {
        syncAll();
        View screen = openTile(startMain(), 11).getView();
        layout(screen);
        waitFor(() -> true);
        assertEquals(2, ((TabLayout) screen.findViewById(R.id.tabs)).getTabCount());
        // The pager's first child holds the first post's list.
        View post = ((ViewPager) screen.findViewById(R.id.managermainpager)).getChildAt(0);
        RecyclerView list = post.findViewById(R.id.recycler_blog);
        View first = row(list, 0);
        assertEquals("Caring for laminates", text(first, R.id.txt_blog_title));
        assertEquals("Keep them clean", text(first, R.id.txt_blog_sdesc));
        // trim drops the whitespace around the long description before comparing.
        assertEquals("Wipe with a soft cloth.", text(first, R.id.txt_blog_ldesc).trim());
    }

    @Test
    public void linkShowsItsTitleAndNoRecordText() {
        View screen = openTile(startMain(), 12).getView();
        assertEquals("LINK", text(screen, R.id.txt_title));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txtnorecord).getVisibility());
        assertEquals("No Record Found", text(screen, R.id.txtnorecord));
    }

    @Test
    public void galleryGridsStatusZeroImagesAndATapOpensThePreview() {
        syncAll();
        MainActivity main = startMain();
        RecyclerView grid = openTile(main, 13).getView().findViewById(R.id.recycler_gallery);
        assertEquals(2, grid.getAdapter().getItemCount());
        // Tapping the second image's icon opens GalleryPreview with that image's path in its
        // imagepath argument.
        row(grid, 1).findViewById(R.id.item_icon).performClick();
        waitFor(() -> current(main) instanceof GalleryPreview);
        ImageView image = current(main).getView().findViewById(R.id.img_gallery_preview);
        // A resource id of -1 means the drawable was not built from a resource, so the view shows
        // the loaded image.
        waitFor(() -> image.getDrawable() != null && shadowOf(image.getDrawable()).getCreatedFromResId() == -1);
        assertTrue(current(main).getArguments().getString("imagepath").endsWith("/gallery_2.png"));
    }
}
