/*
 * Robolectric tests of the main screen's lists. They save results with known states, open the
 * shipment tab or the phone tab, and check the per-state tab counts. They also check that a state
 * tab filters the list, that tapping a row opens the detail screen for its number, that a swipe
 * delete removes a row from both the list and storage, and that the phone list dials a carrier.
 */
package com.evravio.expressage.kdcxbst;

import static com.evravio.expressage.kdcxbst.ExpressQueryTest.result;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evravio.expressage.kdcxbst.bean.ExpressStateBean;
import com.evravio.expressage.kdcxbst.bean.Result;
import com.evravio.expressage.kdcxbst.ui.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ExpressAdapter;
import unnamed.ExpressRepository;
import unnamed.StatusTabAdapter;

@RunWith(RobolectricTestRunner.class)
public class ExpressListTest {
    private MainActivity activity;

    private View openTab(int position) {
        // Builds a fresh MainActivity and keeps it in a field, since the tests later read the
        // activities it started.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) activity.findViewById(R.id.main_bootom_tab)).getTabAt(position).select();
        // Runs the main-thread tasks queued by the tab switch, so the fragment's views exist
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Position 1 is the shipment fragment; any other position, here 2, is the phone fragment.
        return position == 1 ? activity.getExpressFrag().requireView() : activity.getExpressPhone().requireView();
    }

    private static View row(RecyclerView list, int position, int id) {
        // Works only for rows already laid out; a row that is not laid out gives a null holder and
        // throws.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static List<Integer> counts(View page) {
        List<Integer> counts = new ArrayList<>();
        // Reads the counts straight from the state-tab adapter's data, in tab order.
        for (ExpressStateBean tab : ((StatusTabAdapter) ((RecyclerView) page.findViewById(R.id.rcv_sub)).getAdapter()).getData()) {
            counts.add(tab.getCount());
        }
        return counts;
    }

    private View openSavedList() {
        // Each save goes to the front, so the list order becomes C3, B2, A1.
        ExpressRepository.INSTANCE.saveResult(result("A1", 1));
        ExpressRepository.INSTANCE.saveResult(result("B2", 1));
        ExpressRepository.INSTANCE.saveResult(result("C3", 3));
        View page = openTab(1);
        // The first tab counts all three results; tab i counts results with state i. Two results
        // have state 1, none has state 2, one has state 3 and none has state 4.
        assertEquals(Arrays.asList(3, 2, 0, 1, 0), counts(page));
        return page;
    }

    @Test
    public void stateTabsFilterAndRowOpensDetail() {
        View page = openSavedList();
        // Choosing tab 3 leaves only the state-3 result, C3.
        row(page.findViewById(R.id.rcv_sub), 3, R.id.tv_tab_name).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SwipeRecyclerView list = page.findViewById(R.id.rcv_fastmail);
        List<Result> shown = ((ExpressAdapter) list.getOriginAdapter()).getData();
        assertEquals(1, shown.size());
        // The row's clickable view is the first child of the swipe content.
        assertEquals("C3", shown.get(0).getNumber());
        ((ViewGroup) row(list, 0, com.yanzhenjie.recyclerview.x.R.id.swipe_content)).getChildAt(0).performClick();
        // The detail screen is started with the tapped row's number.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("C3", intent.getStringExtra("number"));
    }

    @Test
    public void swipeDeleteRemovesRowAndSavedResult() {
        View page = openSavedList();
        SwipeRecyclerView list = page.findViewById(R.id.rcv_fastmail);
        ((ViewGroup) row(list, 0, com.yanzhenjie.recyclerview.x.R.id.swipe_right)).getChildAt(0).performClick();
        // Runs the queued list updates before the counts are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Deleting the first row removes C3, which had state 3: the total drops to 2 and tab 3
        // drops to 0.
        assertEquals(Arrays.asList(2, 2, 0, 0, 0), counts(page));
        assertEquals(2, ((ExpressAdapter) list.getOriginAdapter()).getData().size());
        // The deletion also reached storage, not just the adapter.
        assertEquals(2, ExpressRepository.INSTANCE.getAllResults().size());
    }

    @Test
    public void phonePageListsCarriersAndDials() {
        RecyclerView list = openTab(2).findViewById(R.id.rv_phone);
        // The phone list holds 24 carriers.
        assertEquals(24, list.getAdapter().getItemCount());
        // Tapping the second row's iv_call must open the dialer with that carrier's number as a
        // tel: URI.
        row(list, 1, R.id.iv_call).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals("tel:95543", intent.getDataString());
    }
}
