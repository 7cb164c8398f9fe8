/*
 * Wraps a DataSource and builds two AccountFlow objects from two separate getData() calls, passing
 * 6 to the first and 7 to the second.
 */
package app.ui;

public final class DataHolder {
    public final DataSource source;
    public final AccountFlow primaryData;
    public final AccountFlow secondaryData;

    public DataHolder(DataSource source) {
        this.source = source;
        this.primaryData = new AccountFlow(source.getData(), 6);
        this.secondaryData = new AccountFlow(source.getData(), 7);
    }
}
