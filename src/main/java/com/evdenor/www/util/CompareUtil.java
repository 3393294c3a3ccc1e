/*
 * Sorts MountingObj items in ascending order by the integer at the start of their product-count
 * text. That text ends in a unit suffix whose length depends on the device language.
 */
package com.evdenor.www.util;

import com.evdenor.www.entity.MountingObj;

import java.util.Comparator;
import java.util.Locale;

public class CompareUtil implements Comparator<Object> {
    @Override
    public int compare(Object object1, Object object2) {

        MountingObj product1 = (MountingObj) object1;
        MountingObj product2 = (MountingObj) object2;
        int j1 = 0;
        int j2 = 0;
        int j = 0;
        String lang = Locale.getDefault().getLanguage();
        // One trailing character is stripped for Chinese and for any language other than English.
        // Seven are stripped for English, so a 9-character count has its first 2 characters
        // parsed. A leftover that is not numeric throws NumberFormatException.
        if ("zh".equals(lang)) {
            j1 = Integer.valueOf(product1.getProductCount().substring(0, product1.getProductCount().length() - 1));
            j2 = Integer.valueOf(product2.getProductCount().substring(0, product2.getProductCount().length() - 1));
        } else if ("en".equals(lang)) {
            j1 = Integer.valueOf(product1.getProductCount().substring(0, product1.getProductCount().length() - 7));
            j2 = Integer.valueOf(product2.getProductCount().substring(0, product2.getProductCount().length() - 7));
        }else {
            j1 = Integer.valueOf(product1.getProductCount().substring(0, product1.getProductCount().length() - 1));
            j2 = Integer.valueOf(product2.getProductCount().substring(0, product2.getProductCount().length() - 1));
        }

        System.out.println("j:"+j2);
        // Uses explicit comparisons rather than j1 - j2, which avoids overflow. Equal counts
        // return 0.
        if (j1 < j2) {
            j = -1;
        } else if (j1 > j2) {
            j = 1;
        }
        return j;
    }

}
