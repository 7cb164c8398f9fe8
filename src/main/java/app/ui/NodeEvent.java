package app.ui;

/** The event ActorCallbackHolder forwards; nothing public stands for it. */
public interface NodeEvent {
}
