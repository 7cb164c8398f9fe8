/*
 * Derives a media cache key: the DataSpec's explicit key when one is set, otherwise its URI
 * string.
 */
package app.ui;

import androidx.media3.datasource.DataSpec;

public abstract class CacheKeys {
    public static String cacheKey(DataSpec dataSpec) {
        String customKey = dataSpec.key;
        if (customKey != null) {
            return customKey;
        }
        return dataSpec.uri.toString();
    }
}
