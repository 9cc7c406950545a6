/*
 * Saves the suspended locals of the registry's collectSubscribers state machine between
 * suspensions: the current key and mutex, the iterator, the result maps and the step label. Each
 * resumption goes back through invokeSuspend, which re-enters collectSubscribers with this same
 * object so it can restore them.
 */
package app.session2;

import app.continuations.ContinuationImpl;
import app.coroutines.Continuation2;
import app.sync.Mutex;

import java.util.Iterator;
import java.util.Map;

public final class SubscribeContinuation extends ContinuationImpl {

    public SubscriberKey             current;
    public Mutex                     currentMutex;
    public Object                    first;
    public Iterator                  iterator;
    public int                       label;
    public final SubscriberRegistry  owner;
    public Object                    result;
    public Map                       results;
    public Map                       remaining;

    public SubscribeContinuation(SubscriberRegistry registry, Continuation2 continuation2) {
        super(continuation2);
        owner = registry;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the value the coroutine resumed with so collectSubscribers can read it at the
        // step recorded in label.
        result = obj;
        // flag the call as a resumption of the owner's state machine
        label |= 0x80000000;
        return owner.collectSubscribers(this);
    }
}
