/*
 * Runs a suspending two-argument block directly on the calling thread, with no dispatcher in
 * between. runUndispatched hands the outcome to a completion continuation and wraps the call in
 * the completion context's thread-context elements. runUndispatchedResult returns the outcome to
 * its caller after passing it through the scope's completion state. Both treat COROUTINE_SUSPENDED
 * as meaning the value arrives later, and checked exceptions are rethrown unchanged through
 * sneakyThrow.
 */
package app.coroutine;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.JobSupportKt;

import kotlinx.coroutines.internal.ThreadContextKt;
import kotlinx.coroutines.internal.ScopeCoroutine;

import kotlin.coroutines.jvm.internal.DebugProbesKt;

import kotlin.jvm.internal.TypeIntrinsics;

public final class ContinuationRunner {
    public static final <R, T> void runUndispatched(Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver, Continuation<? super T> completion) {
        // The continuation returned by the debug probes, not the raw completion, is the one handed
        // to block and resumed.
        Continuation probedCompletion = DebugProbesKt.probeCoroutineCreated(completion);
        Object result;
        try {
            CoroutineContext context = completion.getContext();
            // This installs the context's thread-local elements and returns the previous values,
            // which the finally block restores even when block throws.
            Object oldValue = ThreadContextKt.updateThreadContext(context, null);
            try {
                result = ((Function2) TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2)).invoke(receiver, probedCompletion);
            } finally {
                ThreadContextKt.restoreThreadContext(context, oldValue);
            }
        } catch (Throwable e) {
            // A throw from block or context setup becomes a failure Result on the completion, and
            // the method returns normally instead of propagating.
            result = ResultKt.createFailure(e);
            probedCompletion.resumeWith(result);
            return;
        }
        // Suspendiert: die Fortsetzung wird später von anderer Stelle fortgesetzt.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return;
        }
        // A value returned directly completes the completion at once on this thread.
        probedCompletion.resumeWith(result);
    }

    /**
     * Returns block's value, COROUTINE_SUSPENDED, or throws the failure cause, with the scope
     * itself passed to block as its continuation.
     */
    public static final <T, R> Object runUndispatchedResult(ScopeCoroutine<? super T> scope, R receiver, Function2<? super R, ? super Continuation<? super T>, ? extends Object> block) {
        try {
            Object result;
            try {
                result = ((Function2) TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2)).invoke(receiver, scope);
            } catch (Throwable e) {
                // An exception from block is wrapped and passed through makeCompletingOnce like an
                // ordinary result.
                result = new CompletedExceptionally(e, false);
            }

            if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                // makeCompletingOnce moves the scope toward completion and returns its resulting
                // state.
                Object state = scope.makeCompletingOnce$kotlinx_coroutines_core(result);
                // Wartet der Scope noch auf Kind-Jobs, gilt er als suspendiert.
                if (state != JobSupportKt.COMPLETING_WAITING_CHILDREN) {
                    if (state instanceof CompletedExceptionally) {
                        // A failed final state, whether from block's exception or otherwise,
                        // reaches the caller as a throw rather than a return value.
                        throw ((CompletedExceptionally) state).cause;
                    }
                    return JobSupportKt.unboxState(state);
                }
            }

            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        } catch (Throwable thrown) {
            // The exception is rethrown as is, so its original type reaches the caller.
            throw sneakyThrow(thrown);
        }
    }

    // Wirft die Ausnahme ungeprüft weiter, ohne sie deklarieren zu müssen.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
