package com.api.optus;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.api.optus.Model.GetCatelog;
import com.api.optus.Utilities.Accessibility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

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
        waitFor(() -> rows("catelog") == 2);
        RecyclerView list = openTile(main, 2).getView().findViewById(R.id.recycler_catelog);
        android.view.View pdf = row(list, 0);
        assertEquals("laminates.pdf", ((TextView) pdf.findViewById(R.id.txt_catelog_filename)).getText().toString());

        File file = new File(Accessibility.get_external_storage(), "Optus/Downloads/laminates.pdf");
        assertTrue(!file.exists());
        pdf.findViewById(R.id.img_download).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        assertEquals(file.getAbsolutePath(), open.getData().getPath());
        assertTrue(new String(Files.readAllBytes(file.toPath())).startsWith("%PDF"));

        android.app.Dialog progress = ShadowDialog.getLatestDialog();
        pdf.findViewById(R.id.img_download).performClick();
        assertSame(progress, ShadowDialog.getLatestDialog());
        assertEquals(file.getAbsolutePath(), shadowOf(main).getNextStartedActivity().getData().getPath());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
