package com.evdenor.www;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import catalog.CatalogServer;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

/** Starts the catalogue stand-in for the tests, and waits for the screens' worker threads. */
public final class Catalogue {

    private static HttpServer server;

    public static void up() throws IOException {
        if (server == null) {
            server = CatalogServer.start();
        }
    }

    public static void down() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Runs the main looper until done holds, for at most ten seconds. */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** Starts a screen as the host does, with the intent that the previous screen gave. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts a screen and waits until its list shows. */
    public static <T extends Activity> T startList(Class<T> type, Intent intent, int listId) throws Exception {
        T activity = start(type, intent);
        final View list = activity.findViewById(listId);
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        return activity;
    }

    /** The intent with which a screen started the next one. */
    public static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** The row that the list shows at position. */
    public static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Taps the row at position, as the user does. */
    public static void tap(ListView list, int position) {
        list.performItemClick(row(list, position), position, position);
    }
}
