package app.ui;

/**
 * Returns the suspend action that feeds values into the given collector.
 */
public interface ValueProducer {
    SuspendAction produce(Object scopeFactory, ProduceScope collector);
}
