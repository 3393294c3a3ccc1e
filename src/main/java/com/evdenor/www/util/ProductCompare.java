/*
 * Casts both arguments to MountingCompareProductObj, so any other type throws ClassCastException.
 * It then reports every pair as equal.
 */
package com.evdenor.www.util;

import com.evdenor.www.entity.MountingCompareProductObj;

import java.util.Comparator;

public class ProductCompare implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        MountingCompareProductObj productObj_lhs = (MountingCompareProductObj) lhs;
        MountingCompareProductObj productObj_rhs = (MountingCompareProductObj) rhs;

        return 0;
    }
}
