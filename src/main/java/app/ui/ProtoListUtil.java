/*
 * Returns a mutable copy of a protobuf long list, sized to the given capacity, by calling
 * mutableCopyWithCapacity.
 */
package app.ui;

import com.google.protobuf.Internal;

public abstract class ProtoListUtil {
    public static Internal.ProtobufList copyWithCapacity(Internal.LongList source, int newCapacity) {
        return source.mutableCopyWithCapacity(newCapacity);
    }
}
