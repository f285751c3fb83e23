package com.api.optus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.api.optus.Exception.ExceptionHandler;
import com.api.optus.Utilities.Accessibility;
import com.api.optus.Utilities.DBConnect;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the stand-in server of stubs/, started once per test JVM and set as the
 * app's HTTP proxy; a fresh database and preferences for each test; and helpers that run the main
 * looper until the app's background work has answered.
 */
public abstract class AppTest {
    static File store;
    static int port;

    @Before
    public void resetApp() throws Exception {
        startStubServer();
        useServer(port);
        Accessibility.dbConnect = null;
        Accessibility.prefs = null;
        Field helper = DBConnect.class.getDeclaredField("ourHelper");
        helper.setAccessible(true);
        helper.set(null, null);
        // FileProvider keeps its roots for the JVM; each test has its own storage folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // ExceptionHandler ends the process with System.exit; the test JVM must live on.
        if (System.getSecurityManager() == null) {
            System.setSecurityManager(new SecurityManager() {
                @Override
                public void checkPermission(java.security.Permission perm) {
                }

                @Override
                public void checkExit(int status) {
                    for (StackTraceElement caller : new Throwable().getStackTrace()) {
                        if (caller.getClassName().equals(ExceptionHandler.class.getName())) {
                            throw new SecurityException("exit " + status);
                        }
                    }
                }
            });
        }
    }

    /**
     * The HTTP calls that a test leaves out answer within it, not in the next test's database.
     * Retrofit names a thread "Retrofit-Idle" once its call is done. The app installs
     * ExceptionHandler for the whole JVM; each test starts without it.
     */
    @After
    public void finishCalls() throws InterruptedException {
        waitFor(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getName().startsWith("Retrofit-") && !t.getName().equals("Retrofit-Idle")));
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    static synchronized void startStubServer() throws Exception {
        if (store != null) {
            return;
        }
        store = Files.createTempDirectory("stub-store").toFile();
        String java = ProcessHandle.current().info().command().orElse("java");
        final Process server = new ProcessBuilder(java, "stubs/StubServer.java", "0", store.getPath())
                .redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        if (line == null || !line.startsWith("StubServer listening on ")) {
            throw new IllegalStateException("stub server did not start: " + line);
        }
        port = Integer.parseInt(line.substring(line.lastIndexOf(' ') + 1));
    }

    /** Points the app's HTTP calls at a proxy on this machine: the stand-in server, or a dead port. */
    static void useServer(int proxyPort) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(proxyPort));
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static void offline() {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /**
     * Runs the main looper, and the clock, until done holds; the app's HTTP answers arrive on it,
     * and Picasso's dispatcher waits on the clock.
     */
    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int rows(String table) {
        return Accessibility.getDbConnect(context()).Count_Records(table, "", "");
    }

    /** Syncs the modules that a first start downloads, the way SplashActivity does, and waits for every stamp. */
    static void syncAll() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> shadowOf(splash).getNextStartedActivity() != null);
    }

    /** Starts MainActivity as the splash screen does, and shows it; its storage permission request is let be. */
    static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(context(), MainActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(main).getNextStartedActivity();
        return main;
    }

    /** Taps menu tile position, as the drawer does, and returns the screen it shows. */
    static Fragment openTile(FragmentActivity activity, int position) {
        RecyclerView menu = activity.findViewById(R.id.nav_gridview);
        row(menu, position).findViewById(R.id.relative_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return current(activity);
    }

    static Fragment current(FragmentActivity activity) {
        Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.framelayout);
        assertNotNull(f);
        return f;
    }

    /** Lays a list out at the screen's size so that its rows are bound. */
    static void layout(android.view.View view) {
        view.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    /** The view of row position, with the list laid out so that its rows are bound. */
    static android.view.View row(RecyclerView list, int position) {
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(android.view.View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The resource that the image view at id was last given. */
    static int imageOf(android.view.View view, int id) {
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static List<String> stored(String name) throws Exception {
        File file = new File(store, name);
        return file.exists() ? Files.readAllLines(file.toPath()) : java.util.Collections.<String>emptyList();
    }
}
