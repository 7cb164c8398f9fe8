package app.ui;

/** What ActorCallbackHolder receives; nothing public stands for it. */
public interface EventReceiver {
    void onEvent(NodeEvent event);
}
