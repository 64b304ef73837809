/*
 * Orders OrderedEntry objects by ascending order: order 1 sorts before order 3, since 1 - 3 < 0.
 */
package unnamed;

import java.util.Comparator;

public final class OrderComparator implements Comparator {
    @Override
    public final int compare(Object obj1, Object obj2) {
        OrderedEntry o1 = (OrderedEntry) obj1;
        OrderedEntry o2 = (OrderedEntry) obj2;
        return o1.order - o2.order;
    }
}
