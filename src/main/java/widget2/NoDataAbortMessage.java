/*
 * Supplies, on demand, the fixed message logged when a widget update stops at the loading view
 * because the stored data is not marked ready.
 */
package widget2;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

/* compiled from: WidgetModulesManager.kt */
public final class NoDataAbortMessage extends Lambda implements Function0 {
    public static final NoDataAbortMessage INSTANCE = new NoDataAbortMessage();

    public NoDataAbortMessage() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "WidgetModulesManager onUpdate no data abort";
    }
}
