/*
 * Gson deserializer that reads a field sent either as an array or as a single value into a list of
 * strings. Arrays keep their trimmed, non-empty primitive elements. A lone primitive becomes a
 * one-item list. Null, objects and blank text give an empty list.
 */
package com.torbevio.cbplayer.core.xtream.adapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class FlexibleStringListAdapter : JsonDeserializer<List<String>> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): List<String> {

        if (json == null || json.isJsonNull) {
            return emptyList()
        }

        // CASE: a JSON array; keep trimmed, non-empty primitive values
        if (json.isJsonArray) {
            return json.asJsonArray
                .mapNotNull { element ->
                    when {
                        element.isJsonNull -> null
                        // Numbers and booleans are primitives too and come back as text, so 5
                        // becomes "5"; a blank string such as " " is dropped.
                        element.isJsonPrimitive -> element.asString?.trim()?.takeIf { it.isNotEmpty() }
                        else -> null
                    }
                }
        }

        // CASE: a single value (instead of a list)
        if (json.isJsonPrimitive) {
            val single = json.asString?.trim().orEmpty()
            return if (single.isEmpty()) emptyList() else listOf(single)
        }

        // Anything else, return empty
        return emptyList()
    }
}
