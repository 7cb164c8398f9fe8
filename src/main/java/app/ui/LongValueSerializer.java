package app.ui;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class LongValueSerializer implements KSerializer {
    public static final LongValueSerializer INSTANCE = new LongValueSerializer();
    /**
     * One shared primitive descriptor, named kotlin.Long with LONG kind, serves every use.
     */
    public static final PrimitiveDescriptor DESCRIPTOR = new PrimitiveDescriptor("kotlin.Long", PrimitiveKinds.LONG);

    @Override
    public final SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }
}
