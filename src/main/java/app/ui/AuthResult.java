/*
 * An enum with three results, Success, NotAuthorized and NetworkError, that carry no fields or
 * behavior.
 */
package app.ui;

public enum AuthResult {
    Success,
    NotAuthorized,
    NetworkError
}
