package app.ui

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import com.google.protobuf.MessageLite
import java.io.InputStream
import java.io.OutputStream

/** DataStore serializer of one proto message type. */
class ProtoSerializer<T : MessageLite>(
    override val defaultValue: T,
    private val parse: (InputStream) -> T
) : Serializer<T> {
    override suspend fun readFrom(input: InputStream): T = try {
        parse(input)
    } catch (e: InvalidProtocolBufferException) {
        throw CorruptionException("Cannot read proto.", e)
    }

    override suspend fun writeTo(t: T, output: OutputStream) = t.writeTo(output)
}

/** A proto DataStore kept in the app's files under datastore/[fileName]. */
fun <T : MessageLite> protoDataStore(context: Context, fileName: String, defaultValue: T, parse: (InputStream) -> T): DataStore<T> =
    DataStoreFactory.create(ProtoSerializer(defaultValue, parse)) {
        context.applicationContext.filesDir.resolve("datastore/$fileName")
    }
