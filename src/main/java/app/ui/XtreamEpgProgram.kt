/*
 * Holds one programme guide entry; title and description pass through decodeIfBase64, so values
 * stored as Base64 come back as text, while getRawDescription gives the stored value.
 */
package app.ui

import android.util.Base64
import java.util.regex.Pattern

data class XtreamEpgProgram(
    private val id: String,
    private val start: String,
    private val end: String,
    private val title: String,
    private val description: String?,
    private val channel_id: String,
    private val start_timestamp: Long,
    private val stop_timestamp: Long,
    private val now_playing: Int,
    private val has_archive: Int,
) {
    fun getRawDescription(): String? = description

    /**
     * A null description stays null; otherwise it is decoded the same way as the title.
     */
    fun getDecodedDescription(): String? {
        val description = this.description
        if (description != null) {
            return decodeIfBase64(description)
        }
        return null
    }

    fun getEnd(): String = end

    fun getId(): String = id

    fun getNowPlaying(): Int = now_playing

    fun getStart(): String = start

    fun getStartTimestamp(): Long = start_timestamp

    fun getDecodedTitle(): String = decodeIfBase64(title)

    companion object {
        /**
         * Decodes the string as Base64 when it looks like Base64; otherwise returns it unchanged.
         */
        @JvmStatic
        fun decodeIfBase64(encodedString: String): String {
            try {
                val pattern = Pattern.compile("^[A-Za-z0-9+/=]+$")
                // Needs only Base64 characters and more than 4 of them: "SGVsbG8=" (8 characters)
                // becomes "Hello", while "abcd" is returned unchanged.
                if (pattern.matcher(encodedString).matches() && encodedString.length > 4) {
                    val bytes = Base64.decode(encodedString, Base64.DEFAULT)
                    return String(bytes, Charsets.UTF_8)
                }
            } catch (e: Exception) {
            }
            // Also reached when Base64.decode rejects the input, since its exception is caught.
            return encodedString
        }
    }
}
