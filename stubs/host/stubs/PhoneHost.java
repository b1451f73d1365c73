// Stand-in for the phone: runs the app under Robolectric with the express API stand-in, launches
// the manifest's launcher activity and prints each visible view's id and text. Not a test; run it
// with: mvn -B -ntp test -Dtest=PhoneHost
package stubs;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.MainViewModel;

@RunWith(RobolectricTestRunner.class)
public class PhoneHost {

    @Test
    public void start() throws Exception {
        HttpServer server = ExpressApiServer.start(0, Paths.get("stubs/host/stubs/shipments.txt"));
        System.setProperty(MainViewModel.API_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Class<? extends android.app.Activity> activity =
                    Class.forName(launch.getComponent().getClassName()).asSubclass(android.app.Activity.class);
            View root = Robolectric.buildActivity(activity, launch).setup().get().getWindow().getDecorView();
            System.out.println("Screen of " + activity.getSimpleName() + ":");
            print(root, "");
        } finally {
            server.stop(0);
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + id + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
