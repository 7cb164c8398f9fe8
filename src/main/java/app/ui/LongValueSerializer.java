/*
 * Singleton kotlinx.serialization serializer that writes and reads boxed Long values as primitive
 * longs, described by a primitive LONG descriptor named kotlin.Long.
 */
package app.ui;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;

public final class LongValueSerializer implements KSerializer {
    public static final LongValueSerializer INSTANCE = new LongValueSerializer();
    public static final PrimitiveSerialDescriptor DESCRIPTOR = new PrimitiveSerialDescriptor("kotlin.Long", PrimitiveKind.LONG.INSTANCE);

    @Override
    public final SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // The value must be a non-null Long; null throws NullPointerException and any other type
        // throws ClassCastException.
        encoder.encodeLong(((Long) value).longValue());
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        return Long.valueOf(decoder.decodeLong());
    }
}
