/*
 * Feedback form that checks the name, email and message, then sends them through Api.feedback on a
 * background thread behind a non-cancelable progress dialog. The success and error callbacks both
 * close the dialog through a handler and finish the activity with result code 1 and a message,
 * which SettingsActivity shows as a toast.
 */
package com.evnovio.petralex;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Patterns;

import com.a.a_2;
import com.evnovio.petralex.api.Api;
import com.evnovio.petralex.api.ApiRequestAdapter;
import com.evnovio.petralex.extend.views.ExActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SettingsFeedback extends ExActivity {

    private a_2 query;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.petralex_activity_settings_feedback);

        getActionBar().setDisplayHomeAsUpEnabled(true);

        query = new a_2(this);

        query.a(R.id.sendBtn).a(this, "send");
    }

    /**
     * Kept in fields so the background task reads the values captured when send ran.
     */
    private String name;
    private String email;
    private String message;

    public void send(){
        name = query.a(R.id.nameInput).c().getText().toString();
        email = query.a(R.id.emailInput).c().getText().toString();
        message = query.a(R.id.messageInput).c().getText().toString();

        // Checks run in order and stop at the first failure, marking only that field; for example,
        // a blank name with a bad email reports just the name.
        if(name.equals("")){
            query.a(R.id.nameInput).c().setError(getString(R.string.settings_feedback_name_empty));
            return;
        }
        if(email.equals("")){
            query.a(R.id.emailInput).c().setError(getString(R.string.settings_feedback_email_empty));
            return;
        }
        // A non-empty email must also match the platform EMAIL_ADDRESS pattern.
        if(!Patterns.EMAIL_ADDRESS.matcher(email).matches()){
            query.a(R.id.emailInput).c().setError(getString(R.string.settings_feedback_email_match));
            return;
        }
        if(message.equals("")){
            query.a(R.id.messageInput).c().setError(getString(R.string.settings_feedback_message_empty));
            return;
        }

        // Created on the thread that calls send, so the dialog is cancelled on that thread
        // whatever thread the API callbacks run on.
        final Handler handler = new Handler();

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.std_sending));
        progressDialog.show();

        // Each send gets a new single-thread executor; shutdown below lets this one task finish
        // and then ends the thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Api.feedback(SettingsFeedback.this, name, email, message, new ApiRequestAdapter() {
                    @Override
                    public void onSuccess() {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.cancel();
                            }
                        });
                        Intent data = new Intent();
                        data.putExtra("settings_result_message", getString(R.string.settings_feedback_send_success_result));

                        // Result code 1 with the message extra; the caller reads the extra for
                        // request code 1 and ignores the result code.
                        setResult(1, data);
                        finish();
                    }

                    @Override
                    public void onError(int errorType, String message) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.cancel();
                            }
                        });
                        Intent data = new Intent();
                        data.putExtra("settings_result_message", getString(R.string.settings_feedback_send_error_result));
                        // The error result uses the same code, so the caller can tell success from
                        // failure only by the message text.
                        setResult(1, data);
                        finish();
                    }
                });
            }
        });
        executor.shutdown();
    }
}
