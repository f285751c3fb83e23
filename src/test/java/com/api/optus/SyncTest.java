package com.api.optus;

import android.support.v7.widget.RecyclerView;

import com.api.optus.Adapter.Adapter_Projects;
import com.api.optus.Adapter.Adapter_SubCategory;
import com.api.optus.Model.GetProducts;
import com.api.optus.Model.GetProjects;
import com.api.optus.Utilities.Accessibility;
import com.api.optus.Utilities.DBConnect;
import com.api.optus.Utilities.Pojo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class SyncTest extends AppTest {

    static String stamp(DBConnect db, String module) {
        return db.Get_Records("updater", "select *from updater where module = '" + module + "'").get(0).getDatetime();
    }

    static String name(DBConnect db, String id) {
        return db.Get_Records("product", "select *from product where pro_id = " + id).get(0).getPname();
    }

    @Test
    public void laterSyncSendsTheStampAndStoresOnlyRowsChangedSince() {
        DBConnect db = Accessibility.getDbConnect(context());
        db.create_table();
        new GetProducts(context()).call();
        waitFor(() -> rows("updater") == 1);
        assertEquals(4, rows("product"));

        // Local edits: a row older than the stamp, a newer row marked favourite, a newer row gone.
        db.Update_Record("product", "update product set pro_name = 'Local copy' where pro_id = 1");
        db.Update_Record("product", "update product set pro_name = 'Stale', fav = '1' where pro_id = 3");
        db.Delete_Record("4", "product", "pro_id");
        db.Insert_Record("update", Arrays.asList("Products", "2025-01-01 00:00:00"), "updater");

        new GetProducts(context()).call();
        waitFor(() -> !stamp(db, "Products").equals("2025-01-01 00:00:00"));
        assertEquals("Local copy", name(db, "1"));
        assertEquals("Walnut Veneer", name(db, "3"));
        assertEquals(1, db.Count_Records("product", "fav", "1"));
        assertEquals("Carrara Tile", name(db, "4"));
        assertEquals(4, rows("product"));
        assertNotEquals("", stamp(db, "Products"));
    }

    static boolean[] watch(RecyclerView.Adapter list) {
        final boolean[] told = {false};
        list.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                told[0] = true;
            }
        });
        return told;
    }

    @Test
    public void aSyncTellsTheListThatItWasGiven() {
        Accessibility.getDbConnect(context()).create_table();
        Adapter_SubCategory subcategories = new Adapter_SubCategory(context(), new ArrayList<Pojo>());
        Adapter_Projects projects = new Adapter_Projects(context(), new ArrayList<Pojo>());
        boolean[] subcategoriesTold = watch(subcategories), projectsTold = watch(projects);
        new GetProducts(context(), subcategories).call();
        new GetProjects(context(), projects).call();
        waitFor(() -> subcategoriesTold[0] && projectsTold[0]);
    }
}
