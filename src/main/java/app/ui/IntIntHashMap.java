/*
 * Stores int keys and int values in parallel arrays indexed by slot, with a control array that
 * marks each slot's state and holds a short hash for fast group scans. findKeyIndex and
 * findEmptySlot read eight control bytes at a time and move by a growing group step until they
 * find a match or a free slot. allocateCapacity sizes all three arrays and writes the end
 * sentinel. equals, hashCode and toString share one walk over the control words that visits only
 * occupied slots.
 */
package app.ui;

import androidx.collection.ScatterMapKt;

import java.util.Arrays;

/** Open-addressing int-to-int map whose slots are tracked by one control byte each, eight per long. */
public final class IntIntHashMap {
    /**
     * The number of inserts still allowed before the load limit, computed as the library's loaded
     * capacity minus size.
     */
    public int growthLeft;
    /**
     * Used both as the slot count for keys and values and as the AND mask that wraps probe
     * positions.
     */
    public int mask;
    public int[] keys;
    public int size;
    /**
     * One byte per slot, eight per long, plus a sentinel byte at index mask and enough trailing
     * bytes for a two-long read at any probe start.
     */
    public long[] control;
    public int[] values;

    public final int findKeyIndex(int key) {
        // The key is scrambled and the result split in two. The low 7 bits become hash1, the value
        // compared against control bytes, and the bits above 7 pick the start slot.
        int hashedKey = -862048943 * key;
        int hash = hashedKey ^ (hashedKey << 16);
        int hash1 = hash & 127;
        int mask = this.mask;
        int p = (hash >>> 7) & mask;
        int step = 0;
        while (true) {
            long[] ctrl = this.control;
            long group0 = ctrl[p >> 3];
            long group1 = ctrl[(p >> 3) + 1];
            long lowMask = (p & 7) << 3;
            // Gathers the eight control bytes starting at slot p from two longs. Example: p = 13
            // gives lowMask 40, so bytes 5 to 7 of ctrl[1] join bytes 0 to 4 of ctrl[2]. When p is
            // a multiple of 8, the last mask term is zero, because a Java shift by 64 shifts by
            // nothing and would OR in the whole next long.
            long q = (group0 >>> ((int) lowMask)) | ((group1 << ((int) (64 - lowMask))) & ((-lowMask) >> 63));
            long cmp = (hash1 * 72340172838076673L) ^ q;
            // hit gets the top bit set in each byte lane whose control byte equals hash1. The
            // inner loop checks those lanes lowest first and clears one per pass, and the key
            // comparison rejects any lane flagged without a real match.
            long hit = (~cmp) & (cmp - 72340172838076673L) & (-9187201950435737472L);
            while (true) {
                if (hit == 0) {
                    break;
                }
                // The slot is the lane number plus p, wrapped by mask. For p = 13 and lane 4 in a
                // 15-slot table, that is 17 & 15 = 1.
                int index = ((int) ((Long.numberOfTrailingZeros(hit) >> 3) + p)) & mask;
                if (this.keys[index] == key) {
                    return index;
                }
                hit &= hit - 1;
            }
            // An empty slot in this group ends the probe sequence.
            if (((q & (~(q << 6))) & (-9187201950435737472L)) != 0) {
                return -1;
            }
            // The step grows by one group after each miss, so from p the probe visits p+8, then
            // p+24, then p+48, each wrapped by mask.
            step += 8;
            p = (p + step) & this.mask;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof IntIntHashMap)) {
            return false;
        }
        // Sizes must match first. Then each entry here must exist in the other map with the same
        // value, which is enough because the sizes are equal and keys are unique.
        IntIntHashMap otherMap = (IntIntHashMap) other;
        if (otherMap.size != this.size) {
            return false;
        }
        int[] k1 = this.keys;
        int[] v1 = this.values;
        long[] ctrl = this.control;
        // Only the first ctrl.length - 1 words are walked. The last word holds only trailing bytes
        // past the sentinel.
        int lastIndex = ctrl.length - 2;
        if (lastIndex >= 0) {
            int i = 0;
            while (true) {
                long slot = ctrl[i];
                // A whole word is skipped when all eight of its bytes read as free; otherwise each
                // byte is inspected.
                if ((((~slot) << 7) & slot & (-9187201950435737472L)) != -9187201950435737472L) {
                    // This is 8 for every word except the last one walked, where the expression
                    // gives 7 so that the sentinel byte is skipped. Example: mask 7 has two
                    // control words and lastIndex 0, so word 0's seven lanes cover slots 0 to 6.
                    int bitCount = 8 - (~(i - lastIndex) >>> 31);
                    long matched = slot;
                    for (int j = 0; j < bitCount; j++) {
                        // A control byte below 128 marks an occupied slot.
                        if ((255 & matched) < 128) {
                            int index = (i << 3) + j;
                            int k = k1[index];
                            int v = v1[index];
                            int index2 = otherMap.findKeyIndex(k);
                            if (index2 < 0 || v != otherMap.values[index2]) {
                                return false;
                            }
                        }
                        matched >>= 8;
                    }
                    // A short byte count means the final word has just been handled, so the walk
                    // ends here.
                    if (bitCount != 8) {
                        return true;
                    }
                }
                if (i == lastIndex) {
                    return true;
                }
                i++;
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        int[] k1 = this.keys;
        int[] v1 = this.values;
        long[] ctrl = this.control;
        int lastIndex = ctrl.length - 2;
        int hash = 0;
        if (lastIndex >= 0) {
            int i = 0;
            while (true) {
                long slot = ctrl[i];
                if ((((~slot) << 7) & slot & (-9187201950435737472L)) != -9187201950435737472L) {
                    int bitCount = 8 - (~(i - lastIndex) >>> 31);
                    long matched = slot;
                    for (int j = 0; j < bitCount; j++) {
                        if ((255 & matched) < 128) {
                            int index = (i << 3) + j;
                            int k = k1[index];
                            int v = v1[index];
                            // Summing key XOR value makes the result independent of slot order, so
                            // maps that are equal under equals hash alike. Example: {1=3, 2=2}
                            // gives 2 + 0 = 2.
                            hash += k ^ v;
                        }
                        matched >>= 8;
                    }
                    if (bitCount != 8) {
                        return hash;
                    }
                }
                if (i == lastIndex) {
                    return hash;
                }
                i++;
            }
        } else {
            return 0;
        }
    }

    public final void allocateCapacity(int size) {
        // A size of 0 gives the shared empty group and no slots; any positive size gets at least 7
        // slots.
        this.mask = size > 0 ? Math.max(7, ScatterMapKt.normalizeCapacity(size)) : 0;
        long[] control;
        if (this.mask == 0) {
            control = ScatterMapKt.EmptyGroup;
        } else {
            // mask + 15 is rounded down to whole longs. Example: mask 7 gives 22, rounded to 16,
            // so 2 longs; mask 15 gives 30, rounded to 24, so 3 longs.
            int controlLength = (this.mask + 15 & ~7) >> 3;
            control = new long[controlLength];
            Arrays.fill(control, 0, controlLength, -9187201950435737472L);
        }
        this.control = control;
        int capacity = this.mask;
        // Mark the sentinel control byte that ends the table.
        control[capacity >> 3] = (control[capacity >> 3] & (~(255L << ((capacity & 7) << 3)))) | (255L << ((capacity & 7) << 3));
        // The current size is subtracted, so the insert budget counts entries already recorded
        // before this call.
        this.growthLeft = ScatterMapKt.loadedCapacity(this.mask) - this.size;
        this.keys = new int[this.mask];
        this.values = new int[this.mask];
    }

    /**
     * Returns the first slot, in the same probe order as findKeyIndex, whose control byte has its
     * top bit set and its lowest bit clear. There is no exit other than finding such a slot, so
     * the table must contain one.
     */
    public final int findEmptySlot(int hash) {
        int mask = this.mask;
        int p = hash & mask;
        int step = 0;
        while (true) {
            long[] ctrl = this.control;
            long group0 = ctrl[p >> 3];
            long group1 = ctrl[(p >> 3) + 1];
            long lowMask = (p & 7) << 3;
            long q = (group0 >>> ((int) lowMask)) | ((group1 << ((int) (64 - lowMask))) & ((-lowMask) >> 63));
            // This accepts more byte values than the probe-end test in findKeyIndex, which
            // requires bit 1 to be clear instead of bit 0.
            long empties = (((~q) << 7) & q) & (-9187201950435737472L);
            if (empties != 0) {
                return ((int) ((Long.numberOfTrailingZeros(empties) >> 3) + p)) & mask;
            }
            step += 8;
            p = (p + step) & this.mask;
        }
    }

    @Override
    public final String toString() {
        // An empty map returns "{}" without walking the control words.
        if (this.size == 0) {
            return "{}";
        }
        StringBuilder sb = new StringBuilder("{");
        int[] k1 = this.keys;
        int[] v1 = this.values;
        long[] ctrl = this.control;
        int lastIndex = ctrl.length - 2;
        int n = 0;
        if (lastIndex >= 0) {
            int i = 0;
            while (true) {
                long slot = ctrl[i];
                if ((((~slot) << 7) & slot & (-9187201950435737472L)) != -9187201950435737472L) {
                    int bitCount = 8 - (~(i - lastIndex) >>> 31);
                    long matched = slot;
                    for (int j = 0; j < bitCount; j++) {
                        if ((255 & matched) < 128) {
                            int index = (i << 3) + j;
                            int k = k1[index];
                            int v = v1[index];
                            sb.append(k);
                            sb.append("=");
                            sb.append(v);
                            n++;
                            // The separator is written only while more entries remain, so no
                            // trailing comma appears, as in {1=3, 2=2}.
                            if (n < this.size) {
                                sb.append(", ");
                            }
                        }
                        matched >>= 8;
                    }
                    if (bitCount != 8) {
                        break;
                    }
                }
                if (i == lastIndex) {
                    break;
                }
                i++;
            }
        }
        sb.append('}');
        return sb.toString();
    }
}
