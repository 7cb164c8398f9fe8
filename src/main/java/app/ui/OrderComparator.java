/*
 * Compares Comparable values in natural order (direction 0) or reversed order (any other
 * direction), with one shared instance for each. reversed switches between those two instances
 * rather than wrapping this one, and the thenComparing overloads hand off to Comparator's default
 * methods.
 */
package app.ui;

import java.util.Comparator;
import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

public final class OrderComparator implements Comparator {
    public static final OrderComparator natural = new OrderComparator(0);
    public static final OrderComparator reverse = new OrderComparator(1);
    /**
     * 0 means natural order; every other value compares b against a.
     */
    public final int direction;

    public OrderComparator(int direction) {
        this.direction = direction;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (direction) {
            case 0:
                Comparable o1 = (Comparable) a;
                // Example: compare(1, 2) is negative here. A null first argument throws
                // NullPointerException.
                return o1.compareTo((Comparable) b);
            default:
                Comparable c1 = (Comparable) a;
                // Swapping the receiver reverses the order: compare(1, 2) calls 2.compareTo(1),
                // which is positive.
                return ((Comparable) b).compareTo(c1);
        }
    }

    @Override
    public final Comparator reversed() {
        switch (direction) {
            case 0:
                return reverse;
            default:
                return natural;
        }
    }

    @Override
    public Comparator thenComparing(Comparator other) {
        // The result compares with this comparator first and uses the given one only to break
        // ties.
        return Comparator.super.thenComparing(other);
    }

    @Override
    public Comparator thenComparing(Function keyExtractor) {
        return Comparator.super.thenComparing(keyExtractor);
    }

    @Override
    public Comparator thenComparing(Function keyExtractor, Comparator keyComparator) {
        return Comparator.super.thenComparing(keyExtractor, keyComparator);
    }

    @Override
    public Comparator thenComparingDouble(ToDoubleFunction keyExtractor) {
        return Comparator.super.thenComparingDouble(keyExtractor);
    }

    @Override
    public Comparator thenComparingInt(ToIntFunction keyExtractor) {
        return Comparator.super.thenComparingInt(keyExtractor);
    }

    @Override
    public Comparator thenComparingLong(ToLongFunction keyExtractor) {
        return Comparator.super.thenComparingLong(keyExtractor);
    }
}
