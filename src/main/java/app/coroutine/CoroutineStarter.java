package app.coroutine;

import async.Resumable;

import core.Outcome;
import core.Outcomes;
import core.UnitValue;

import functions.BinaryFunction;
import functions.UnaryFunction;

import intrinsics.SuspendIntrinsics;

import kotlinx.coroutines.internal.f_2;

public final class CoroutineStarter {
    public static final <R, T> void startCoroutine(BinaryFunction<? super R, ? super Resumable<? super T>, ? extends Object> block, R receiver, Resumable<? super T> completion, UnaryFunction<? super Throwable, UnitValue> onCancellation) {
        try {
            // The block is bound to receiver and completion and then intercepted before it is
            // started with a Unit value.
            Resumable continuation = SuspendIntrinsics.intercepted(SuspendIntrinsics.createUnintercepted(block, receiver, completion));
            Outcome.Companion companion = Outcome.COMPANION;
            f_2.b(continuation, Outcome.wrap(UnitValue.INSTANCE), onCancellation);
        } catch (Throwable e) {
            // Failures in creating or starting reach completion and are then rethrown to the
            // caller.
            resumeWithException(completion, e);
        }
    }

    // Variante mit Standardwert: Bit 4 der Maske setzt den Abbruch-Callback auf null.
    public static void startCoroutineDefault(BinaryFunction block, Object receiver, Resumable completion, UnaryFunction onCancellation, int mask, Object marker) {
        // The value 4 in mask drops onCancellation, and marker is not read.
        if ((mask & 4) != 0) {
            onCancellation = null;
        }

        startCoroutine(block, receiver, completion, onCancellation);
    }

    public static final void startCoroutineCancellable(Resumable<? super UnitValue> continuation, Resumable<?> fatalCompletion) {
        try {
            Resumable intercepted = SuspendIntrinsics.intercepted(continuation);
            Outcome.Companion companion = Outcome.COMPANION;
            f_2.c(intercepted, Outcome.wrap(UnitValue.INSTANCE), null, 2, null);
        } catch (Throwable e) {
            // The failure is reported to fatalCompletion, not to the continuation that was being
            // started.
            resumeWithException(fatalCompletion, e);
        }
    }

    // Setzt die Fortsetzung mit dem Fehler fort und wirft ihn anschließend erneut.
    private static final void resumeWithException(Resumable<?> completion, Throwable e) {
        try {
            Outcome.Companion companion = Outcome.COMPANION;
            // completion is resumed with the failure before e is rethrown. If resumeWith itself
            // throws, that exception propagates instead.
            completion.resumeWith(Outcome.wrap(Outcomes.failure(e)));
            throw e;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Wirft die Ausnahme ungeprüft weiter, ohne sie deklarieren zu müssen.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // This never returns normally. The RuntimeException return type lets callers write "throw
        // sneakyThrow(e)" so the compiler treats the path as ended.
        throw (T) thrown;
    }
}
