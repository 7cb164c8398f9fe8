/*
 * Holds a block of up to 8192 bytes whose unread part runs from pos to limit, linked with other
 * blocks into a circular ring through next and prev. write appends bytes to another block and
 * advances this one's pos. share gives a non-owning view of the same array, and push and pop
 * insert or unlink blocks.
 */
package app.ui;

import kotlin.collections.ArraysKt;

public final class BufferSegment {
    public BufferSegment next;
    public final boolean owner;
    public BufferSegment prev;
    /**
     * Once true, write refuses to compact this array, because views made by share read the same
     * bytes.
     */
    public boolean shared;
    public int pos;
    public int limit;
    public final byte[] data;

    public BufferSegment() {
        this.data = new byte[8192];
        this.owner = true;
        this.shared = false;
    }

    // Moves i10 bytes from this segment into the given one, compacting it first when needed.
    public final void write(BufferSegment bufferSegment, int i10) {
        if (bufferSegment.owner) {
            int i11 = bufferSegment.limit;
            int i12 = i11 + i10;
            byte[] bArr = bufferSegment.data;
            // With too little room past limit, the target's unread bytes move to index 0. E.g. pos
            // 6000, limit 8000 and 1000 incoming gives 9000 > 8192, so bytes shift to 0..2000 and
            // the copy lands at 2000, leaving limit 3000.
            if (i12 > 8192) {
                if (!bufferSegment.shared) {
                    int i13 = bufferSegment.pos;
                    if ((i12 - i13) - 8192 <= 0) {
                        ArraysKt.copyInto(bArr, bArr, 0, i13, i11);
                        bufferSegment.limit -= bufferSegment.pos;
                        bufferSegment.pos = 0;
                    } else {
                        throw new IllegalArgumentException();
                    }
                } else {
                    throw new IllegalArgumentException();
                }
            }
            byte[] bArr2 = this.data;
            int i14 = bufferSegment.limit;
            int i15 = this.pos;
            System.arraycopy(bArr2, i15, bArr, i14, (i15 + i10) - i15);
            bufferSegment.limit += i10;
            this.pos += i10;
            return;
        }
        throw new IllegalStateException("only owner can write");
    }

    public final void push(BufferSegment bufferSegment) {
        bufferSegment.prev = this;
        bufferSegment.next = this.next;
        // Needs this.next set, so this block must already sit in a ring.
        this.next.prev = bufferSegment;
        this.next = bufferSegment;
    }

    public final BufferSegment share() {
        this.shared = true;
        return new BufferSegment(this.data, this.pos, this.limit, true);
    }

    public final BufferSegment pop() {
        BufferSegment bufferSegment = this.next;
        // A block alone in its ring points to itself, so pop returns null there.
        BufferSegment bufferSegment2 = bufferSegment != this ? bufferSegment : null;
        BufferSegment bufferSegment3 = this.prev;
        bufferSegment3.next = this.next;
        this.next.prev = bufferSegment3;
        this.next = null;
        this.prev = null;
        return bufferSegment2;
    }

    public BufferSegment(byte[] bArr, int i10, int i11, boolean z10) {
        this.data = bArr;
        this.pos = i10;
        this.limit = i11;
        this.shared = z10;
        this.owner = false;
    }
}
