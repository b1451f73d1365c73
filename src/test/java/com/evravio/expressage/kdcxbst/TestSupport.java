package com.evravio.expressage.kdcxbst;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowToast;

import stubs.ExpressApiServer;
import unnamed.MainViewModel;

/** Shared by the Robolectric tests: the API stand-in, waiting on background work, toast text. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Starts the API stand-in on a free port and points the app at it. */
    public static HttpServer startServer() throws Exception {
        HttpServer server = ExpressApiServer.start(0, Paths.get("stubs/host/stubs/shipments.txt"));
        System.setProperty(MainViewModel.API_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        return server;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }

    /** utilcodex shows its toasts with a custom view. */
    public static String latestToast() {
        if (ShadowToast.getLatestToast() == null) return null;
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }
}
