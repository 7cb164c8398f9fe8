package app.ui;

/**
 * Click handler that sends one fixed event to the sink, chosen by index.
 */
public final class SheetActionCallback extends ArityLambda implements ClickHandler {
    public final SheetEventSink callback;
    public final int index;

    public SheetActionCallback(SheetEventSink sheetEventSink, int i10) {
        super(0);
        this.index = i10;
        this.callback = sheetEventSink;
    }

    @Override
    public final Object invoke() {
        SheetEventSink sheetEventSink = this.callback;
        switch (this.index) {
            case 0:
                sheetEventSink.invoke(PrimarySheetEvent.INSTANCE);
                return UnitValue.INSTANCE;
            case 1:
                sheetEventSink.invoke(SecondarySheetEvent.INSTANCE);
                return UnitValue.INSTANCE;
            case 2:
                sheetEventSink.invoke(TertiarySheetEvent.INSTANCE);
                return UnitValue.INSTANCE;
            default:
                // Every index above 2 lands here. It makes a new AccountsDialogHidden on each
                // call, while the other branches reuse single instances.
                sheetEventSink.invoke(new AccountsDialogHidden());
                return UnitValue.INSTANCE;
        }
    }
}
