/*
 * Turns a Retrofit callback into the resumption of a suspended Kotlin continuation. A successful
 * HTTP exchange resumes it with the raw Response, and a failure resumes it with null. The
 * callbackType given at construction picks a switch branch in both methods, but every branch makes
 * the same null checks and the same resume call. Types 0 to 5 also call getLocalizedMessage or
 * toString and discard the result. Retrofit delivers one of the two callbacks for each enqueued
 * call, so the continuation is resumed once for that call.
 */
package app.support;

import kotlin.coroutines.Continuation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import runtime.Intrinsics;

public final class ApiCallback<T> implements Callback<T> {
    /**
     * Any value outside 0 to 8, including negatives, falls to the default branch, which behaves
     * exactly like branches 6 to 8.
     */
    public final int callbackType;
    /**
     * Kotlin's Result is an inline class, so a plain object passed to resumeWith is read as a
     * successful value. The suspended code therefore sees either a Response or null, never a
     * thrown exception.
     */
    public final Continuation continuation;

    public ApiCallback(int callbackType, Continuation continuation) {
        this.callbackType = callbackType;
        this.continuation = continuation;
    }

    @Override
    public final void onFailure(Call<T> call, Throwable throwable) {
        int i = this.callbackType;
        Continuation continuation = this.continuation;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(throwable, "");
                // The message is computed and thrown away; it has no effect on what the
                // continuation receives.
                throwable.getLocalizedMessage();
                // Null is passed where a failure Result would carry the throwable, so the cause of
                // the failure is not available to the caller.
                continuation.resumeWith(null);
                break;
            case 1:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(throwable, "");
                throwable.getLocalizedMessage();
                continuation.resumeWith(null);
                break;
            case 2:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(throwable, "");
                throwable.getLocalizedMessage();
                continuation.resumeWith(null);
                break;
            case 3:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(throwable, "");
                throwable.getLocalizedMessage();
                continuation.resumeWith(null);
                break;
            case 4:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(throwable, "");
                throwable.getLocalizedMessage();
                continuation.resumeWith(null);
                break;
            case 5:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(throwable, "");
                throwable.getLocalizedMessage();
                continuation.resumeWith(null);
                break;
            case 6:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(throwable, "");
                continuation.resumeWith(null);
                break;
            case 7:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(throwable, "");
                continuation.resumeWith(null);
                break;
            case 8:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(throwable, "");
                continuation.resumeWith(null);
                break;
            default:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(throwable, "");
                continuation.resumeWith(null);
                break;
        }
    }

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        int i = this.callbackType;
        Continuation continuation = this.continuation;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // This string is built and discarded; only the resumeWith call below matters.
                response.toString();
                continuation.resumeWith(response);
                break;
            case 1:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                response.toString();
                continuation.resumeWith(response);
                break;
            case 2:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                response.toString();
                continuation.resumeWith(response);
                break;
            case 3:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                response.toString();
                continuation.resumeWith(response);
                break;
            case 4:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                response.toString();
                continuation.resumeWith(response);
                break;
            case 5:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                response.toString();
                continuation.resumeWith(response);
                break;
            case 6:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                continuation.resumeWith(response);
                break;
            case 7:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                continuation.resumeWith(response);
                break;
            case 8:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                continuation.resumeWith(response);
                break;
            // Catches every type without its own case; the result is the same as in branches 6 to
            // 8.
            default:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                continuation.resumeWith(response);
                break;
        }
    }
}
