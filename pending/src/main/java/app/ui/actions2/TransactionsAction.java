/*
 * Zero-argument callback whose id picks one of two jobs: id 0 opens a transactions route for a
 * notification through an AccountStore, and any other id hands a TaskRunnable2 to a TaskExecutor's
 * executor. receiver and payload are untyped and are cast inside each branch, so their real types
 * must match the id chosen at construction; a mismatch fails with ClassCastException when invoked.
 * Both paths return Unit.
 */
package app.ui.actions2;

import app.credentials.CredentialRequest;
import app.dispatch.TaskRunnable2;

import com.bribenex.core.navigation.Route;

import dispatch.TaskExecutor;

import lang.Unit;

import navigation.AccountStore;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Callback that either opens the transactions of a notification or posts a task to an executor,
 * depending on the id.
 */
public final class TransactionsAction implements functions.Function0 {
    public final int id;
    public final Object receiver;
    public final Object payload;

    @Override
    public Object invoke() {
        switch (this.id) {
            case 0:
                return invokeNewSystem();
            default:
                return invokeLegacy();
        }
    }

    private Object invokeNewSystem() {
        notifications.NotificationType notif = (notifications.NotificationType) this.payload;
        java.util.List items = notif.items;
        ArrayList result = new ArrayList();
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            Integer id = ((notifications.NotificationItem) item).getId();
            // Items whose id is null are dropped, so a notification with item ids 4, null and 9
            // yields the list [4, 9].
            if (id != null) {
                result.add(id);
            }
        }
        Route.Transactions route = new Route.Transactions(notif.cardId, result);
        ((AccountStore) this.receiver).navigate(route);
        return Unit.INSTANCE;
    }

    private Object invokeLegacy() {
        TaskExecutor executor = (TaskExecutor) this.receiver;
        executor.getExecutor().execute(new TaskRunnable2(executor, 23, (CredentialRequest) this.payload));
        return Unit.INSTANCE;
    }

    public TransactionsAction(Object receiver, int id, Object payload) {
        this.id = id;
        this.receiver = receiver;
        this.payload = payload;
    }
}
