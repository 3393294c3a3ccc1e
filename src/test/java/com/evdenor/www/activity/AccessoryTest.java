/*
 * Runs the accessory screens under Robolectric with the zh-rCN configuration. Before each test the
 * catalogue server is started, and each screen is launched with the intent that the previous
 * screen produced. The Catalogue helpers keep pumping the main looper until a background load
 * shows its result, so every assertion reads lists, rows, toasts and next-started intents only
 * after the data has arrived. The failure cases cover a missing product or picture, a stopped
 * server, and a retry after the server returns.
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.evdenor.www.Catalogue;

import java.time.Duration;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The accessory catalogue on a Chinese device: sorts, their models, a model's products, one product. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class AccessoryTest {

    @Before
    public void serverUp() throws Exception {
        // up starts a server only while none is running. Calling it before every test therefore
        // costs nothing once the server is up, and it also brings the server back if a previous
        // test stopped it.
        Catalogue.up();
    }

    @Test
    public void homeOpensTheSortsOfTheCatalogue() throws Exception {
        // setup drives the activity through create, start and resume, so the home screen is live
        // before its button is clicked.
        HomepageActivity home = start(HomepageActivity.class, new Intent());
        home.findViewById(R.id.mountingClassify).performClick();
        // next(home) returns the intent that the button click started, so the sort screen opens as
        // the app would open it. startList returns only once the list view is VISIBLE.
        MountingClassity sorts = startList(MountingClassity.class, next(home), R.id.mountingClassifyList);
        ListView list = sorts.findViewById(R.id.mountingClassifyList);
        assertEquals(3, list.getCount());
        assertEquals("蓄电池", text(row(list, 0), R.id.mountingName));
        // The count column joins the number to the unit 类, so a count of 17 reads "17类".
        assertEquals("17类", text(row(list, 0), R.id.mountingCount));
        assertEquals("工作灯", text(row(list, 2), R.id.mountingName));
        // The row's picture comes from the server through the ImageLoader.
        final ImageView picture = row(list, 0).findViewById(R.id.mountingImage);
        // ImageLoader downloads the picture on its pool and sets it through a main-looper Handler,
        // which waitFor keeps running. The width check then confirms that the drawable is the
        // server's 32-pixel picture.
        waitFor(() -> picture.getDrawable() != null);
        assertEquals(32, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());

        // Row 2 is a sort with nothing below it. Idling lets anything that the click posted run
        // before the toast is read, and the null next intent shows that no screen was opened.
        tap(list, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(sorts.getString(R.string.nodata_tip), ShadowToast.getTextOfLatestToast());
        assertNull(next(sorts));

        tap(list, 0);
        // Row 0 hands its id, name and the mountingClassify value to the model screen;
        // aSortListsItsModels starts from these same three extras.
        Intent detail = next(sorts);
        assertEquals(MountingClassyDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("sortId"));
        assertEquals("蓄电池", detail.getStringExtra("sortName"));
        assertEquals("Category", detail.getStringExtra("mountingClassify"));
    }

    @Test
    public void aSortListsItsModels() throws Exception {
        // These extras match the intent that tapping 蓄电池 produced in the test above, so this
        // screen starts as if it had been reached that way.
        Intent intent = new Intent().putExtra("sortId", "1").putExtra("sortName", "蓄电池")
                .putExtra("mountingClassify", "Category");
        MountingClassyDetail models = startList(MountingClassyDetail.class, intent, R.id.mountingClassifyList);
        ListView list = models.findViewById(R.id.mountingClassifyList);
        assertEquals(2, list.getCount());
        assertEquals("铅酸蓄电池", text(row(list, 1), R.id.mountingName));
        // A model whose count reads 0 behaves like the empty sort: the tap gives the nodata toast
        // and opens nothing.
        assertEquals("0类", text(row(list, 1), R.id.mountingCount));

        tap(list, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(models.getString(R.string.nodata_tip), ShadowToast.getTextOfLatestToast());
        assertNull(next(models));

        tap(list, 0);
        Intent products = next(models);
        assertEquals(MountingClassyProduct.class.getName(), products.getComponent().getClassName());
        assertEquals("1", products.getStringExtra("modelId"));
        assertEquals("免维护蓄电池", products.getStringExtra("modelName"));
        // The default passed here is true, so reading false proves that the extra was set to false
        // and was not just absent.
        assertFalse(products.getBooleanExtra("searchProcess", true));
    }

    @Test
    public void productsComeFifteenAPageAndTheFooterLoadsTheRest() throws Exception {
        Intent intent = new Intent().putExtra("modelId", "1").putExtra("modelName", "免维护蓄电池")
                .putExtra("searchProcess", false);
        MountingClassyProduct products = startList(MountingClassyProduct.class, intent, R.id.productList);
        ListView list = products.findViewById(R.id.productList);
        View more = products.findViewById(R.id.bt_load);
        // The list has a footer, and the adapter counts footer views as rows, so the footer count
        // is subtracted to leave the 15 product rows of the first page.
        assertEquals(15, list.getAdapter().getCount() - list.getFooterViewsCount());
        assertEquals("BT-101", text(row(list, 0), R.id.productType));
        assertEquals(View.VISIBLE, more.getVisibility());
        // A one-element array lets the anonymous observer set a flag that the test can read,
        // because captured locals must be effectively final.
        final boolean[] told = { false };
        list.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                told[0] = true;
            }
        });

        // A page that fails to come adds nothing, and the button asks for that page again.
        Catalogue.down();
        // The server is already down, so this request fails. idleFor moves the looper clock two
        // seconds ahead, and waitFor holds until the button is VISIBLE again, which is the sign
        // that the failed request has finished.
        more.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> more.getVisibility() == View.VISIBLE);
        assertEquals(15, list.getAdapter().getCount() - list.getFooterViewsCount());
        Catalogue.up();
        // Cleared after the failed try, so a true value seen later can only come from the
        // successful page.
        told[0] = false;

        more.performClick();
        // Read straight after the click, before the looper runs, so the pg progress view is shown
        // while the page is still on its way.
        assertEquals(View.VISIBLE, products.findViewById(R.id.pg).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> told[0]);
        // 17 rows are 15 from the first page plus 2 from the second. After that short page both
        // the load button and the progress view are GONE.
        assertEquals(17, list.getAdapter().getCount() - list.getFooterViewsCount());
        assertEquals(View.GONE, more.getVisibility());
        assertEquals(View.GONE, products.findViewById(R.id.pg).getVisibility());
        // The list has been told of the new rows, so it lays them out.
        // Scrolled to the end, the list shows the last page's rows above the footer.
        list.setSelection(16);
        shadowOf(Looper.getMainLooper()).idle();
        // getChildAt counts only the views on screen, starting at the first visible position, so
        // 16 minus that position is the child index of row 16.
        View last = list.getChildAt(16 - list.getFirstVisiblePosition());
        assertEquals("BT-117", text(last, R.id.productType));

        // Row 16 opens the single product with its id 17, the model id 1 and the item code BT-117
        // as extras.
        tap(list, 16);
        Intent single = next(products);
        assertEquals(SingleProductDetail.class.getName(), single.getComponent().getClassName());
        assertEquals("17", single.getStringExtra("productId"));
        assertEquals("1", single.getStringExtra("modelId"));
        assertEquals("BT-117", single.getStringExtra("itemCode"));
    }

    @Test
    public void oneProductShowsItsPictureAndItsPopup() throws Exception {
        // These are the extras that a product row passes on; modelName is included so that the
        // popup can show the model.
        Intent intent = new Intent().putExtra("productId", "3").putExtra("modelId", "1")
                .putExtra("itemCode", "BT-103").putExtra("modelName", "免维护蓄电池");
        SingleProductDetail product = start(SingleProductDetail.class, intent);
        final ImageView picture = product.findViewById(R.id.productImg);
        // The picture view becomes VISIBLE only after the download, and the 48-pixel width
        // identifies that product's picture.
        waitFor(() -> picture.getVisibility() == View.VISIBLE);
        assertEquals(48, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());

        picture.performClick();
        // Robolectric's shadow of the application keeps the popup shown most recently, which here
        // is the one that the picture click opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        // The popup shows the sort, model, name, size, adapter and traits of product 3.
        assertEquals("蓄电池", text(content, R.id.popuClassy));
        assertEquals("免维护蓄电池", text(content, R.id.popuType));
        assertEquals("免维护蓄电池95Ah", text(content, R.id.popuName));
        assertEquals("半成品", text(content, R.id.popuSize));
        assertEquals("BT3适配器", text(content, R.id.popuAdapter));
        assertEquals("免维护，耐低温", text(content, R.id.popuCharater));

        long now = SystemClock.uptimeMillis();
        // A single down event at (10,10) inside the content is enough to dismiss the popup.
        content.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertFalse(popup.isShowing());
    }

    @Test
    public void aProductOrPictureTheServerLacksGivesTheFailureToast() throws Exception {
        // Model 4 lists a product whose detail or picture the server does not have.
        Intent intent = new Intent().putExtra("modelId", "4").putExtra("modelName", "空气滤芯")
                .putExtra("searchProcess", false);
        MountingClassyProduct products = startList(MountingClassyProduct.class, intent, R.id.productList);
        tap((ListView) products.findViewById(R.id.productList), 0);
        // The set of live threads is taken just before the detail screen starts, so the threads
        // that the screen starts can be told apart afterwards.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        SingleProductDetail product = start(SingleProductDetail.class, next(products));
        // The screen's worker fetches the product and then its picture; the main thread then runs
        // whatever it posted.
        for (Thread worker : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(worker)) {
                // Each new thread is joined for at most ten seconds, so a thread that never ends
                // only delays the test and cannot hang it.
                worker.join(10000);
            }
        }
        // Runs whatever the workers posted to the main thread, so the view states below are final.
        shadowOf(Looper.getMainLooper()).idle();
        ImageView picture = product.findViewById(R.id.productImg);
        // After the failure the picture stays GONE with no drawable, and the loading view is
        // hidden.
        assertEquals(View.GONE, picture.getVisibility());
        assertNull(picture.getDrawable());
        assertEquals(View.GONE, product.findViewById(R.id.productLoadmore).getVisibility());
        assertEquals(product.getString(R.string.mounting_network_fail), ShadowToast.getTextOfLatestToast());

        // Clearing the toasts makes sure that the next assertion cannot pass on the toast left
        // from product 4.
        ShadowToast.reset();
        // The server has no product 99, so this screen takes the same failure path without any
        // picture step.
        product = start(SingleProductDetail.class, new Intent().putExtra("modelId", "1").putExtra("productId", "99"));
        final View loading = product.findViewById(R.id.productLoadmore);
        waitFor(() -> loading.getVisibility() == View.GONE);
        assertEquals(product.getString(R.string.mounting_network_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aServerThatDoesNotAnswerGivesRetryOnTheSortsAndTheFailureToastElsewhere() throws Exception {
        Catalogue.down();
        try {
            // With the server stopped, the sort screen shows its retry view rather than an empty
            // list.
            MountingClassity sorts = start(MountingClassity.class, new Intent());
            final View retry = sorts.findViewById(R.id.mountingLoadFailure);
            waitFor(() -> retry.getVisibility() == View.VISIBLE);

            // One intent holds the extras used in the other tests for all six screens, so each
            // screen below can start from it.
            Intent product = new Intent().putExtra("modelId", "1").putExtra("productId", "3")
                    .putExtra("productOne", "1").putExtra("productTwo", "2").putExtra("sortId", "1")
                    .putExtra("machineItemcode", "PC300-8");
            // Each screen class is paired with the id of its loading view, which turns GONE once
            // the failed load has ended.
            Object[][] screens = { { MountingClassyDetail.class, R.id.mountingLoadmore },
                    { MountingClassyProduct.class, R.id.productLoadmore },
                    { MountingProductDetail.class, R.id.mountingLoadmore },
                    { SingleProductDetail.class, R.id.productLoadmore },
                    { MachineSearchListActivity.class, R.id.mountingLoadmore },
                    { MachineClassifyActivity.class, R.id.mountingLoadmore } };
            for (Object[] screen : screens) {
                // Clearing before each screen makes every toast that is checked belong to that
                // screen.
                ShadowToast.reset();
                @SuppressWarnings("unchecked")
                android.app.Activity activity = start((Class<android.app.Activity>) screen[0], product);
                final View loading = activity.findViewById((Integer) screen[1]);
                waitFor(() -> loading.getVisibility() == View.GONE);
                assertEquals(activity.getString(R.string.mounting_network_fail), ShadowToast.getTextOfLatestToast());
                // With no page loaded, nothing is checked to compare.
                if (activity instanceof MountingClassyProduct) {
                    // The top-right compare button is tried while the list is empty, and it must
                    // give mounting_product_null.
                    activity.findViewById(R.id.productTopRight).performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                    assertEquals(activity.getString(R.string.mounting_product_null), ShadowToast.getTextOfLatestToast());
                }
            }

            Catalogue.up();
            // Once the server is back, retry reloads the same screen: the list turns VISIBLE with
            // its three sorts and the retry view hides.
            retry.performClick();
            final ListView list = sorts.findViewById(R.id.mountingClassifyList);
            waitFor(() -> list.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, retry.getVisibility());
            assertEquals(3, list.getCount());
        } finally {
            // Restarts the server even when an assertion above failed, so that later tests find it
            // running.
            Catalogue.up();
        }
    }
}
