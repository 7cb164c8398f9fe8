/*
 * Suspend lambda, run in a CoroutineScope, that copies item into selectionState only if indexState
 * still holds expectedIndex when it runs. One class serves 27 modes: create and invoke carry mode
 * through unchanged, with any value outside 0 to 25 becoming 26, and invokeSuspend applies per
 * mode either the index check alone or the index check plus a non-empty label on item. It finishes
 * without suspending and returns Unit.INSTANCE unless the incoming result is a failure.
 */
package app.ui;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Each instance is bound to one continuation; create makes a fresh copy for every new run, so one
 * captured instance can be started many times.
 */
public final class SuspendSelectionLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Chooses the branch in create, invoke and invokeSuspend. Modes 1, 4, 7, 9, 11, 13, 15, 18,
     * 21, 23 and every value outside 0 to 25 also require a non-empty label; the other sixteen
     * modes check only the index.
     */
    public final int mode;
    /**
     * Compared with the int in indexState when the body runs, not when the lambda is built.
     */
    public final int expectedIndex;
    /**
     * Must hold a Number; its intValue is read at run time, so a change made before the coroutine
     * runs decides the outcome.
     */
    public final MutableState indexState;
    /**
     * Written to selectionState as is; in label modes its getLabel result is checked first.
     */
    public final MovieItem item;
    /**
     * Receives item when the checks pass; left untouched when any check fails.
     */
    public final MutableState selectionState;

    /**
     * super(2, ...) gives the lambda an arity of two, matching Function2: the scope and the
     * continuation.
     */
    public SuspendSelectionLambda(int expectedIndex, MovieItem item, MutableState indexState, MutableState selectionState, Continuation continuation, int mode) {
        super(2, continuation);
        this.mode = mode;
        this.expectedIndex = expectedIndex;
        this.item = item;
        this.indexState = indexState;
        this.selectionState = selectionState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.mode) {
            // Each case passes its own number back as mode; adding a mode means adding a case
            // here, in invoke and in invokeSuspend, or it falls to the default branches.
            case 0:
                return new SuspendSelectionLambda(this.expectedIndex, this.item, this.indexState, this.selectionState, continuation, 0);
            case 1:
                return new SuspendSelectionLambda(this.expectedIndex, this.item, this.indexState, this.selectionState, continuation, 1);
            case 2:
                return new SuspendSelectionLambda(this.expectedIndex, this.item, this.indexState, this.selectionState, continuation, 2);
            case 3:
                return new SuspendSelectionLambda(this.expectedIndex, this.item, this.indexState, this.selectionState, continuation, 3);
            case 4:
                return new SuspendSelectionLambda(this.expectedIndex, this.item, this.indexState, this.selectionState, continuation, 4);
            case 5:
                return new SuspendSelectionLambda(this.expectedIndex, this.item, this.indexState, this.selectionState, continuation, 5);
            case 6:
                return new SuspendSelectionLambda(this.expectedIndex, this.item, this.indexState, this.selectionState, continuation, 6);
            case 7:
                return new SuspendSelectionLambda(this.expectedIndex, this.item, this.indexState, this.selectionState, continuation, 7);
            case 8:
                return new SuspendSelectionLambda(this.expectedIndex, this.item, this.indexState, this.selectionState, continuation, 8);
            case 9:
                return new SuspendSelectionLambda(this.expectedIndex, this.item, this.indexState, this.selectionState, continuation, 9);
            case 10:
                return new SuspendSelectionLambda(this.expectedIndex, this.item, this.indexState, this.selectionState, continuation, 10);
            case 11:
                return new SuspendSelectionLambda(this.expectedIndex, this.item, this.indexState, this.selectionState, continuation, 11);
            case 12:
                return new SuspendSelectionLambda(this.expectedIndex, this.item, this.indexState, this.selectionState, continuation, 12);
            case 13:
                return new SuspendSelectionLambda(this.expectedIndex, this.item, this.indexState, this.selectionState, continuation, 13);
            case 14:
                return new SuspendSelectionLambda(this.expectedIndex, this.item, this.indexState, this.selectionState, continuation, 14);
            case 15:
                return new SuspendSelectionLambda(this.expectedIndex, this.item, this.indexState, this.selectionState, continuation, 15);
            case 16:
                return new SuspendSelectionLambda(this.expectedIndex, this.item, this.indexState, this.selectionState, continuation, 16);
            case 17:
                return new SuspendSelectionLambda(this.expectedIndex, this.item, this.indexState, this.selectionState, continuation, 17);
            case 18:
                return new SuspendSelectionLambda(this.expectedIndex, this.item, this.indexState, this.selectionState, continuation, 18);
            case 19:
                return new SuspendSelectionLambda(this.expectedIndex, this.item, this.indexState, this.selectionState, continuation, 19);
            case 20:
                return new SuspendSelectionLambda(this.expectedIndex, this.item, this.indexState, this.selectionState, continuation, 20);
            case 21:
                return new SuspendSelectionLambda(this.expectedIndex, this.item, this.indexState, this.selectionState, continuation, 21);
            case 22:
                return new SuspendSelectionLambda(this.expectedIndex, this.item, this.indexState, this.selectionState, continuation, 22);
            case 23:
                return new SuspendSelectionLambda(this.expectedIndex, this.item, this.indexState, this.selectionState, continuation, 23);
            case 24:
                return new SuspendSelectionLambda(this.expectedIndex, this.item, this.indexState, this.selectionState, continuation, 24);
            case 25:
                return new SuspendSelectionLambda(this.expectedIndex, this.item, this.indexState, this.selectionState, continuation, 25);
            // Mode 26 and any negative or larger value end here and are rebuilt as mode 26, which
            // invokeSuspend also handles in its default branch with the label check, so behaviour
            // stays the same across the copy.
            default:
                return new SuspendSelectionLambda(this.expectedIndex, this.item, this.indexState, this.selectionState, continuation, 26);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every case does the same: build a fresh instance through create, then run its body once
        // with Unit.INSTANCE as the resume value.
        switch (this.mode) {
            case 0:
                // The scope must be a CoroutineScope and the second argument a Continuation, or the
                // cast throws.
                return ((SuspendSelectionLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((SuspendSelectionLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((SuspendSelectionLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((SuspendSelectionLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((SuspendSelectionLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 5:
                return ((SuspendSelectionLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 6:
                return ((SuspendSelectionLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 7:
                return ((SuspendSelectionLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 8:
                return ((SuspendSelectionLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 9:
                return ((SuspendSelectionLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 10:
                return ((SuspendSelectionLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 11:
                return ((SuspendSelectionLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 12:
                return ((SuspendSelectionLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 13:
                return ((SuspendSelectionLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 14:
                return ((SuspendSelectionLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 15:
                return ((SuspendSelectionLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 16:
                return ((SuspendSelectionLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 17:
                return ((SuspendSelectionLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 18:
                return ((SuspendSelectionLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 19:
                return ((SuspendSelectionLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 20:
                return ((SuspendSelectionLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 21:
                return ((SuspendSelectionLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 22:
                return ((SuspendSelectionLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 23:
                return ((SuspendSelectionLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 24:
                return ((SuspendSelectionLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 25:
                return ((SuspendSelectionLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            // Matches the numbered cases; create has already turned the mode into 26 before
            // invokeSuspend runs.
            default:
                return ((SuspendSelectionLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Body for a single run: there are no suspension points, so the first call finishes the
        // work and returns Unit.INSTANCE.
        switch (this.mode) {
            case 0:
                // throwOnFailure rethrows the exception if obj is a failed Result; with
                // Unit.INSTANCE from invoke it returns normally.
                ResultKt.throwOnFailure(obj);
                // Example: expectedIndex 3 with indexState 3 sets selectionState to item; if
                // indexState has become 4 by the time this runs, selectionState keeps its old
                // value.
                if (((Number) this.indexState.getValue()).intValue() == this.expectedIndex) {
                    // The write goes through MutableState, so composables that read selectionState
                    // see the new item.
                    this.selectionState.setValue(this.item);
                }
                return Unit.INSTANCE;
            // Mode 1: the same index check as mode 0, followed by a label check before the write.
            case 1:
                ResultKt.throwOnFailure(obj);
                if (((Number) this.indexState.getValue()).intValue() == this.expectedIndex) {
                    // getLabel may return null; both null and an empty label skip the update,
                    // while a label of a single space has length 1 and passes.
                    CharSequence label = this.item.getLabel();
                    if (label != null && label.length() != 0) {
                        this.selectionState.setValue(this.item);
                    }
                }
                return Unit.INSTANCE;
            // Mode 2: index check only, the same as mode 0; any label on item is ignored.
            case 2:
                ResultKt.throwOnFailure(obj);
                if (((Number) this.indexState.getValue()).intValue() == this.expectedIndex) {
                    this.selectionState.setValue(this.item);
                }
                return Unit.INSTANCE;
            // Mode 3: index check only; together with mode 2 it forms an adjacent pair without a
            // label check.
            case 3:
                ResultKt.throwOnFailure(obj);
                if (((Number) this.indexState.getValue()).intValue() == this.expectedIndex) {
                    this.selectionState.setValue(this.item);
                }
                return Unit.INSTANCE;
            // Mode 4: index check plus a non-null, non-empty label, the same as mode 1.
            case 4:
                ResultKt.throwOnFailure(obj);
                if (((Number) this.indexState.getValue()).intValue() == this.expectedIndex) {
                    CharSequence label = this.item.getLabel();
                    if (label != null && label.length() != 0) {
                        this.selectionState.setValue(this.item);
                    }
                }
                return Unit.INSTANCE;
            // Mode 5: index check only; the write happens even when item has no label.
            case 5:
                ResultKt.throwOnFailure(obj);
                if (((Number) this.indexState.getValue()).intValue() == this.expectedIndex) {
                    this.selectionState.setValue(this.item);
                }
                return Unit.INSTANCE;
            // Mode 6: index check only; with mode 5 it forms another adjacent pair without a label
            // check.
            case 6:
                ResultKt.throwOnFailure(obj);
                if (((Number) this.indexState.getValue()).intValue() == this.expectedIndex) {
                    this.selectionState.setValue(this.item);
                }
                return Unit.INSTANCE;
            // Mode 7: index check plus a non-empty label; a null label leaves selectionState
            // unchanged.
            case 7:
                ResultKt.throwOnFailure(obj);
                if (((Number) this.indexState.getValue()).intValue() == this.expectedIndex) {
                    CharSequence label = this.item.getLabel();
                    if (label != null && label.length() != 0) {
                        this.selectionState.setValue(this.item);
                    }
                }
                return Unit.INSTANCE;
            // Mode 8: index check only, writing item whenever indexState equals expectedIndex.
            case 8:
                ResultKt.throwOnFailure(obj);
                if (((Number) this.indexState.getValue()).intValue() == this.expectedIndex) {
                    this.selectionState.setValue(this.item);
                }
                return Unit.INSTANCE;
            // Mode 9: index check plus a non-empty label, the same rule as modes 1, 4 and 7.
            case 9:
                ResultKt.throwOnFailure(obj);
                if (((Number) this.indexState.getValue()).intValue() == this.expectedIndex) {
                    CharSequence label = this.item.getLabel();
                    if (label != null && label.length() != 0) {
                        this.selectionState.setValue(this.item);
                    }
                }
                return Unit.INSTANCE;
            // Mode 10: index check only; the label is not read.
            case 10:
                ResultKt.throwOnFailure(obj);
                if (((Number) this.indexState.getValue()).intValue() == this.expectedIndex) {
                    this.selectionState.setValue(this.item);
                }
                return Unit.INSTANCE;
            // Mode 11: index check plus a non-empty label; both checks must pass for the write.
            case 11:
                ResultKt.throwOnFailure(obj);
                if (((Number) this.indexState.getValue()).intValue() == this.expectedIndex) {
                    CharSequence label = this.item.getLabel();
                    if (label != null && label.length() != 0) {
                        this.selectionState.setValue(this.item);
                    }
                }
                return Unit.INSTANCE;
            // Mode 12: index check only, the same body as mode 0.
            case 12:
                ResultKt.throwOnFailure(obj);
                if (((Number) this.indexState.getValue()).intValue() == this.expectedIndex) {
                    this.selectionState.setValue(this.item);
                }
                return Unit.INSTANCE;
            // Mode 13: index check plus a non-empty label; an empty label of length 0 skips the
            // write.
            case 13:
                ResultKt.throwOnFailure(obj);
                if (((Number) this.indexState.getValue()).intValue() == this.expectedIndex) {
                    CharSequence label = this.item.getLabel();
                    if (label != null && label.length() != 0) {
                        this.selectionState.setValue(this.item);
                    }
                }
                return Unit.INSTANCE;
            // Mode 14: index check only, writing item without looking at its label.
            case 14:
                ResultKt.throwOnFailure(obj);
                if (((Number) this.indexState.getValue()).intValue() == this.expectedIndex) {
                    this.selectionState.setValue(this.item);
                }
                return Unit.INSTANCE;
            // Mode 15: index check plus a non-empty label, the same rule as mode 13.
            case 15:
                ResultKt.throwOnFailure(obj);
                if (((Number) this.indexState.getValue()).intValue() == this.expectedIndex) {
                    CharSequence label = this.item.getLabel();
                    if (label != null && label.length() != 0) {
                        this.selectionState.setValue(this.item);
                    }
                }
                return Unit.INSTANCE;
            // Mode 16: index check only; it begins an adjacent pair with mode 17.
            case 16:
                ResultKt.throwOnFailure(obj);
                if (((Number) this.indexState.getValue()).intValue() == this.expectedIndex) {
                    this.selectionState.setValue(this.item);
                }
                return Unit.INSTANCE;
            // Mode 17: index check only, the same body as mode 16.
            case 17:
                ResultKt.throwOnFailure(obj);
                if (((Number) this.indexState.getValue()).intValue() == this.expectedIndex) {
                    this.selectionState.setValue(this.item);
                }
                return Unit.INSTANCE;
            // Mode 18: index check plus a non-empty label; the label is read only after the index
            // matches.
            case 18:
                ResultKt.throwOnFailure(obj);
                if (((Number) this.indexState.getValue()).intValue() == this.expectedIndex) {
                    CharSequence label = this.item.getLabel();
                    if (label != null && label.length() != 0) {
                        this.selectionState.setValue(this.item);
                    }
                }
                return Unit.INSTANCE;
            // Mode 19: index check only; it begins an adjacent pair with mode 20.
            case 19:
                ResultKt.throwOnFailure(obj);
                if (((Number) this.indexState.getValue()).intValue() == this.expectedIndex) {
                    this.selectionState.setValue(this.item);
                }
                return Unit.INSTANCE;
            // Mode 20: index check only, the same body as mode 19.
            case 20:
                ResultKt.throwOnFailure(obj);
                if (((Number) this.indexState.getValue()).intValue() == this.expectedIndex) {
                    this.selectionState.setValue(this.item);
                }
                return Unit.INSTANCE;
            // Mode 21: index check plus a non-empty label, as in mode 18.
            case 21:
                ResultKt.throwOnFailure(obj);
                if (((Number) this.indexState.getValue()).intValue() == this.expectedIndex) {
                    CharSequence label = this.item.getLabel();
                    if (label != null && label.length() != 0) {
                        this.selectionState.setValue(this.item);
                    }
                }
                return Unit.INSTANCE;
            // Mode 22: index check only; item is written regardless of its label.
            case 22:
                ResultKt.throwOnFailure(obj);
                if (((Number) this.indexState.getValue()).intValue() == this.expectedIndex) {
                    this.selectionState.setValue(this.item);
                }
                return Unit.INSTANCE;
            // Mode 23: index check plus a non-empty label, the last numbered mode that reads the
            // label.
            case 23:
                ResultKt.throwOnFailure(obj);
                if (((Number) this.indexState.getValue()).intValue() == this.expectedIndex) {
                    CharSequence label = this.item.getLabel();
                    if (label != null && label.length() != 0) {
                        this.selectionState.setValue(this.item);
                    }
                }
                return Unit.INSTANCE;
            // Mode 24: index check only; it begins the final adjacent pair with mode 25.
            case 24:
                ResultKt.throwOnFailure(obj);
                if (((Number) this.indexState.getValue()).intValue() == this.expectedIndex) {
                    this.selectionState.setValue(this.item);
                }
                return Unit.INSTANCE;
            // Mode 25: index check only, the highest numbered case.
            case 25:
                ResultKt.throwOnFailure(obj);
                if (((Number) this.indexState.getValue()).intValue() == this.expectedIndex) {
                    this.selectionState.setValue(this.item);
                }
                return Unit.INSTANCE;
            // Mode 26 and every value outside 0 to 25: index check plus a non-empty label.
            default:
                ResultKt.throwOnFailure(obj);
                if (((Number) this.indexState.getValue()).intValue() == this.expectedIndex) {
                    CharSequence label = this.item.getLabel();
                    if (label != null && label.length() != 0) {
                        this.selectionState.setValue(this.item);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
