package app.ui;

/** The base of DefaultSpec; nothing public stands for it. */
public abstract class SpecBase {
}
