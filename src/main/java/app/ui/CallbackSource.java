package app.ui;

import kotlin.jvm.functions.Function0;

/** The setters CallbackRegistry offers; nothing public stands for it. */
public interface CallbackSource {
    void setOnStart(Function0 callback);

    void setOnResume(Function0 callback);

    void setOnPause(Function0 callback);

    void setActive(boolean active);

    void setOnFinish(Function0 callback);

    void setOnSkip(Function0 callback);

    boolean isActive();

    void setOnNext(Function0 callback);
}
