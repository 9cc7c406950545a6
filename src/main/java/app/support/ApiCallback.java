package app.support;

import continuations.Continuation2;
import continuations.CancellableContinuation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import runtime.Intrinsics;

public final class ApiCallback implements Callback {
    public final int callbackType;
    public final Continuation2 continuation;

    public ApiCallback(int callbackType, CancellableContinuation continuation) {
        this.callbackType = callbackType;
        this.continuation = continuation;
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        int i = this.callbackType;
        Continuation2 continuation = this.continuation;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(throwable, "");
                throwable.getLocalizedMessage();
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
    public final void onResponse(Call call, Response response) {
        int i = this.callbackType;
        Continuation2 continuation = this.continuation;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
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
            default:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                continuation.resumeWith(response);
                break;
        }
    }
}
