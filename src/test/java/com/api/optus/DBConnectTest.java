/*
 * Exercises DBConnect directly against Robolectric's SQLite store. It checks insert versus update
 * keyed on the first value, how Get_Records maps columns onto Pojo getters for several tables, and
 * Count_Records with and without a filter. It also covers Delete_Record for one id and for an
 * empty id, and whether lookups close their cursors. createTables runs before each test, so every
 * table exists before the first insert.
 */
package com.api.optus;

import com.api.optus.Utilities.Accessibility;
import com.api.optus.Utilities.DBConnect;
import com.api.optus.Utilities.Pojo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCloseGuard;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules of the local store that every job rests on. */
@RunWith(RobolectricTestRunner.class)
public class DBConnectTest extends AppTest {
    /**
     * Reassigned before each test by createTables.
     */
    DBConnect db;

    @Before
    public void createTables() {
        db = Accessibility.getDbConnect(context());
        db.create_table();
    }

    @Test
    public void insertAddsARowAndUpdateRewritesTheRowOfTheFirstColumn() {
        db.Insert_Record("insert", Arrays.asList("7", "North", "2024-01-01"), "state");
        db.Insert_Record("insert", Arrays.asList("8", "West", "2024-01-01"), "state");
        // An update matches on the first value (st_id 7) and rewrites the other columns; the
        // update for id 9 has no row to match and adds none, so the count stays at 2.
        db.Insert_Record("update", Arrays.asList("7", "South", "2025-01-01"), "state");
        db.Insert_Record("update", Arrays.asList("9", "East", "2025-01-01"), "state");
        assertEquals(2, rows("state"));
        assertEquals("South", db.Get_Records("state", "select *from state where st_id = 7").get(0).getSt_name());
        assertEquals("West", db.Get_Records("state", "select *from state where st_id = 8").get(0).getSt_name());
    }

    @Test
    public void getRecordsMapsEachTablesColumnsToTheirFields() {
        // Values go in column order; the last two (0 and 2024) fill columns this test does not
        // read back.
        db.Insert_Record("insert", Arrays.asList("5", "1", "2", "Gloss", "GL", "gloss.png", "0", "2024"), "subcategory");
        Pojo sub = db.Get_Records("subcategory", "").get(0);
        assertEquals(Arrays.asList("5", "1", "2", "Gloss", "GL", "gloss.png"),
                Arrays.asList(sub.getSid(), sub.getBrand_id(), sub.getCid(), sub.getSname(), sub.getSshortcode(), sub.getSimage()));

        // Fourteen values for the product table; only the first eight are checked against their
        // getters below.
        db.Insert_Record("insert", Arrays.asList("3", "1", "2", "0", "VN-301", "Walnut", "walnut.png", "Natural", "Long", "2400", "12", "0", "1", "2026"), "product");
        Pojo product = db.Get_Records("product", "").get(0);
        assertEquals(Arrays.asList("3", "1", "2", "0", "VN-301", "Walnut", "walnut.png", "Natural"),
                Arrays.asList(product.getPid(), product.getBrand_id(), product.getCid(), product.getSid(), product.getPcode(),
                        product.getPname(), product.getPimage(), product.getP_sdetail()));

        // The first value, 1, is the row id and is skipped by the assertion; the other twelve map
        // one to one onto the crash getters.
        db.Insert_Record("insert", Arrays.asList("1", "Optus", "2026-12-17 10:00:00", "trace", "1.0", "1", "brand", "device",
                "model", "product", "35", "15", "inc"), "exception");
        Pojo crash = db.Get_Records("exception", "").get(0);
        assertEquals(Arrays.asList("Optus", "2026-12-17 10:00:00", "trace", "1.0", "1", "brand", "device", "model", "product", "35", "15", "inc"),
                Arrays.asList(crash.getApp_name(), crash.getDatetime(), crash.getMessage(), crash.getVersion(), crash.getVerCode(),
                        crash.getBrand(), crash.getDevice(), crash.getModel(), crash.getProduct(), crash.getSdk(), crash.getRelease(),
                        crash.getIncremental()));
    }

    @Test
    public void countMatchesAValueOrCountsAllAndAnEmptyIdDeletesEveryRow() {
        db.Insert_Record("insert", Arrays.asList("1", "1", "Rajkot", "2024"), "city");
        db.Insert_Record("insert", Arrays.asList("2", "1", "Surat", "2024"), "city");
        db.Insert_Record("insert", Arrays.asList("3", "2", "Pune", "2024"), "city");
        // An empty column and value count every row, so Rajkot, Surat and Pune give 3. Filtering
        // on st_id = 1 gives 2, and a value with no match gives 0 rather than failing.
        assertEquals(3, db.Count_Records("city", "", ""));
        assertEquals(2, db.Count_Records("city", "st_id", "1"));
        assertEquals(0, db.Count_Records("city", "st_id", "9"));

        db.Delete_Record("3", "city", "ct_id");
        assertEquals(2, db.Count_Records("city", "", ""));
        // An empty id removes every row of the table, not none, so callers must not pass an empty
        // id unless they mean to clear it.
        db.Delete_Record("", "city", "ct_id");
        assertEquals(0, db.Count_Records("city", "", ""));
    }

    @Test
    public void writesAndLookupsOfARowThatExistsCloseTheirCursors() {
        db.Insert_Record("insert", Arrays.asList("7", "North", "2024-01-01"), "state");
        // Returns true here because a row with st_id 7 exists.
        assertTrue(db.is_update_necessary("st_id", "7", "state"));
        // ShadowCloseGuard records resources dropped without being closed; filtering for Cursor
        // limits the check to cursors such as those opened by the insert and the lookup above.
        assertEquals(0, ShadowCloseGuard.getErrors().stream().filter(e -> String.valueOf(e.getMessage()).contains("Cursor")).count());
    }
}
