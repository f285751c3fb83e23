/*
 * Drives the Projects, About us, News detail and Contact screens through MainActivity's menu tiles
 * against the test server. Each list check first waits for the local table to fill. The contact
 * test sends one form to the working server and a second to a port with nothing listening, then
 * checks the Success and Try Again dialogs and what the server stored.
 */
package com.api.optus;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.api.optus.Fragment.News_Detail;
import com.api.optus.Model.GetNews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens whose parts the menu now joins: Projects, About us, News detail and Contact. */
@RunWith(RobolectricTestRunner.class)
public class JoinedScreensTest extends AppTest {

    /**
     * Text of the view with the given id inside the row at position of the list.
     */
    static String text(RecyclerView list, int position, int id) {
        return text(row(list, position), id);
    }

    @Test
    public void projectsShowTheServersRowsOnceFetched() {
        MainActivity main = startMain();
        openTile(main, 3);
        // Opening Projects leads to the fetch; the test then leaves and reopens the screen so the
        // list is built from the two stored rows.
        waitFor(() -> rows("project") == 2);
        main.onBackPressed();
        RecyclerView list = openTile(main, 3).getView().findViewById(R.id.recycler_projects);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("RIVERSIDE OFFICES", text(list, 0, R.id.txt_project_name));
    }

    @Test
    public void aboutUsShowsTheRowsThatMainFetched() {
        MainActivity main = startMain();
        // MainActivity fetches the about us rows itself, so waiting is enough before tile 7 is
        // opened.
        waitFor(() -> rows("about_us") == 2);
        RecyclerView list = openTile(main, 7).getView().findViewById(R.id.recycler_aboutus);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("WE MAKE LAMINATES AND VENEERS.", text(list, 0, R.id.item_title));
    }

    @Test
    public void aTappedNewsCardShowsThatItemsOtherImages() {
        MainActivity main = startMain();
        // News rows are fetched here explicitly with GetNews.call, unlike the about us rows.
        new GetNews(main).call();
        waitFor(() -> rows("news") == 2);
        RecyclerView news = openTile(main, 8).getView().findViewById(R.id.recycler_news);
        // Tapping the first card opens News_Detail, whose image list holds that item's two other
        // images.
        row(news, 0).performClick();
        waitFor(() -> current(main) instanceof News_Detail);
        assertEquals("NEW SHOWROOM", text(current(main).getView(), R.id.txt_title));
        RecyclerView images = current(main).getView().findViewById(R.id.recycler_newsdetail);
        assertEquals(2, images.getAdapter().getItemCount());
    }

    /**
     * Opens the contact tile, fills all four fields and submits; the test calls it once for each
     * server.
     */
    static void submitContact(MainActivity main, String address) {
        android.view.View form = openTile(main, 9).getView();
        ((EditText) form.findViewById(R.id.et_address)).setText(address);
        ((EditText) form.findViewById(R.id.et_mobile_no)).setText("98250 00000");
        ((EditText) form.findViewById(R.id.et_fax)).setText("0281 222");
        ((EditText) form.findViewById(R.id.et_email)).setText("buyer@example.com");
        form.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void theContactFormReachesTheServerOrSaysTryAgain() throws Exception {
        MainActivity main = startMain();
        submitContact(main, "7 Lake Road");
        waitFor(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString().equals("Success"));
        assertTrue(stored("contact_us.jsonl").contains(
                "{\"address\":\"7 Lake Road\",\"mobile_no\":\"98250 00000\",\"fax\":\"0281 222\",\"email\":\"buyer@example.com\"}"));

        int dead;
        // Binding port 0 takes a free port, and closing the socket leaves nothing listening on it,
        // so the next submit cannot connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            dead = socket.getLocalPort();
        }
        useServer(dead);
        // Leaving the form lets openTile build a fresh one for the second address.
        main.onBackPressed();
        submitContact(main, "8 Lake Road");
        waitFor(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString().equals("Try Again"));
        // A failed send must leave no trace of the second address on the server.
        assertFalse(stored("contact_us.jsonl").toString().contains("8 Lake Road"));
    }
}
