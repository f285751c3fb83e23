/*
 * Robolectric tests of the catalogue screen, run against the stub server that AppTest starts. One
 * test fetches the catalogue into the local table, taps a file's download button and follows the
 * download through to the view intent, then taps again to show that the stored copy is opened
 * without a second download. The other binds a single card holder to rows in changing order to
 * show that each binding sets the image, file name and title from its own row only.
 */
package com.api.optus;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.api.optus.Model.GetCatelog;
import com.api.optus.Utilities.Accessibility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CatalogueTest extends AppTest {

    @Test
    public void downloadFetchesTheCatalogueOnceThenOpensTheLocalCopy() throws Exception {
        MainActivity main = startMain();
        new GetCatelog(main).call();
        // The fetch answers on the main looper, so the test waits until both fetched rows are in
        // the table before the screen reads it.
        waitFor(() -> rows("catelog") == 2);
        // Tile 2 opens the catalogue screen; openTile idles the looper so that the fragment's view
        // exists before the lookup.
        RecyclerView list = openTile(main, 2).getView().findViewById(R.id.recycler_catelog);
        android.view.View pdf = row(list, 0);
        assertEquals("laminates.pdf", ((TextView) pdf.findViewById(R.id.txt_catelog_filename)).getText().toString());

        File file = new File(Accessibility.get_external_storage(), "Optus/Downloads/laminates.pdf");
        assertTrue(!file.exists());
        pdf.findViewById(R.id.img_download).performClick();
        // The dialog is already showing on the tap itself, because onPreExecute runs on the
        // calling thread before the background download starts.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // peek leaves the intent in place, so the next line can take it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        // A content URI carrying the read grant flag, rather than a file path, is what lets
        // another app open the file. The length check below shows that the URI resolves to the
        // same bytes.
        assertEquals("content", open.getData().getScheme());
        assertTrue((open.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue(new String(Files.readAllBytes(file.toPath())).startsWith("%PDF"));
        assertEquals(file.length(), main.getContentResolver().openInputStream(open.getData()).readAllBytes().length);

        // On the second tap the file already exists, so the same dialog is still the latest, one
        // intent with the same URI is started, and nothing follows it.
        android.app.Dialog progress = ShadowDialog.getLatestDialog();
        pdf.findViewById(R.id.img_download).performClick();
        assertSame(progress, ShadowDialog.getLatestDialog());
        assertEquals(open.getData(), shadowOf(main).getNextStartedActivity().getData());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aCardShowsOnlyItsOwnImageOrFileNameAndOneWithoutAFileShowsNoName() {
        MainActivity main = startMain();
        new GetCatelog(main).call();
        waitFor(() -> rows("catelog") == 2);
        // Adds a third row, with null as its third value, next to the two fetched rows.
        Accessibility.getDbConnect(main).Insert_Record("insert", Arrays.asList("3", "Price List", null, "2026-06-01 10:00:00"), "catelog");
        RecyclerView list = openTile(main, 2).getView().findViewById(R.id.recycler_catelog);
        RecyclerView.Adapter cards = list.getAdapter();
        // One holder is rebound to rows 1, 0, 1, 0 and 2 in turn, so any view state left over from
        // an earlier row would show in a later assertion.
        RecyclerView.ViewHolder card = cards.createViewHolder(list, 0);
        cards.bindViewHolder(card, 1);
        cards.bindViewHolder(card, 0);
        assertEquals(View.GONE, card.itemView.findViewById(R.id.img_catelog).getVisibility());
        cards.bindViewHolder(card, 1);
        assertEquals("", text(card.itemView, R.id.txt_catelog_filename));
        cards.bindViewHolder(card, 0);
        cards.bindViewHolder(card, 2);
        // Stored as "Price List", so the title is upper-cased when it is bound.
        assertEquals("PRICE LIST", text(card.itemView, R.id.txt_catelog_name));
        assertEquals("", text(card.itemView, R.id.txt_catelog_filename));
    }
}
