package app.coroutine;

import async.ExecutionContext;
import async.Resumable;

import core.Outcome;
import core.Outcomes;

import functions.BinaryFunction;

import intrinsics.SuspendIntrinsics;

import jobs.ExceptionalCompletion;
import jobs.JobStates;

import kotlinx.coroutines.internal.b0_2;
import kotlinx.coroutines.internal.w_2;

import probes.CreationProbes;

import typing.TypeChecks;

public final class ContinuationRunner {
    public static final <R, T> void runUndispatched(BinaryFunction<? super R, ? super Resumable<? super T>, ? extends Object> block, R receiver, Resumable<? super T> completion) {
        // The probed wrapper, not the raw completion, is both passed to block and resumed on every
        // path.
        Resumable probedCompletion = CreationProbes.probeCreated(completion);
        Object result;
        try {
            ExecutionContext context = completion.getContext();
            // The value returned here is handed back in the finally block, so it is restored even
            // when block throws.
            Object oldValue = b0_2.c(context, null);
            try {
                result = ((BinaryFunction) TypeChecks.checkFunctionArity(block, 2)).invoke(receiver, probedCompletion);
            } finally {
                b0_2.a(context, oldValue);
            }
        } catch (Throwable e) {
            // An exception from block is delivered to completion as a failure and is not thrown to
            // the caller.
            Outcome.Companion companion = Outcome.COMPANION;
            result = Outcomes.failure(e);
            probedCompletion.resumeWith(Outcome.wrap(result));
            return;
        }
        // Suspendiert: die Fortsetzung wird später von anderer Stelle fortgesetzt.
        if (result == SuspendIntrinsics.suspendedMarker()) {
            return;
        }
        // The block finished without suspending, so completion is resumed directly on this thread.
        probedCompletion.resumeWith(Outcome.wrap(result));
    }

    public static final <T, R> Object runUndispatchedResult(w_2<? super T> scope, R receiver, BinaryFunction<? super R, ? super Resumable<? super T>, ? extends Object> block) {
        try {
            Object result;
            try {
                result = ((BinaryFunction) TypeChecks.checkFunctionArity(block, 2)).invoke(receiver, scope);
            } catch (Throwable e) {
                // An exception from block is wrapped and passed through scope.M like an ordinary
                // result.
                result = new ExceptionalCompletion(e, false, 2, null);
            }

            if (result != SuspendIntrinsics.suspendedMarker()) {
                Object state = scope.M(result);
                // Wartet der Scope noch auf Kind-Jobs, gilt er als suspendiert.
                if (state != JobStates.COMPLETING_WAITING_CHILDREN) {
                    if (state instanceof ExceptionalCompletion) {
                        // An exceptional final state is thrown to the caller instead of being
                        // returned.
                        throw ((ExceptionalCompletion) state).cause;
                    }
                    return JobStates.unboxState(state);
                }
            }

            // This is reached both when block suspended and when the scope still waits for child
            // jobs.
            return SuspendIntrinsics.suspendedMarker();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Wirft die Ausnahme ungeprüft weiter, ohne sie deklarieren zu müssen.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
