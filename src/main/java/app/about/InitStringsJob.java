/*
 * Coroutine body that loads the about screen's strings off the main thread and posts them into its
 * AboutViewModel. It reads the developer credit and version prefix from AppSettings by key with a
 * string resource id, looks up the installed package's versionName, and posts the prefix and
 * version joined by a space. create and invoke follow the suspend-lambda pattern: invoke builds a
 * fresh copy with the given completion and runs invokeSuspend with Unit.
 */
package app.about;

import android.content.Context;
import android.content.pm.PackageInfo;

import widget2.AppSettings;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import coroutines.SuspendBlock;

import kotlin.jvm.functions.Function2;

import locator.ServiceLocator;

import kotlin.Unit;

/* compiled from: AboutViewModel.kt */
@DebugMetadata(c = "com.appnext.nextwidget.ui.about_screen.AboutViewModel$initStrings$1", f = "AboutViewModel.kt", l = {}, m = "invokeSuspend")
public final class InitStringsJob extends SuspendBlock implements Function2<Object, Object, Object> {
    // The view model whose LiveData are filled and whose application supplies the context.
    public final AboutViewModel viewModel;

    public InitStringsJob(AboutViewModel aboutViewModel, Continuation<? super InitStringsJob> completion) {
        super(completion);
        this.viewModel = aboutViewModel;
    }

    @Override
    public final Continuation create(Continuation completion) {
        // Each start gets its own instance, so no state carries over between runs.
        return new InitStringsJob(this.viewModel, completion);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object coroutineScope, Object completion) {
        // The scope argument is not used; only the completion is passed on.
        return ((InitStringsJob) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // Rethrows if the value the coroutine resumed with is a failure.
            ResultKt.throwOnFailure(result);
            ServiceLocator settingsLocator = AppSettings.Companion;
            // Posted before the version lookup, so the developer name can still appear if that
            // lookup fails.
            this.viewModel.developerName.postValue(((AppSettings) settingsLocator.getInstance(this.viewModel.application)).getString("developed_by", com.nextwidget.gp.R.string.widget_developed_by));
            String versionPrefix = ((AppSettings) settingsLocator.getInstance(this.viewModel.application)).getString("version", com.nextwidget.gp.R.string.widget_version);
            Context context = this.viewModel.application;
            Intrinsics.checkNotNullParameter(context, "<this>");
            // getPackageInfo can throw the checked NameNotFoundException, which the catch below
            // rethrows undeclared.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            Intrinsics.checkNotNullExpressionValue(packageInfo, "this.packageManager.getP\u2026Info(this.packageName, 0)");
            String versionName = packageInfo.versionName;
            // A null versionName throws here, so no version label is posted.
            Intrinsics.checkNotNullExpressionValue(versionName, "pInfo.versionName");
            // For a prefix "Version" and versionName "2.3" this posts "Version 2.3".
            this.viewModel.versionLabel.postValue(versionPrefix + " " + versionName);
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler's flow
            // check.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
