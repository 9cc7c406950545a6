package callback;

import kotlin.coroutines.Continuation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Resumes a suspended validation-server call with the server's response, or with null when the server
 * could not be reached; kind names the call (6 activate, 7 application check).
 */
public final class ApiCallback<T> implements Callback<T> {
    public final int kind;
    public final Continuation continuation;

    public ApiCallback(int kind, Continuation continuation) {
        this.kind = kind;
        this.continuation = continuation;
    }

    public ApiCallback(Continuation continuation) {
        this(0, continuation);
    }

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        continuation.resumeWith(response);
    }

    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        continuation.resumeWith(null);
    }
}
