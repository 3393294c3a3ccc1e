/*
 * Follows the machine path with the zh-rCN configuration, from the machine list to one machine's
 * sorts, a sort's models, and finally the products. Each screen starts from the intent that the
 * previous screen produced, and every hop checks the extras it passes on. On this path
 * searchProcess is true. A machine whose sorts all count zero shows a no-data button in place of
 * the list.
 */
package com.evdenor.www.activity;

import static com.evdenor.www.Catalogue.next;
import static com.evdenor.www.Catalogue.row;
import static com.evdenor.www.Catalogue.start;
import static com.evdenor.www.Catalogue.startList;
import static com.evdenor.www.Catalogue.tap;
import static com.evdenor.www.Catalogue.text;
import static com.evdenor.www.Catalogue.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.evdenor.www.Catalogue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The machine models: a machine's sorts, then its models and products on the search endpoints. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class MachineTest {

    @Before
    public void serverUp() throws Exception {
        // Starts the server if it is not already running, so each test here finds it up.
        Catalogue.up();
    }

    @Test
    public void aMachineListsItsSortsMostFirstAndGoesOnToItsOwnProducts() throws Exception {
        HomepageActivity home = start(HomepageActivity.class, new Intent());
        home.findViewById(R.id.machineClassify).performClick();
        MachineSearchListActivity machines = startList(MachineSearchListActivity.class, next(home),
                R.id.mountingClassifyList);
        ListView list = machines.findViewById(R.id.mountingClassifyList);
        assertEquals(3, list.getCount());
        assertEquals("PC300-8", text(row(list, 1), R.id.mountingName));
        tap(list, 1);
        Intent intent = next(machines);
        // Row 1 sends its id 2 and the code PC300-8 on as machineId and machineItemcode.
        assertEquals("2", intent.getStringExtra("machineId"));
        assertEquals("PC300-8", intent.getStringExtra("machineItemcode"));

        MachineClassifyActivity sorts = startList(MachineClassifyActivity.class, intent, R.id.mountingClassifyList);
        list = sorts.findViewById(R.id.mountingClassifyList);
        assertEquals("滤清器", text(row(list, 0), R.id.mountingName));
        // The counts read 4, 1 and 0 from the top of the list.
        assertEquals("4类", text(row(list, 0), R.id.mountingCount));
        assertEquals("1类", text(row(list, 1), R.id.mountingCount));
        assertEquals("0类", text(row(list, 2), R.id.mountingCount));
        // Like an empty accessory sort, the 0 row gives the nodata toast and opens nothing.
        tap(list, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(sorts.getString(R.string.nodata_tip), ShadowToast.getTextOfLatestToast());
        tap(list, 1);
        intent = next(sorts);
        assertEquals("1", intent.getStringExtra("sortId"));
        assertEquals("蓄电池", intent.getStringExtra("sortName"));
        // The default passed is false, so reading true shows that the sort screen set
        // searchProcess.
        assertTrue(intent.getBooleanExtra("searchProcess", false));

        // Reached through the machine, the sort lists a single model, which counts one product.
        MountingClassyDetail models = startList(MountingClassyDetail.class, intent, R.id.mountingClassifyList);
        list = models.findViewById(R.id.mountingClassifyList);
        assertEquals(1, list.getCount());
        assertEquals("1类", text(row(list, 0), R.id.mountingCount));
        tap(list, 0);
        intent = next(models);
        // The machine's code goes on as productItemCode, and searchProcess stays true for the
        // product list.
        assertEquals("PC300-8", intent.getStringExtra("productItemCode"));
        assertTrue(intent.getBooleanExtra("searchProcess", false));

        MountingClassyProduct products = startList(MountingClassyProduct.class, intent, R.id.productList);
        list = products.findViewById(R.id.productList);
        // One product with bt_load GONE: a single short page leaves nothing more to load.
        assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());
        assertEquals("BT-101", text(row(list, 0), R.id.productType));
        assertEquals(View.GONE, products.findViewById(R.id.bt_load).getVisibility());
    }

    @Test
    public void aMachineWhoseSortsAreAllEmptyShowsNoData() throws Exception {
        // Machine 3, code ZX350, has sorts that all count zero.
        MachineClassifyActivity sorts = start(MachineClassifyActivity.class,
                new Intent().putExtra("machineId", "3").putExtra("machineItemcode", "ZX350"));
        final Button noData = sorts.findViewById(R.id.mountingLoadFailure);
        waitFor(() -> noData.getVisibility() == View.VISIBLE);
        // The mountingLoadFailure button serves here as the no-data notice with the text 暂无数据, and
        // the list stays GONE.
        assertEquals("暂无数据", noData.getText().toString());
        assertEquals(View.GONE, sorts.findViewById(R.id.mountingClassifyList).getVisibility());
    }
}
