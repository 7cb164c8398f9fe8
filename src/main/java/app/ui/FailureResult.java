/*
 * Result type whose only behavior is printing as "Failed".
 */
package app.ui;

public class FailureResult {
    @Override
    public String toString() {
        return "Failed";
    }
}
