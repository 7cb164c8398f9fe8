/*
 * One class serves three wrappers, and the constructor used picks which. mode selects the branch
 * in hasNext and next, and position holds the skip count, the running index or the remaining
 * limit, depending on mode. remove is refused in every mode.
 */
package app.ui;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A read-only [Iterator] over another iterator. Mode 0 skips the first elements, mode 1 pairs each element
 * with its index, mode 2 returns at most a given number of elements.
 */
public final class MultiIterator implements Iterator, ReadOnlyMarker {
    public final int mode;
    public final Iterator source;
    /**
     * Elements still to skip in mode 0, the next index in mode 1 starting from 0, and elements
     * still allowed in mode 2.
     */
    public int position;

    public MultiIterator(SkippingSequence seq) {
        this.mode = 0;
        this.source = seq.source.iterator();
        this.position = seq.count;
    }

    public MultiIterator(LimitedSequence seq) {
        this.mode = 2;
        // The limit is fixed at 30 here, and only the source of seq is read. With a 40-element
        // source, next succeeds 30 times and hasNext then returns false.
        this.position = 30;
        this.source = seq.source.iterator();
    }

    public MultiIterator(Iterator sourceIterator) {
        this.mode = 1;
        this.source = sourceIterator;
    }

    @Override
    public final boolean hasNext() {
        switch (mode) {
            case 0: 
                // Skipping is lazy: the first hasNext or next call drops the pending elements.
                // Example: count 2 over a, b, c drops a and b, leaves position at 0 and reports
                // true for c.
                while (true) {
                    int remaining = this.position;
                    Iterator wrapped = this.source;
                    if (remaining <= 0 || !wrapped.hasNext()) {
                        return wrapped.hasNext();
                    }
                    wrapped.next();
                    this.position--;
                }
            case 1: 
                return this.source.hasNext();
            default: 
                return (this.position > 0) && this.source.hasNext();
        }
    }

    @Override
    public final Object next() {
        switch (mode) {
            case 0: 
                while (true) {
                    int remaining = this.position;
                    Iterator wrapped = this.source;
                    if (remaining <= 0 || !wrapped.hasNext()) {
                        // Once the skip is done, or the source runs out early, this calls the
                        // source's next, and the source decides what happens at its end.
                        return wrapped.next();
                    }
                    wrapped.next();
                    this.position--;
                }
            case 1: 
                {
                    int index = position;
                    position = index + 1;
                    // position turns negative only after wrapping past Integer.MAX_VALUE, so more
                    // elements than an int can index raise the overflow error.
                    if (index < 0) {
                        CollectionErrors.throwIndexOverflow();
                        throw null;
                    }
                    return new IndexedItem(index, source.next());
                }
            default: 
                // At zero the limit is reached, and NoSuchElementException is thrown even if the
                // source has more.
                if (this.position == 0) {
                    throw new NoSuchElementException();
                }
                this.position--;
                return this.source.next();
        }
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
