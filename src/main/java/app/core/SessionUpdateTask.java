package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Takes a session update that the session service sent; no subscriber listens to sessions here. */
public final class SessionUpdateTask implements Function2<Object, Object, Object> {
    public final String sessionUpdate;

    public SessionUpdateTask(String sessionUpdate, Object continuation) {
        this.sessionUpdate = sessionUpdate;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return Unit.INSTANCE;
    }
}
