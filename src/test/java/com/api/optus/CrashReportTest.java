/*
 * Checks the crash path end to end while MainActivity runs. A thread that dies leaves one row in
 * the exception table holding app name, timestamp, exception text and version, and starts the
 * Upload_Exception service. Building that service by hand from the captured intent sends the row
 * out and empties the table. When offline, the row stays and nothing carrying its message is
 * stored.
 */
package com.api.optus;

import android.content.Intent;

import com.api.optus.Exception.Upload_Exception;
import com.api.optus.Utilities.Accessibility;
import com.api.optus.Utilities.DbFields;
import com.api.optus.Utilities.Pojo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTest extends AppTest {

    /** A thread dies of an exception while the app's ExceptionHandler is installed. */
    static void crash(String message) throws InterruptedException {
        // The lambda throws instead of catching, so the exception escapes run() and reaches the
        // uncaught-exception handler; join makes the caller wait until that handler has finished
        // before anything reads the table.
        Thread thread = new Thread(() -> {
            throw new IllegalStateException(message);
        });
        thread.start();
        thread.join();
    }

    @Test
    public void aCrashIsStoredInItsColumnsAndUploadedThenCleared() throws Exception {
        startMain();
        crash("broken shelf");
        // Get_Records with an empty query returns the whole table; only one crash happened here,
        // so get(0) is the row the handler wrote.
        Pojo row = Accessibility.getDbConnect(context()).Get_Records(DbFields.TABLE_EXCEPTION, "").get(0);
        assertEquals("Optus", row.getApp_name());
        // The pattern pins the yyyy-MM-dd HH:mm:ss shape, e.g. 2026-12-17 10:00:00; the value
        // itself is the failure message, so a mismatch shows what was stored.
        assertTrue(row.getDatetime(), row.getDatetime().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertTrue(row.getMessage().startsWith("java.lang.IllegalStateException: broken shelf"));
        assertEquals("1.0", row.getVersion());
        // Robolectric does not run a started service by itself, so the intent is only inspected
        // here and then used to build the service below.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(Upload_Exception.class.getName(), service.getComponent().getClassName());

        Robolectric.buildService(Upload_Exception.class, service).create();
        // The table empties only once the upload has gone through, so the test polls for zero rows
        // instead of asserting at once.
        waitFor(() -> rows(DbFields.TABLE_EXCEPTION) == 0);
        String sent = stored("exception.jsonl").get(0);
        // The prefix ties the sent JSON to the stored row: the same date_time, and a message that
        // starts with the exception's toString.
        assertTrue(sent, sent.startsWith("{\"app_name\":\"Optus\",\"date_time\":\"" + row.getDatetime()
                + "\",\"message\":\"java.lang.IllegalStateException: broken shelf"));
    }

    @Test
    public void withNoNetworkTheReportsStay() throws Exception {
        startMain();
        crash("loose hinge");
        // Going offline after the crash means the row is already stored when the service starts
        // and finds no network.
        offline();
        Robolectric.buildService(Upload_Exception.class).create();
        // Nothing signals that the service has given up, so the test lets a fixed 500 ms pass
        // before checking that the row survived.
        long settled = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(1, rows(DbFields.TABLE_EXCEPTION));
        assertTrue(stored("exception.jsonl").toString(), !stored("exception.jsonl").toString().contains("loose hinge"));
    }
}
