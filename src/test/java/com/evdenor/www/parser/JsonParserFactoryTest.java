package com.evdenor.www.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.evdenor.www.entity.MountingByProductDetail;
import com.evdenor.www.entity.MountingCompareProductObj;
import com.evdenor.www.entity.MountingProductObj;
import com.evdenor.www.entity.SingleProductObj;
import com.evdenor.www.entity.UpdateObj;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonParserFactoryTest {

    private static final String DETAIL = "[{\"productId\":\"1\",\"productName\":\"滤芯\",\"productSize\":\"10cm\","
            + "\"productDesc\":\"纸质\",\"productTrait\":\"耐用\",\"productAdapterModel\":\"A1\",\"itemCode\":\"FL-1\","
            + "\"productPic\":\"/p1.png\",\"sortName\":\"滤清器\",\"modelName\":\"机油滤芯\"},"
            + "{\"productId\":\"2\",\"productName\":\"灯\",\"productSize\":\"5cm\",\"productDesc\":\"LED\","
            + "\"productTrait\":\"亮\",\"productAdapterModel\":\"L2\",\"itemCode\":\"LP-2\",\"productPic\":\"/p2.png\","
            + "\"sortName\":\"工作灯\",\"modelName\":\"LED灯\"}]";

    @Test
    public void publicCallsThatNoScreenUses() throws JSONException {
        List<MountingByProductDetail> details = JsonParserFactory.parseMountingByProductDetail(DETAIL);
        assertEquals(2, details.size());
        assertEquals("10cm", details.get(0).getProductSize());
        assertEquals("亮", details.get(1).getProductTrait());

        // The Chinese keys and productSize are read whatever the device language (English here).
        List<MountingCompareProductObj> compared = JsonParserFactory.parseMountingCompareProduct(DETAIL);
        assertEquals("LP-2", compared.get(1).getItemCode());
        assertEquals("5cm", compared.get(1).getProductSize());
        assertEquals("/p1.png", compared.get(0).getProductPic());

        // Only the last element is kept; an empty array gives null.
        SingleProductObj single = JsonParserFactory.parseSingleProductList(DETAIL);
        assertEquals("2", single.getProductId());
        assertEquals("工作灯", single.getSortName());
        assertNull(JsonParserFactory.parseSingleProductList("[]"));

        List<UpdateObj> updates = JsonParserFactory.parseUpdateJson(
                "[{\"versionCode\":\"3\",\"appPath\":\"/app/catalogue.apk\"}]");
        assertEquals("3", updates.get(0).getVersionCode());
        assertEquals("/app/catalogue.apk", updates.get(0).getAppPath());
    }

    @Test
    public void aMissingKeyAbortsTheWholeParse() {
        try {
            JsonParserFactory.parseMountingJson("[{\"sortId\":\"1\",\"sortNameEn\":\"Batteries\",\"sortPic\":\"/s.png\","
                    + "\"sortSmallPic\":\"/s.png\",\"productCount\":\"2 pieces\"},{\"sortId\":\"2\"}]");
            fail("parsed an element without its keys");
        } catch (JSONException expected) {
        }
    }

    @Test
    public void productPagesAppendToTheListThatIsGiven() throws JSONException {
        String page = "[{\"totalRows\":\"3\",\"productList\":[{\"productId\":\"%s\",\"itemCodeEn\":\"BT-%s\","
                + "\"modelId\":\"1\",\"productPic\":\"/p.png\"}]}]";
        List<MountingProductObj> all = new ArrayList<>();
        assertSame(all, JsonParserFactory.parseMountingProductJson(String.format(page, "1", "1"), all));
        JsonParserFactory.parseMountingProductJson(String.format(page, "2", "2"), all);
        assertEquals(2, all.size());
        assertEquals("BT-2", all.get(1).getItemCodeEn());
        assertEquals("3", all.get(1).getTotalRows());
    }
}
