/*
 * Provides one shared instance that passes ElementSerializer.INSTANCE to DelegatingSerializer as
 * its serializer.
 */
package app.ui;

import kotlinx.serialization.KSerializer;

public final class SerializerWrapper extends DelegatingSerializer {
    public static final SerializerWrapper INSTANCE = new SerializerWrapper(ElementSerializer.INSTANCE);

    public SerializerWrapper(KSerializer serializer) {
        super(serializer);
    }
}
