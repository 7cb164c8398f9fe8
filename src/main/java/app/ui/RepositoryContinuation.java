/*
 * Continuation state for a suspended DataRepository.load call: on resume it keeps the result, sets
 * the sign bit of stateFlags and calls the static load again with repository, null and itself.
 */
package app.ui;

import kotlin.coroutines.Continuation;

public final class RepositoryContinuation extends ContinuationImpl {
    public CancellableJob entry;
    public Object result;
    public ScopeState scope;
    public int stateFlags;
    public final DataRepository repository;
    public DataRepository owner;
    public SessionHandle session;

    public RepositoryContinuation(DataRepository dataRepository, Continuation continuation) {
        super(continuation);
        this.repository = dataRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateFlags |= Integer.MIN_VALUE;
        return DataRepository.load(this.repository, null, this);
    }
}
