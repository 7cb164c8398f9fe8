/*
 * Base for iterators over a HashBuilder's slot array. cursor walks the slots, lastRet marks the
 * slot last returned, and expectedModCount catches changes made outside the iterator. getShortAt
 * reuses the same fields to read shorts from a ByteBuffer.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.util.ConcurrentModificationException;

public abstract class CollectionIterator {
    public Object collection;
    public int lastRet;
    public int cursor;
    public int expectedModCount;

    public CollectionIterator() {
        if (Pool.shared == null) {
            Pool.shared = new Pool(4);
        }
    }

    public void checkForComodification() {
        if (((HashBuilder) this.collection).modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
    }

    public boolean hasNext() {
        return this.cursor < ((HashBuilder) this.collection).length;
    }

    // Skips slots that hold no entry.
    public void advanceToNext() {
        int i10;
        while (true) {
            i10 = this.cursor;
            HashBuilder hashBuilder = (HashBuilder) this.collection;
            // Negative presenceArray entries mark empty slots; e.g. entries [-1, -1, 3] with
            // cursor 0 stop at 2.
            if (i10 >= hashBuilder.length || hashBuilder.presenceArray[i10] >= 0) {
                return;
            }
            this.cursor = i10 + 1;
        }
    }

    public int getShortAt(int i10) {
        // Here collection is a ByteBuffer, lastRet a base offset and expectedModCount an index
        // bound; indexes at or past the bound give 0.
        if (i10 < this.expectedModCount) {
            return ((ByteBuffer) this.collection).getShort(this.lastRet + i10);
        }
        return 0;
    }

    public void remove() {
        HashBuilder hashBuilder = (HashBuilder) this.collection;
        checkForComodification();
        int i10 = this.lastRet;
        if (i10 != -1) {
            hashBuilder.checkIsMutable();
            hashBuilder.removeEntryAt(this.lastRet);
            // Resetting lastRet makes a second remove without next throw. Resyncing modCount keeps
            // this iterator's own removal from tripping the check.
            this.lastRet = -1;
            this.expectedModCount = hashBuilder.modCount;
            return;
        }
        throw new IllegalStateException("Call next() before removing element from the iterator.");
    }

    public CollectionIterator(int i10) {
    }
}
