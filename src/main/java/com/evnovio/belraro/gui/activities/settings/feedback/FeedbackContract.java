/*
 * A caller builds it with newInstance, which keeps the rating in the arguments. The send button
 * runs send, which validates the fields and wraps them in a JSON-RPC request named feedback. It
 * then builds a Retrofit client against the server address taken from the default preferences and
 * hands the blocking call to a one-thread executor. The worker's outcome returns through a
 * main-looper Handler, which shows a toast and tells the host activity.
 */
package com.evnovio.belraro.gui.activities.settings.feedback;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.evnovio.belraro.server.FeedbackApi;
import com.evnovio.belraro.server.model.JsonRpcResponse;
import com.evnovio.belraro.server.model.RpcParam;
import com.evnovio.petralex.R;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The feedback form: checks the fields, sends them with the rating to the feedback server and
 * tells its FeedbackListener activity how it went.
 */
public final class FeedbackContract extends Fragment {

    /**
     * The host activity must implement this, because send casts requireActivity() to it and throws
     * ClassCastException otherwise.
     */
    public interface FeedbackListener {
        void onFeedbackSent();

        void onFeedbackCancelled();

        void onFeedbackSkipped();
    }

    /**
     * Use this rather than the bare constructor, because send reads the rating through
     * requireArguments(), which throws IllegalStateException when no arguments were set.
     */
    public static FeedbackContract newInstance(int rate) {
        Bundle arguments = new Bundle();
        arguments.putInt("rate", rate);
        FeedbackContract fragment = new FeedbackContract();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // root is final so the click listener can hand it to send. attachToRoot is false because
        // the fragment manager adds the view itself.
        final View root = inflater.inflate(R.layout.fragment_feedback, container, false);
        root.findViewById(R.id.sendBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                send(root);
            }
        });
        return root;
    }

    /**
     * Fields are checked in order and only the first failure is marked on its input.
     */
    public void send(View root) {
        EditText nameInput = root.findViewById(R.id.nameInput);
        EditText emailInput = root.findViewById(R.id.emailInput);
        EditText messageInput = root.findViewById(R.id.messageInput);
        String name = nameInput.getText().toString();
        String email = emailInput.getText().toString();
        String message = messageInput.getText().toString();

        // Only the exact empty string fails, so text of just spaces passes this check and the
        // other emptiness checks.
        if (name.equals("")) {
            nameInput.setError(getString(R.string.settings_feedback_name_empty));
            return;
        }
        if (email.equals("")) {
            emailInput.setError(getString(R.string.settings_feedback_email_empty));
            return;
        }
        // This runs after the emptiness test, so an empty email shows the empty message, not the
        // format one.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailInput.setError(getString(R.string.settings_feedback_email_match));
            return;
        }
        if (message.equals("")) {
            messageInput.setError(getString(R.string.settings_feedback_message_empty));
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("email", email);
        params.put("message", message);
        // The rating comes from newInstance's bundle; if the key is missing, getInt gives 0.
        params.put("rate", requireArguments().getInt("rate"));
        final RpcParam param = new RpcParam("feedback", params);

        // A "Feedback Server Url" preference overrides the built-in resource.
        // Retrofit.Builder.baseUrl throws IllegalArgumentException on a malformed URL, here on the
        // UI thread before any network work.
        String baseUrl = PreferenceManager.getDefaultSharedPreferences(requireContext())
                .getString("Feedback Server Url", getString(R.string.feedback_server_url));
        final FeedbackApi api = new Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create()).build().create(FeedbackApi.class);
        // Context, listener and handler are taken now, on the UI thread, so the worker never calls
        // requireContext or requireActivity itself.
        final Context context = requireContext();
        final FeedbackListener listener = (FeedbackListener) requireActivity();
        final Handler handler = new Handler(Looper.getMainLooper());

        // The send runs off the UI thread; the result comes back to it.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                boolean sent;
                try {
                    // execute() blocks this worker thread. Success needs an HTTP 2xx reply, a
                    // parsed body and a null JSON-RPC error.
                    Response<JsonRpcResponse> response = api.feedback(param).execute();
                    sent = response.isSuccessful() && response.body() != null && response.body().error == null;
                } catch (Exception e) {
                    // Any exception, whether from the network or from parsing, is reported the
                    // same way as a server error.
                    sent = false;
                }
                final boolean success = sent;
                // The toast and the listener calls must run on the main thread, so the result is
                // posted to the main looper.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, success
                                ? R.string.settings_feedback_send_success_result
                                : R.string.settings_feedback_send_error_result, Toast.LENGTH_LONG).show();
                        if (success) {
                            listener.onFeedbackSent();
                        } else {
                            // A failed send is reported as cancelled, and the inputs keep what the
                            // user typed.
                            listener.onFeedbackCancelled();
                        }
                    }
                });
            }
        });
        // shutdown lets the queued task finish and then ends the thread. It doesn't wait, so send
        // returns at once.
        executor.shutdown();
    }
}
