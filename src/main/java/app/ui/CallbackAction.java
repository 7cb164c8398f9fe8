package app.ui;

/** The type of CallbackRegistry's two action fields; nothing public stands for it. */
public interface CallbackAction {
}
