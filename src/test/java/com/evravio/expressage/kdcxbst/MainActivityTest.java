package com.evravio.expressage.kdcxbst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.evravio.expressage.kdcxbst.ui.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static int labelColor(TabLayout tabs, int position) {
        return ((TextView) tabs.getTabAt(position).getCustomView().findViewById(R.id.tv_tab)).getCurrentTextColor();
    }

    @Test
    public void tabsSwitchPages() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.main_bootom_tab);
        int accent = activity.getColor(R.color.color_accent);
        int grey = activity.getColor(R.color.color_CBCDD2);
        assertEquals(3, tabs.getTabCount());
        assertTrue(activity.getMainFrag().isVisible());
        assertEquals(accent, labelColor(tabs, 0));

        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getExpressFrag().isVisible());
        assertFalse(activity.getMainFrag().isVisible());
        assertEquals(accent, labelColor(tabs, 1));
        assertEquals(grey, labelColor(tabs, 0));

        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getExpressPhone().isVisible());
        assertFalse(activity.getExpressFrag().isVisible());
        assertEquals(grey, labelColor(tabs, 1));

        tabs.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getMainFrag().isVisible());
        assertFalse(activity.getExpressPhone().isVisible());
    }

    @Test
    public void recreatedActivityTracksRestoredPages() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((TabLayout) controller.get().findViewById(R.id.main_bootom_tab)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.getSupportFragmentManager().getFragments().size());
        assertTrue(activity.getMainFrag().isVisible());
        assertFalse(activity.getExpressFrag().isVisible());

        ((TabLayout) activity.findViewById(R.id.main_bootom_tab)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.getSupportFragmentManager().getFragments().size());
        assertTrue(activity.getExpressFrag().isVisible());
        assertFalse(activity.getMainFrag().isVisible());
    }
}
