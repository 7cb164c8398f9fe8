/*
 * Single-method factory that produces a SuspendAction from a scope factory and coil request
 * Options.
 */
package app.ui;

import coil.request.Options;

public interface ValueProducer {
    SuspendAction produce(Object scopeFactory, Options collector);
}
