/*
 * Builds, on demand, a syntax-error BadConfigException that carries the offending text. It uses
 * the interface section when kind is 0 and the peer section for any other kind, both at top level.
 */
package app.ui;

import com.wireguard.config.BadConfigException;

import java.util.function.Supplier;

public final class ConfigLineSupplier implements Supplier {

    public final int kind;

    public final CharSequence text;

    public ConfigLineSupplier(CharSequence text, int i) {
        this.kind = i;
        this.text = text;
    }

    @Override
    public final Object get() {
        // Any kind other than 0, negative values included, falls to the peer case.
        switch (this.kind) {
            case 0:
                return new BadConfigException(BadConfigException.Section.INTERFACE, BadConfigException.Location.TOP_LEVEL, BadConfigException.Reason.SYNTAX_ERROR, this.text);
            default:
                return new BadConfigException(BadConfigException.Section.PEER, BadConfigException.Location.TOP_LEVEL, BadConfigException.Reason.SYNTAX_ERROR, this.text);
        }
    }
}
