package app.ui;

/**
 * The entry OwnerSuspendContinuation keeps between calls to execute.
 */
public interface OwnerEntry {
}
