/*
 * Turns a tap into a LoginEvent sent to the given sink, with index picking the event: 0 login, 1
 * VPN connect, 2 show the accounts dialog, anything else hide it.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SheetActionCallback extends Lambda<Unit> implements Function0<Unit> {
    public final Function1<LoginEvent, Unit> callback;
    public final int index;

    public SheetActionCallback(Function1<LoginEvent, Unit> sheetEventSink, int index) {
        super(0);
        this.index = index;
        this.callback = sheetEventSink;
    }

    @Override
    public final Unit invoke() {
        Function1<LoginEvent, Unit> sheetEventSink = this.callback;
        switch (this.index) {
            case 0:
                sheetEventSink.invoke(LoginEvent.LoginClicked.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                sheetEventSink.invoke(LoginEvent.ConnectVpnClicked.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                sheetEventSink.invoke(LoginEvent.ShowAccountsDialog.INSTANCE);
                return Unit.INSTANCE;
            default:
                // Unlike the other cases, which pass shared INSTANCE objects, this allocates a new
                // AccountsDialogHidden on each call.
                sheetEventSink.invoke(new AccountsDialogHidden());
                return Unit.INSTANCE;
        }
    }
}
