/*
 * Supplies, on demand, the fixed message logged when a widget update ends in the no-internet view;
 * the one INSTANCE holds no state and serves every call.
 */
package widget2;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

/* compiled from: WidgetModulesManager.kt */
public final class NoInternetAbortMessage extends Lambda implements Function0 {
    public static final NoInternetAbortMessage INSTANCE = new NoInternetAbortMessage();

    public NoInternetAbortMessage() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "WidgetModulesManager onUpdate no internet abort";
    }
}
