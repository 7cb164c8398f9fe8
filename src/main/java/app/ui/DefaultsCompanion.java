package app.ui;

/** The companion Defaults2 exposes; nothing public stands for it. */
public final class DefaultsCompanion {
    public static final DefaultsCompanion INSTANCE = new DefaultsCompanion();
}
