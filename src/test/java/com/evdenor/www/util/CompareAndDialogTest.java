package com.evdenor.www.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import com.evdenor.www.entity.MountingCompareProductObj;
import com.evdenor.www.entity.MountingObj;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CompareAndDialogTest {

    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    private static MountingObj sort(String count) {
        MountingObj sort = new MountingObj();
        sort.setProductCount(count);
        return sort;
    }

    @Test
    public void compareUtilReadsTheCountBeforeTheLanguagesSuffix() {
        CompareUtil compare = new CompareUtil();
        Locale.setDefault(Locale.CHINA);
        assertTrue(compare.compare(sort("12类"), sort("3类")) > 0);
        assertEquals(0, compare.compare(sort("3类"), sort("3类")));
        Locale.setDefault(Locale.ENGLISH);
        assertTrue(compare.compare(sort("3 pieces"), sort("12 pieces")) < 0);
    }

    @Test
    public void productCompareKeepsTheOrderAndTheDialogShows() {
        List<MountingCompareProductObj> products = new ArrayList<>();
        for (String id : new String[] { "9", "1", "5" }) {
            MountingCompareProductObj product = new MountingCompareProductObj();
            product.setProductId(id);
            products.add(product);
        }
        List<MountingCompareProductObj> sorted = new ArrayList<>(products);
        Collections.sort(sorted, new ProductCompare());
        assertEquals(products, sorted);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NetUtil.showAlertDialog(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("网络连接失败，请确认网络连接",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
