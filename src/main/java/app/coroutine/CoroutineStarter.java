/*
 * Starts coroutines through their dispatcher. A block is turned into an unstarted coroutine,
 * intercepted so its resumption goes through the context's interceptor, then resumed with Unit in
 * cancellable mode. If starting throws, the failure is delivered to a completion continuation and
 * then rethrown to the caller.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.internal.DispatchedContinuationKt;

public final class CoroutineStarter {
    public static final <R, T> void startCoroutine(Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver, Continuation<? super T> completion, Function1<? super Throwable, Unit> onCancellation) {
        try {
            // The coroutine is only created here, not run, and interception routes its first
            // resume through the dispatcher.
            Continuation continuation = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion));
            // Resuming with Unit begins the body, and onCancellation may be null.
            DispatchedContinuationKt.resumeCancellableWith(continuation, Unit.INSTANCE, onCancellation);
        } catch (Throwable e) {
            resumeWithException(completion, e);
        }
    }

    // Variante mit Standardwert: Bit 4 der Maske setzt den Abbruch-Callback auf null.
    public static void startCoroutineDefault(Function2 block, Object receiver, Continuation completion, Function1 onCancellation, int mask, Object marker) {
        // Mask 4 discards the callback even when one was passed, while mask 3 keeps it.
        if ((mask & 4) != 0) {
            onCancellation = null;
        }

        startCoroutine(block, receiver, completion, onCancellation);
    }

    /**
     * Failures are reported to fatalCompletion rather than to the continuation being started.
     */
    public static final void startCoroutineCancellable(Continuation<? super Unit> continuation, Continuation<?> fatalCompletion) {
        try {
            Continuation intercepted = IntrinsicsKt.intercepted(continuation);
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, null);
        } catch (Throwable e) {
            resumeWithException(fatalCompletion, e);
        }
    }

    // Setzt die Fortsetzung mit dem Fehler fort und wirft ihn anschließend erneut.
    private static final void resumeWithException(Continuation<?> completion, Throwable e) {
        try {
            // The completion sees the failure first, and then the throw reaches the caller; if
            // resumeWith itself throws, that exception propagates instead.
            completion.resumeWith(ResultKt.createFailure(e));
            throw e;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Wirft die Ausnahme ungeprüft weiter, ohne sie deklarieren zu müssen.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
