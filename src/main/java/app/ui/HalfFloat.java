/*
 * Converts between a float and its 16-bit half-precision form held in a short. fromFloat splits
 * the float bits, rebiases the exponent and narrows the mantissa, and toFloat widens them back,
 * with separate paths for zero, subnormal, infinite and NaN values.
 */
package app.ui;

public abstract class HalfFloat implements Comparable {
    public static final float HALF = Float.intBitsToFloat(1056964608);

    static {
        fromFloat(1.0f);
        fromFloat(-1.0f);
    }

    public static final float toFloat(short bits) {
        int sign = bits & 32768;
        // Masks to 16 bits before shifting, because the short arrives sign-extended and would
        // otherwise leak ones into the exponent.
        int exponent = ((bits & 65535) >>> 10) & 31;
        int mantissa = bits & 1023;
        int outMantissa;
        if (exponent == 0) {
            if (mantissa != 0) {
                // Subnormal: place the mantissa in a float of exponent -1, then remove that bias.
                float value = Float.intBitsToFloat(1056964608 + mantissa) - HALF;
                return sign != 0 ? -value : value;
            }
            outMantissa = 0;
        } else {
            outMantissa = mantissa << 13;
            if (exponent == 31) {
                // Infinity or NaN; NaNs are made quiet.
                exponent = 255;
                if (outMantissa != 0) {
                    outMantissa |= 4194304;
                }
            } else {
                exponent += 112;
            }
        }
        return Float.intBitsToFloat(exponent << 23 | sign << 16 | outMantissa);
    }

    public static short fromFloat(float value) {
        int bits = Float.floatToRawIntBits(value);
        int sign = bits >>> 31;
        int exponent = (bits >>> 23) & 255;
        int mantissa = bits & 8388607;
        if (exponent == 255) {
            return (short) (sign << 15 | 31744 | (mantissa != 0 ? 512 : 0));
        }
        int halfExponent = (exponent - 127) + 15;
        if (halfExponent >= 31) {
            return (short) (sign << 15 | 31744);
        }
        // Results too small for a normal half become subnormal by shifting the mantissa, with its
        // implicit leading bit restored, further right; anything below that range flushes to a
        // signed zero.
        if (halfExponent <= 0) {
            if (-10 > halfExponent) {
                return (short) (sign << 15);
            }
            int shifted = (mantissa | 8388608) >> (1 - halfExponent);
            // Rounds up when the highest dropped bit is set.
            int halfMantissa = ((shifted & 4096) != 0 ? shifted + 8192 : shifted) >> 13;
            return (short) (sign << 15 | halfMantissa);
        }
        int result = (halfExponent << 10) | (mantissa >> 13);
        // A rounding carry out of the mantissa moves into the exponent. For example, 1.0f gives 15
        // << 10, and values just under the largest half round up to infinity.
        if ((4096 & bits) != 0) {
            result++;
        }
        return (short) (sign << 15 | result);
    }
}
