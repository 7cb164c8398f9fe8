/*
 * Maps Gson JsonToken ordinals to switch case numbers: BEGIN_OBJECT gives 1, NULL gives 2, and
 * every other token gives 0.
 */
package app.ui;

import com.google.gson.stream.JsonToken;

public abstract class JsonTokenSwitchMap {
    public static final int[] $SwitchMap$com$google$gson$stream$JsonToken;

    static {
        int[] map = new int[JsonToken.values().length];
        try {
            map[JsonToken.BEGIN_OBJECT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[JsonToken.NULL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$google$gson$stream$JsonToken = map;
    }
}
