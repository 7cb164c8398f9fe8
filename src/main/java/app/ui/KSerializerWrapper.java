/*
 * Wraps a KSerializer in DelegatingSerializer; DEFAULT is a shared instance built around
 * ElementSerializer.INSTANCE.
 */
package app.ui;

import kotlinx.serialization.KSerializer;

public final class KSerializerWrapper extends DelegatingSerializer {
    public static final KSerializerWrapper DEFAULT = new KSerializerWrapper(ElementSerializer.INSTANCE);

    public KSerializerWrapper(KSerializer serializer) {
        super(serializer);
    }
}
