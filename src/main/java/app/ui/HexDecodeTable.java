package app.ui;

import java.util.Arrays;

public abstract class HexDecodeTable {
    // Maps ASCII digits and letters to their numeric value; -1 everywhere else.
    public static final byte[] HEX_VALUES;

    static {
        // Only chars below 128 may index this table. Larger values are out of bounds.
        byte[] bArr = new byte[128];
        Arrays.fill(bArr, (byte) -1);
        for (int i10 = 0; i10 < 10; i10++) {
            bArr[i10 + 48] = (byte) i10;
        }
        for (int i11 = 0; i11 < 26; i11++) {
            // Letters map to 10 through 35, with the same value for both cases, e.g. 'F' and 'f'
            // both give 15.
            byte b10 = (byte) (i11 + 10);
            bArr[i11 + 65] = b10;
            bArr[i11 + 97] = b10;
        }
        HEX_VALUES = bArr;
    }
}
