package com.evdenor.www.activity;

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
import android.widget.EditText;
import android.widget.ListView;

import com.evdenor.www.Catalogue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Search by product code, started from its own launcher entry. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class SearchTest {

    private SearchActivity search;
    private EditText field;
    private ListView list;

    @Before
    public void openSearch() throws Exception {
        Catalogue.up();
        search = start(SearchActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        field = search.findViewById(R.id.searchEdtContent);
        // The field has the focus, as the user taps it before typing.
        shadowOf(search).setCurrentFocus(field);
        list = search.findViewById(R.id.searchProductList);
    }

    private void searchFor(String code) throws Exception {
        field.setText(code);
        search.findViewById(R.id.searchSure).performClick();
        final View loading = search.findViewById(R.id.searchLoadmore);
        waitFor(() -> loading.getVisibility() == View.GONE);
    }

    @Test
    public void matchingSortsComeFewestFirstAndOpenTheirModelsForThatCode() throws Exception {
        searchFor("10");
        assertEquals(2, list.getCount());
        assertEquals("滤清器", text(row(list, 0), R.id.mountingName));
        assertEquals("4类", text(row(list, 0), R.id.mountingCount));
        assertEquals("蓄电池", text(row(list, 1), R.id.mountingName));
        assertEquals("10类", text(row(list, 1), R.id.mountingCount));

        tap(list, 0);
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(MountingClassyDetail.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("sortId"));
        assertEquals("10", intent.getStringExtra("productItemCode"));
        assertTrue(intent.getBooleanExtra("searchProcess", false));
        MountingClassyDetail models = startList(MountingClassyDetail.class, intent, R.id.mountingClassifyList);
        ListView modelList = models.findViewById(R.id.mountingClassifyList);
        assertEquals("机油滤芯", text(row(modelList, 0), R.id.mountingName));
        assertEquals("3类", text(row(modelList, 0), R.id.mountingCount));
        assertEquals("1类", text(row(modelList, 1), R.id.mountingCount));
    }

    @Test
    public void clearingEmptyInputAndNoMatch() throws Exception {
        searchFor("FL");
        assertEquals(1, list.getCount());

        search.findViewById(R.id.searchDelBtn).performClick();
        assertEquals("", field.getText().toString());
        search.findViewById(R.id.searchSure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(search.getString(R.string.search_nodata_tip), ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.GONE, search.findViewById(R.id.searchLoadmore).getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());

        searchFor("ZZZ");
        assertEquals(search.getString(R.string.nodata_tip), ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void aServerThatDoesNotAnswerGivesTheFailureToast() throws Exception {
        Catalogue.down();
        try {
            searchFor("FL");
            assertEquals(search.getString(R.string.mounting_network_fail), ShadowToast.getTextOfLatestToast());
        } finally {
            Catalogue.up();
        }
    }
}
