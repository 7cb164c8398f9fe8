/*
 * Creates one shared VariantHolder when the class loads. Its value is filled only when
 * PlatformChecks.isSupported() returns true and stays null otherwise.
 */
package app.ui;

public final class Defaults {
    public static final VariantHolder defaultInstance;

    static {
        VariantHolder instance = new VariantHolder(6, false);
        instance.value = PlatformChecks.isSupported() ? instance.create() : null;
        defaultInstance = instance;
    }
}
