package com.api.optus;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;

import com.api.optus.Fragment.Dashboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    @Test
    public void firstStartOnlineFetchesEveryModuleThenOpensMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertEquals("Fetching Required Content...", shadowOf(progress).getMessage().toString());

        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        waitFor(() -> rows("updater") == 12);
        String[] tables = {"slider", "brand", "category", "subcategory", "product", "catelog", "state", "city", "branches", "news", "gallery", "blog"};
        int[] counts = {3, 2, 3, 2, 4, 2, 2, 3, 3, 2, 3, 2};
        for (int i = 0; i < tables.length; i++) {
            assertEquals(tables[i], counts[i], rows(tables[i]));
        }
    }

    @Test
    public void offlineStartOpensMainAfterTheDelayAndAlerts() {
        offline();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(1900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = startMain();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Not Connected", shadowOf(alert).getTitle().toString());
        assertTrue(current(main) instanceof Dashboard);
    }
}
