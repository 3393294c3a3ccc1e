/*
 * Exercises comparing two products under the default English configuration. Before each test, the
 * product list of model 3 is loaded. Clicking the rows' checkboxes keeps the two most recent
 * checks. The top-right button then either toasts how many more products to check or starts
 * MountingProductDetail with productOne and productTwo. That screen fills a side-by-side table, or
 * hides the table and toasts when a product is missing.
 */
package com.evdenor.www.activity;

import static com.evdenor.www.Catalogue.start;
import static com.evdenor.www.Catalogue.startList;
import static com.evdenor.www.Catalogue.text;
import static com.evdenor.www.Catalogue.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.evdenor.www.Catalogue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Comparing two products of a model, on an English device (the /jsonen/ endpoints and the En fields). */
@RunWith(RobolectricTestRunner.class)
public class CompareTest {

    private MountingClassyProduct products;
    private ListView list;

    @Before
    public void openOilFilters() throws Exception {
        Catalogue.up();
        Intent intent = new Intent().putExtra("modelId", "3").putExtra("searchProcess", false);
        products = startList(MountingClassyProduct.class, intent, R.id.productList);
        list = products.findViewById(R.id.productList);
    }

    private CheckBox box(int position) {
        // getChildAt reads the rows that are laid out, so a position is valid here only while that
        // row is on screen.
        return list.getChildAt(position).findViewById(R.id.productChk);
    }

    /**
     * Idling after the click lets a toast that the click posted show before the latest toast is
     * read.
     */
    private String toastAfterCompare() {
        products.findViewById(R.id.productTopRight).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void twoCheckedProductsOpenSideBySideAndAThirdCheckDropsTheOldest() throws Exception {
        assertEquals("FL-101", text(list.getChildAt(0), R.id.productType));
        box(0).performClick();
        box(1).performClick();
        // Rows 0 to 2 hold products 18, 19 and 20 in order, so a third check unchecks row 0 and
        // keeps 19 and 20.
        box(2).performClick();
        assertFalse(box(0).isChecked());
        assertTrue(box(1).isChecked() && box(2).isChecked());

        products.findViewById(R.id.productTopRight).performClick();
        Intent intent = shadowOf(products).getNextStartedActivity();
        assertEquals(MountingProductDetail.class.getName(), intent.getComponent().getClassName());
        assertEquals("19", intent.getStringExtra("productOne"));
        assertEquals("20", intent.getStringExtra("productTwo"));

        MountingProductDetail detail = start(MountingProductDetail.class, intent);
        final View table = detail.findViewById(R.id.productTable);
        // The table becomes VISIBLE only after both products have loaded, and its columns follow
        // the order of productOne and productTwo.
        waitFor(() -> table.getVisibility() == View.VISIBLE);
        View page = detail.getWindow().getDecorView();
        assertEquals("FL-102", text(page, R.id.productTypeOne));
        assertEquals("FL-103", text(page, R.id.productTypeTwo));
        assertEquals("Oil filter B", text(page, R.id.productNameOne));
        assertEquals("Oil filter C", text(page, R.id.productNameTwo));
        assertEquals("FL2 adapter", text(page, R.id.productAdapterOne));
        assertEquals("FL3 adapter", text(page, R.id.productAdapterTwo));
        assertEquals("Synthetic element", text(page, R.id.productCharacterOne));
        assertEquals("Metal mesh element", text(page, R.id.productCharacterTwo));
    }

    @Test
    public void aCheckOnARowWhoseBoxWasRecycledFromTheOldestKeepsBoth() {
        box(0).performClick();
        box(1).performClick();
        // Scrolled away, the first row's view comes back for the third row, and the user checks it.
        View third = list.getAdapter().getView(2, list.getChildAt(0), list);
        // This view is row 0's recycled view bound to position 2, so its box must show position
        // 2's state and not row 0's checked state.
        CheckBox box = third.findViewById(R.id.productChk);
        box.performClick();
        assertTrue(box.isChecked());

        products.findViewById(R.id.productTopRight).performClick();
        Intent intent = shadowOf(products).getNextStartedActivity();
        // The result is still 19 and 20, the same as with separate views, so reusing the view does
        // not bring back the dropped product.
        assertEquals("19", intent.getStringExtra("productOne"));
        assertEquals("20", intent.getStringExtra("productTwo"));
    }

    @Test
    public void aProductTheServerNoLongerHasGivesTheFailureToast() throws Exception {
        MountingProductDetail detail = start(MountingProductDetail.class,
                new Intent().putExtra("productOne", "19").putExtra("productTwo", "99"));
        final View loading = detail.findViewById(R.id.mountingLoadmore);
        // Product 99 is absent on the server, so the loading view ends up GONE with a failure
        // toast, and the table below never shows.
        waitFor(() -> loading.getVisibility() == View.GONE);
        assertEquals(detail.getString(R.string.mounting_network_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, detail.findViewById(R.id.productTable).getVisibility());
    }

    @Test
    public void noneOrOneCheckedGivesItsToast() {
        // With no box checked the toast asks for two products; after one check it asks for one
        // more.
        assertEquals("Please check two products to compare", toastAfterCompare());
        box(1).performClick();
        assertEquals("Please check one more product to compare", toastAfterCompare());
        // Neither toast opens the compare screen.
        assertNull(shadowOf(products).getNextStartedActivity());
    }
}
