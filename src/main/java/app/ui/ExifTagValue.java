package app.ui;

import java.io.IOException;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ExifTagValue {
    /**
     * Number of components to decode, which getValue uses as its loop count rather than the byte
     * array's length.
     */
    public final int count;
    public final byte[] bytes;
    /**
     * Position of the value in its source, or -1 when built with the three-argument constructor.
     */
    public final long offset;
    /**
     * Format code; it picks the getValue branch and indexes ExifFormats.BYTES_PER_FORMAT and
     * FORMAT_NAMES.
     */
    public final int type;

    public ExifTagValue(byte[] bArr, int i10, int i11) {
        this(-1L, bArr, i10, i11);
    }

    /**
     * Encodes one rational as two 32-bit ints, numerator first, in a buffer of format 5's byte
     * size. Longs beyond int range keep only their low 32 bits, and getValue case 5 reads both
     * back as unsigned.
     */
    public static ExifTagValue fromRational(RationalValue rational, ByteOrder byteOrder) {
        RationalValue[] rationalArr = {rational};
        ByteBuffer wrap = ByteBuffer.wrap(new byte[ExifFormats.BYTES_PER_FORMAT[5]]);
        wrap.order(byteOrder);
        wrap.putInt((int) rationalArr[0].numerator);
        wrap.putInt((int) rationalArr[0].denominator);
        return new ExifTagValue(wrap.array(), 5, 1);
    }

    /**
     * Keeps only the low 16 bits, and getValue reads format 3 as unsigned, so 70000 comes back as
     * 4464 and -1 as 65535.
     */
    public static ExifTagValue fromShort(int i10, ByteOrder byteOrder) {
        int[] iArr = {i10};
        ByteBuffer wrap = ByteBuffer.wrap(new byte[ExifFormats.BYTES_PER_FORMAT[3]]);
        wrap.order(byteOrder);
        wrap.putShort((short) iArr[0]);
        return new ExifTagValue(wrap.array(), 3, 1);
    }

    /**
     * Writes the low 32 bits, and format 4 is read back unsigned, so 0 to 4294967295 round-trip
     * while -1 returns as 4294967295.
     */
    public static ExifTagValue fromLong(long j10, ByteOrder byteOrder) {
        long[] jArr = {j10};
        ByteBuffer wrap = ByteBuffer.wrap(new byte[ExifFormats.BYTES_PER_FORMAT[4]]);
        wrap.order(byteOrder);
        wrap.putInt((int) jArr[0]);
        return new ExifTagValue(wrap.array(), 4, 1);
    }

    public final double toDouble(ByteOrder byteOrder) {
        // Only single-component values convert; null, several components or an unknown type all
        // throw NumberFormatException.
        Serializable value = getValue(byteOrder);
        if (value == null) {
            throw new NumberFormatException("NULL can't be converted to a double value");
        } else if (value instanceof String) {
            // A String value, as formats 1, 2, 6 and 7 produce, must parse as a number or
            // parseDouble throws.
            return Double.parseDouble((String) value);
        } else {
            if (value instanceof long[]) {
                long[] jArr = (long[]) value;
                if (jArr.length == 1) {
                    return (double) jArr[0];
                }
                throw new NumberFormatException("There are more than one component");
            } else if (value instanceof int[]) {
                int[] iArr = (int[]) value;
                if (iArr.length == 1) {
                    return (double) iArr[0];
                }
                throw new NumberFormatException("There are more than one component");
            } else if (value instanceof double[]) {
                double[] dArr = (double[]) value;
                if (dArr.length == 1) {
                    return dArr[0];
                }
                throw new NumberFormatException("There are more than one component");
            } else if (value instanceof RationalValue[]) {
                RationalValue[] rationalArr = (RationalValue[]) value;
                if (rationalArr.length == 1) {
                    RationalValue rational = rationalArr[0];
                    // Divides in double arithmetic, so 1/3 gives 0.333..., and a zero denominator
                    // gives Infinity or NaN instead of throwing.
                    return (double) rational.numerator / rational.denominator;
                }
                throw new NumberFormatException("There are more than one component");
            } else {
                throw new NumberFormatException("Couldn't find a double value");
            }
        }
    }

    public final int toInt(ByteOrder byteOrder) {
        // Accepts only strings and single-component int[] or long[]; rationals and floating-point
        // values throw.
        Serializable value = getValue(byteOrder);
        if (value == null) {
            throw new NumberFormatException("NULL can't be converted to a integer value");
        } else if (value instanceof String) {
            return Integer.parseInt((String) value);
        } else {
            if (value instanceof long[]) {
                long[] jArr = (long[]) value;
                if (jArr.length == 1) {
                    // Narrowing keeps the low 32 bits, so an unsigned 4294967295 from format 4
                    // becomes -1.
                    return (int) jArr[0];
                }
                throw new NumberFormatException("There are more than one component");
            } else if (value instanceof int[]) {
                int[] iArr = (int[]) value;
                if (iArr.length == 1) {
                    return iArr[0];
                }
                throw new NumberFormatException("There are more than one component");
            } else {
                throw new NumberFormatException("Couldn't find a integer value");
            }
        }
    }

    public final String toStringValue(ByteOrder byteOrder) {
        // Formats several components as a comma-separated list with no spaces; unknown types give
        // null.
        Serializable value = getValue(byteOrder);
        if (value == null) {
            return null;
        }
        if (value instanceof String) {
            return (String) value;
        }
        StringBuilder sb2 = new StringBuilder();
        int i10 = 0;
        if (value instanceof long[]) {
            long[] jArr = (long[]) value;
            while (i10 < jArr.length) {
                sb2.append(jArr[i10]);
                i10++;
                if (i10 != jArr.length) {
                    sb2.append(",");
                }
            }
            return sb2.toString();
        } else if (value instanceof int[]) {
            int[] iArr = (int[]) value;
            while (i10 < iArr.length) {
                sb2.append(iArr[i10]);
                i10++;
                if (i10 != iArr.length) {
                    sb2.append(",");
                }
            }
            return sb2.toString();
        } else if (value instanceof double[]) {
            double[] dArr = (double[]) value;
            while (i10 < dArr.length) {
                sb2.append(dArr[i10]);
                i10++;
                if (i10 != dArr.length) {
                    sb2.append(",");
                }
            }
            return sb2.toString();
        } else if (!(value instanceof RationalValue[])) {
            return null;
        } else {
            RationalValue[] rationalArr = (RationalValue[]) value;
            while (i10 < rationalArr.length) {
                // Each rational prints as numerator/denominator, so components 1/2 and 3/4 become
                // "1/2,3/4".
                sb2.append(rationalArr[i10].numerator);
                sb2.append('/');
                sb2.append(rationalArr[i10].denominator);
                i10++;
                if (i10 != rationalArr.length) {
                    sb2.append(",");
                }
            }
            return sb2.toString();
        }
    }

    public final Serializable getValue(ByteOrder byteOrder) {
        // Every path closes the stream: each branch before returning, the IOException handler
        // before returning null, and the Throwable handler before rethrowing.
        OrderedDataInput stream = null;
        try {
            stream = new OrderedDataInput(this.bytes);
            // Set before any read so multi-byte values decode in the caller's byte order.
            stream.byteOrder = byteOrder;
            int i10 = this.type;
            int i11 = this.count;
            switch (i10) {
                case 1:
                case 6:
                    // A single byte of 0 or 1 is shown as the digit itself.
                    String str;
                    if (this.bytes.length == 1 && this.bytes[0] >= 0 && this.bytes[0] <= 1) {
                        str = new String(new char[]{(char) (this.bytes[0] + 48)});
                    } else {
                        // Other content is decoded whole with the ExifFormats.ASCII charset, so
                        // count plays no part for these formats.
                        str = new String(this.bytes, ExifFormats.ASCII);
                    }
                    try {
                        stream.close();
                    } catch (IOException unused) {
                    }
                    return str;
                case 2:
                case 7:
                    // Skips the ASCII prefix when the data starts with it.
                    int i12 = 0;
                    // The prefix is checked only when count is at least its length; a mismatch at
                    // any byte leaves the start at 0.
                    if (i11 >= ExifFormats.ASCII_PREFIX.length) {
                        int prefixIndex = 0;
                        while (true) {
                            byte[] bArr = ExifFormats.ASCII_PREFIX;
                            if (prefixIndex >= bArr.length) {
                                i12 = bArr.length;
                                break;
                            } else if (this.bytes[prefixIndex] != bArr[prefixIndex]) {
                                break;
                            } else {
                                prefixIndex++;
                            }
                        }
                    }
                    StringBuilder sb2 = new StringBuilder();
                    // Stops at count or at the first zero byte, whichever comes first.
                    while (true) {
                        if (i12 >= i11) {
                            break;
                        }
                        byte b10 = this.bytes[i12];
                        if (b10 != 0) {
                            // Bytes are signed, so control codes and every byte from 0x80 up fall
                            // below 32 and are shown as '?'.
                            if (b10 >= 32) {
                                sb2.append((char) b10);
                            } else {
                                sb2.append('?');
                            }
                            i12++;
                        } else {
                            break;
                        }
                    }
                    String sb3 = sb2.toString();
                    try {
                        stream.close();
                    } catch (IOException unused2) {
                    }
                    return sb3;
                case 3:
                    int[] iArr = new int[i11];
                    for (int i13 = 0; i13 < i11; i13++) {
                        // Unsigned 16-bit reads: bytes FF FF give 65535.
                        iArr[i13] = stream.readUnsignedShort();
                    }
                    try {
                        stream.close();
                    } catch (IOException unused3) {
                    }
                    return iArr;
                case 4:
                    long[] jArr = new long[i11];
                    for (int i14 = 0; i14 < i11; i14++) {
                        // Masking widens to unsigned 32 bits, so bytes FF FF FF FF give 4294967295
                        // rather than -1.
                        jArr[i14] = ((long) stream.readInt()) & 4294967295L;
                    }
                    try {
                        stream.close();
                    } catch (IOException unused4) {
                    }
                    return jArr;
                case 5:
                    RationalValue[] rationalArr = new RationalValue[i11];
                    for (int i15 = 0; i15 < i11; i15++) {
                        // Numerator is read before denominator, both unsigned, matching the order
                        // fromRational writes.
                        long readInt = ((long) stream.readInt()) & 4294967295L;
                        rationalArr[i15] = new RationalValue(readInt, ((long) stream.readInt()) & 4294967295L);
                    }
                    try {
                        stream.close();
                    } catch (IOException unused5) {
                    }
                    return rationalArr;
                case 8:
                    int[] iArr2 = new int[i11];
                    for (int i16 = 0; i16 < i11; i16++) {
                        // Signed variant of format 3: bytes FF FF give -1.
                        iArr2[i16] = stream.readShort();
                    }
                    try {
                        stream.close();
                    } catch (IOException unused6) {
                    }
                    return iArr2;
                case 9:
                    int[] iArr3 = new int[i11];
                    for (int i17 = 0; i17 < i11; i17++) {
                        // Signed 32-bit ints, unlike format 4.
                        iArr3[i17] = stream.readInt();
                    }
                    try {
                        stream.close();
                    } catch (IOException unused7) {
                    }
                    return iArr3;
                case 10:
                    RationalValue[] rationalArr2 = new RationalValue[i11];
                    for (int i18 = 0; i18 < i11; i18++) {
                        // Both ints keep their sign, and Java's left-to-right argument order reads
                        // the numerator first.
                        rationalArr2[i18] = new RationalValue((long) stream.readInt(), (long) stream.readInt());
                    }
                    try {
                        stream.close();
                    } catch (IOException unused8) {
                    }
                    return rationalArr2;
                case 11:
                    double[] dArr = new double[i11];
                    for (int i19 = 0; i19 < i11; i19++) {
                        // Floats are widened to double so format 11 shares the double[] result
                        // type with format 12.
                        dArr[i19] = (double) stream.readFloat();
                    }
                    try {
                        stream.close();
                    } catch (IOException unused9) {
                    }
                    return dArr;
                case 12:
                    double[] dArr2 = new double[i11];
                    for (int i20 = 0; i20 < i11; i20++) {
                        dArr2[i20] = stream.readDouble();
                    }
                    try {
                        stream.close();
                    } catch (IOException unused10) {
                    }
                    return dArr2;
                default:
                    try {
                        stream.close();
                    } catch (IOException unused11) {
                    }
                    return null;
            }
        } catch (IOException unused12) {
            // A failed read gives null rather than an exception, so callers see the same result as
            // for an unknown format.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException unused13) {
                }
            }
            return null;
        } catch (Throwable th) {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException unused14) {
                }
            }
            throw th;
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("(");
        // Prints the format's name and raw byte length, e.g. "(name, data length:4)"; type must be
        // a valid index into FORMAT_NAMES.
        sb2.append(ExifFormats.FORMAT_NAMES[this.type]);
        sb2.append(", data length:");
        sb2.append(this.bytes.length);
        sb2.append(")");
        return sb2.toString();
    }

    /**
     * Keeps the array reference given, without copying it.
     */
    public ExifTagValue(long j10, byte[] bArr, int i10, int i11) {
        this.type = i10;
        this.count = i11;
        this.offset = j10;
        this.bytes = bArr;
    }
}
