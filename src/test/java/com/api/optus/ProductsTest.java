/*
 * Walks the product flow from the menu on synced data: brand to category to subcategory to the
 * product list and detail, plus a category whose products skip the subcategory level. The detail
 * test covers the favourite toggle written to the product table's fav column, the texture preview
 * dialog, a download that fails and one that saves, and sharing as ACTION_SEND with a readable
 * stream. Favourites and the product-code search dialog, with a known and an unknown code, are
 * checked separately. The list and tap helpers lay out the current screen's list before touching
 * its rows.
 */
package com.api.optus;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import com.api.optus.Fragment.Category;
import com.api.optus.Fragment.Product;
import com.api.optus.Fragment.Product_Detail;
import com.api.optus.Fragment.SubCategory;
import com.api.optus.Utilities.Accessibility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Products from the menu: browsing, the product detail, favourites and the product-code search. */
@RunWith(RobolectricTestRunner.class)
public class ProductsTest extends AppTest {

    static RecyclerView list(MainActivity main, int id) {
        // The list is looked up on whatever fragment is current, so callers must already be on the
        // screen that holds it.
        RecyclerView list = current(main).getView().findViewById(id);
        // Rows become child views only once the list is laid out, so this runs before any row is
        // read.
        layout(list);
        return list;
    }

    /** Taps row position of the shown list and returns the screen that it opens. */
    static Fragment tap(MainActivity main, int list, int position, int view) {
        row(list(main, list), position).findViewById(view).performClick();
        // The always-true condition is used only to let queued work run, such as the screen change
        // the click starts, before current is read.
        waitFor(() -> true);
        return current(main);
    }

    /** Brands, the first brand's categories, then a category's subcategories, to the product list. */
    static MainActivity toGlossProducts() {
        // The path below relies on synced data: two brands, a first category named OAK WOOD, and
        // two subcategories under it.
        syncAll();
        MainActivity main = startMain();
        openTile(main, 1);
        assertEquals(2, list(main, R.id.recycler_brand).getAdapter().getItemCount());
        assertTrue(tap(main, R.id.recycler_brand, 0, R.id.relative_item) instanceof Category);
        assertEquals("OAK WOOD", text(current(main).getView(), R.id.txt_title));
        assertTrue(tap(main, R.id.recycler_category, 0, R.id.relative_item) instanceof SubCategory);
        assertEquals(2, list(main, R.id.recycler_subcategory).getAdapter().getItemCount());
        assertTrue(tap(main, R.id.recycler_subcategory, 0, R.id.relative_item) instanceof Product);
        return main;
    }

    @Test
    public void brandsLeadThroughCategoriesAndSubcategoriesOrStraightToProducts() {
        MainActivity main = toGlossProducts();
        assertEquals(1, list(main, R.id.recycler_product).getAdapter().getItemCount());
        assertEquals("GLOSS WHITE", text(list(main, R.id.recycler_product).getChildAt(0), R.id.item_texturetitle));
        assertTrue(tap(main, R.id.recycler_product, 0, R.id.relative_item) instanceof Product_Detail);
        assertEquals("GL-101", text(current(main).getView(), R.id.txt_code));

        // Three backs undo the detail, product list and subcategory screens, returning to the
        // first brand's categories.
        main.onBackPressed();
        main.onBackPressed();
        main.onBackPressed();
        waitFor(() -> current(main) instanceof Category);
        // Veneers' products hang off the category itself (sub_sub_id 0).
        assertTrue(tap(main, R.id.recycler_category, 1, R.id.relative_item) instanceof Product);
        assertEquals("WALNUT VENEER", text(list(main, R.id.recycler_product).getChildAt(0), R.id.item_texturetitle));
    }

    @Test
    public void productDetailTogglesTheFavouritePreviewsDownloadsAndShares() throws Exception {
        MainActivity main = toGlossProducts();
        View detail = tap(main, R.id.recycler_product, 0, R.id.relative_item).getView();
        // Each tap flips both the icon and the fav column: one marked product after the first tap,
        // none after the second.
        assertEquals(R.drawable.rate, imageOf(detail, R.id.img_favourite));
        detail.findViewById(R.id.img_favourite).performClick();
        assertEquals(R.drawable.rate_sel, imageOf(detail, R.id.img_favourite));
        assertEquals(1, Accessibility.getDbConnect(main).Count_Records("product", "fav", "1"));
        detail.findViewById(R.id.img_favourite).performClick();
        assertEquals(R.drawable.rate, imageOf(detail, R.id.img_favourite));
        assertEquals(0, Accessibility.getDbConnect(main).Count_Records("product", "fav", "1"));

        detail.findViewById(R.id.img_texture).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        // The preview's image arrives after the dialog opens, so the test waits for a drawable
        // before closing it.
        waitFor(() -> ((ImageView) preview.findViewById(R.id.img_preview)).getDrawable() != null);
        preview.findViewById(R.id.img_close).performClick();
        assertFalse(preview.isShowing());

        // A download that can't be written says nothing of success.
        File downloads = new File(Accessibility.get_external_storage(), "Optus/Downloads");
        // Swapping the Downloads directory for a plain file makes the save fail; the test then
        // expects an IOException log and no alert at all.
        assertTrue(downloads.delete() && downloads.createNewFile());
        ShadowAlertDialog.reset();
        detail.findViewById(R.id.img_download).performClick();
        waitFor(() -> !ShadowLog.getLogsForTag("IOException").isEmpty());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The directory is restored so the next download can write gloss_white.png.
        assertTrue(downloads.delete() && downloads.mkdir());

        detail.findViewById(R.id.img_download).performClick();
        File saved = new File(Accessibility.get_external_storage(), "Optus/Downloads/gloss_white.png");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "File Saved Successfully".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        assertTrue(saved.length() > 0);

        detail.findViewById(R.id.img_share).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared URI must open through the content resolver and yield a non-empty stream.
        assertTrue(main.getContentResolver().openInputStream((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).readAllBytes().length > 0);
    }

    @Test
    public void favouritesListOnlyMarkedProductsAndDropAnUnmarkedOne() {
        syncAll();
        // Products 1 and 4 are marked directly in the table before the screen opens, so the
        // favourites list starts with two rows.
        Accessibility.getDbConnect(context()).Update_Record("product", "update product set fav = '1' where pro_id in (1, 4)");
        MainActivity main = startMain();
        openTile(main, 5);
        RecyclerView favourites = list(main, R.id.recycler_product);
        assertEquals(2, favourites.getAdapter().getItemCount());
        assertEquals(R.mipmap.favourites_sel, imageOf(favourites.getChildAt(0), R.id.item_favourite));

        // Tapping the first row's favourite icon unmarks it, and the rebuilt list keeps only
        // CARRARA TILE.
        tap(main, R.id.recycler_product, 0, R.id.item_favourite);
        assertEquals(1, list(main, R.id.recycler_product).getAdapter().getItemCount());
        assertEquals("CARRARA TILE", text(list(main, R.id.recycler_product).getChildAt(0), R.id.item_texturetitle));
    }

    /**
     * Opens the search dialog, types a code and submits; the cast relies on a search opening
     * Product for both hits and misses.
     */
    static Product search(MainActivity main, String code) {
        main.findViewById(R.id.imgsearch).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((AutoCompleteTextView) dialog.findViewById(R.id.et_productname)).setText(code);
        dialog.findViewById(R.id.btn_search).performClick();
        waitFor(() -> true);
        return (Product) current(main);
    }

    @Test
    public void searchSuggestsStoredCodesAndOpensTheProductsOfACode() {
        syncAll();
        MainActivity main = startMain();
        main.findViewById(R.id.imgsearch).performClick();
        AutoCompleteTextView code = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.et_productname);
        // The suggestions are the four stored product codes, with GL-101 first.
        assertEquals(4, code.getAdapter().getCount());
        assertEquals("GL-101", code.getAdapter().getItem(0));

        View found = search(main, "MT-201").getView();
        assertEquals("MT-201", text(found, R.id.txt_title));
        assertEquals(View.GONE, found.findViewById(R.id.txtnorecord).getVisibility());
        assertEquals("MATTE GREY", text(list(main, R.id.recycler_product).getChildAt(0), R.id.item_texturetitle));

        // An unknown code still opens Product, but shows the no-record text and hides the list.
        View none = search(main, "XX-999").getView();
        assertEquals(View.VISIBLE, none.findViewById(R.id.txtnorecord).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.recycler_product).getVisibility());
    }
}
