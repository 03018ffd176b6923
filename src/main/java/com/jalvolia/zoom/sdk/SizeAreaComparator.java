/*
 * Orders Size objects by ascending area; Integer.compare avoids overflow from subtraction, and any
 * non-Size argument fails the cast.
 */
package com.jalvolia.zoom.sdk;

import android.util.Size;

import java.util.Comparator;

final class SizeAreaComparator implements Comparator {
    public final int compare(Object lhs, Object rhs) {
        Size o1 = (Size) lhs;
        Size o2 = (Size) rhs;
        return Integer.compare(o1.getWidth() * o1.getHeight(), o2.getWidth() * o2.getHeight());
    }
}
