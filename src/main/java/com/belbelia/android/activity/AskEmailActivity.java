/*
 * Collects an email address and sends it to the server for one of two purposes chosen by the
 * launching intent: a password-reset request, or setting the email of the user given by id.
 * onCreate reads the intent and sets the title texts, then wires three entry points that run the
 * same sequence: the keyboard action on the button, the keyboard action on the input, and a click
 * on the button. That sequence validates the address, shows loading, hides the keyboard, disables
 * the button and enqueues the request. The callbacks re-enable the button and hide loading, and
 * only a successful email update returns a result to the caller.
 */
package com.belbelia.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.belbelia.android.api.BelbeLiaApi;
import com.belbelia.android.databinding.ImageInputBinding;
import com.belbelia.android.model.realm.v2.User;
import com.belbelia.android.model.retrofit.v2.ServerUserEmail;
import com.belbelia.android.ui.BaseActivity;

import fr.verrecchia.belbelia.android.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AskEmailActivity extends BaseActivity {

    /**
     * Holds the inflated layout; it is assigned in onCreate before any listener is registered, so
     * every callback below can reach the input and the button through it.
     */
    ImageInputBinding binding;
    // 1: forgot password, 2: missing email
    int askReason = 1;
    /**
     * Id of the user whose email is updated when askReason is 2; read from "intent_user_id", and
     * left at 0 when that extra is absent.
     */
    int userId = 0;

    @Override
    public final String getAnalyticsScreenName() {
        return "/askEmail";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ask_email);
        setBackgroundImage(binding.image);

        // Both extras are read only when "ask_reason" is present, so an intent without it keeps
        // reason 1 and user id 0 and behaves as the forgot-password screen.
        if (getIntent().hasExtra("ask_reason")) {
            askReason = getIntent().getIntExtra("ask_reason", 1);
            userId = getIntent().getIntExtra("intent_user_id", 0);
        }

        // Only reasons 1 and 2 replace the texts; any other value keeps whatever the layout
        // defines.
        switch (askReason) {
            case 1: {
                binding.title.setText(R.string.askemailvc_forgotpassword_title);
                binding.subtitle.setText(R.string.askemailvc_forgotpassword_subtitle);
                binding.button.setText(R.string.askemailvc_forgotpassword_buttontitle);
            } break;
            case 2: {
                binding.title.setText(R.string.askemailvc_missingemail_title);
                binding.subtitle.setText(R.string.askemailvc_missingemail_subtitle);
                binding.button.setText(R.string.askemailvc_missingemail_buttontitle);
            } break;
            default: {}
        }

        // Handles the keyboard Done action delivered to the button view, and only while the button
        // is enabled, which means the text watcher has seen more than five characters. Returning
        // false at the end lets the system run its default handling of the action as well.
        binding.button.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE && binding.button.isEnabled()) {
                    final String email = binding.input.getText().toString();
                    // Rejects an empty string or one that Patterns.EMAIL_ADDRESS does not match in
                    // full, before any UI state changes, so nothing needs undoing; hideLoading
                    // here only clears a spinner that may still be shown.
                    if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        hideLoading(); showToast(getString(R.string.invalid_email));
                        return false;
                    }

                    // Loading, keyboard hiding and disabling the button all happen before the
                    // request is enqueued, so the user cannot submit again while it is in flight;
                    // every callback path below re-enables the button.
                    showLoading(R.string.loading);
                    View view = getCurrentFocus();
                    if (view != null) {
                        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    binding.button.setEnabled(false);

                    // Reason 1 sends the address to the forgot-password endpoint and only reports
                    // the outcome with a toast; the screen stays open.
                    if (askReason == 1) {
                        Callback<Void> callback = new Callback<Void>() {
                            @Override public void onFailure(Call<Void> call, Throwable t) {
                                t.printStackTrace();
                                binding.button.setEnabled(true);
                                hideLoading(); showToast(getString(R.string.error));
                            }

                            @Override public void onResponse(Call<Void> call, Response<Void> response) {
                                binding.button.setEnabled(true);
                                hideLoading();
                                // When checkResponse rejects the response, the callback returns
                                // without a toast of its own; a response that passes it but has a
                                // non-success status still gets the generic error toast.
                                if (!BelbeLiaApi.checkResponse(response, AskEmailActivity.this)) return;
                                if (!response.isSuccessful()) { showToast(getString(R.string.error)); return; }
                                showToast(getString(R.string.askemailvc_forgotpassword_success));
                            }
                        };

                        BelbeLiaApi.getService(AskEmailActivity.this, false).userForgotPassword(email).enqueue(callback);
                    } else if (askReason == 2) {
                        // Reason 2 wraps the address in ServerUserEmail and sends it for userId;
                        // the address itself is kept in the final local so the callback can return
                        // it.
                        ServerUserEmail updateUser = new ServerUserEmail(email);
                        BelbeLiaApi.getService(AskEmailActivity.this, true).updateUserEmail(userId, updateUser)
                                .enqueue(new Callback<User>() {
                                    @Override public void onFailure(Call<User> call, Throwable t) {
                                        binding.button.setEnabled(true);
                                        hideLoading();
                                        showToast(getString(R.string.error));
                                    }

                                    @Override public void onResponse(Call<User> call, Response<User> response) {
                                        binding.button.setEnabled(true);
                                        hideLoading();
                                        // Here checkResponse alone decides success; when it
                                        // passes, the entered address goes back to the caller as
                                        // the "email" extra with RESULT_OK, and the activity
                                        // closes.
                                        if (BelbeLiaApi.checkResponse(response, AskEmailActivity.this)) {
                                            Intent intent = new Intent();
                                            intent.putExtra("email", email);
                                            setResult(Activity.RESULT_OK, intent);
                                            finish();
                                        } else {
                                            showToast(getString(R.string.error));
                                        }
                                    }
                                });
                    }
                }
                return false;
            }
        });

        TextWatcher textWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) {
                boolean longEnough = (binding.input.getText().length() > 5);
                binding.button.setEnabled(longEnough);
            }
        };

        binding.input.addTextChangedListener(textWatcher);

        // Same submit sequence, triggered by Done on the input field. It is gated on the input
        // being enabled rather than the button, so Done from the keyboard reaches validation even
        // while the length check keeps the button disabled.
        binding.input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE && binding.input.isEnabled()) {
                    final String email = binding.input.getText().toString();
                    if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        hideLoading(); showToast(getString(R.string.invalid_email));
                        return false;
                    }

                    showLoading(R.string.loading);
                    View view = getCurrentFocus();
                    if (view != null) {
                        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    // The button is disabled here too, even though this path starts from the
                    // input, so a click cannot start a second request meanwhile.
                    binding.button.setEnabled(false);

                    if (askReason == 1) {
                        Callback<Void> callback = new Callback<Void>() {
                            @Override public void onFailure(Call<Void> call, Throwable t) {
                                t.printStackTrace();
                                binding.button.setEnabled(true);
                                hideLoading(); showToast(getString(R.string.error));
                            }

                            @Override public void onResponse(Call<Void> call, Response<Void> response) {
                                binding.button.setEnabled(true);
                                hideLoading();
                                if (!BelbeLiaApi.checkResponse(response, AskEmailActivity.this)) return;
                                if (!response.isSuccessful()) { showToast(getString(R.string.error)); return; }
                                showToast(getString(R.string.askemailvc_forgotpassword_success));
                            }
                        };

                        BelbeLiaApi.getService(AskEmailActivity.this, false).userForgotPassword(email).enqueue(callback);
                    } else if (askReason == 2) {
                        ServerUserEmail updateUser = new ServerUserEmail(email);
                        // Same email update as the button handler: on success the address is
                        // returned under "email" and the activity finishes.
                        BelbeLiaApi.getService(AskEmailActivity.this, true).updateUserEmail(userId, updateUser)
                                .enqueue(new Callback<User>() {
                                    @Override public void onFailure(Call<User> call, Throwable t) {
                                        binding.button.setEnabled(true);
                                        hideLoading();
                                        showToast(getString(R.string.error));
                                    }

                                    @Override public void onResponse(Call<User> call, Response<User> response) {
                                        binding.button.setEnabled(true);
                                        hideLoading();
                                        if (BelbeLiaApi.checkResponse(response, AskEmailActivity.this)) {
                                            Intent intent = new Intent();
                                            intent.putExtra("email", email);
                                            setResult(Activity.RESULT_OK, intent);
                                            finish();
                                        } else {
                                            showToast(getString(R.string.error));
                                        }
                                    }
                                });
                    }
                }
                return false;
            }
        });

        // Click handler with the same validation and request sequence; clicks only arrive while
        // the button is enabled, so the text watcher's length rule applies here.
        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                final String email = binding.input.getText().toString();
                if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    hideLoading(); showToast(getString(R.string.invalid_email));
                    return;
                }

                showLoading(R.string.loading);
                View view = getCurrentFocus();
                if (view != null) {
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // Disabling the button is what blocks repeated clicks; the callbacks below enable
                // it again whatever the outcome.
                binding.button.setEnabled(false);

                if (askReason == 1) {
                    Callback<Void> callback = new Callback<Void>() {
                        @Override public void onFailure(Call<Void> call, Throwable t) {
                            t.printStackTrace();
                            binding.button.setEnabled(true);
                            hideLoading(); showToast(getString(R.string.error));
                        }

                        @Override public void onResponse(Call<Void> call, Response<Void> response) {
                            binding.button.setEnabled(true);
                            hideLoading();
                            if (!BelbeLiaApi.checkResponse(response, AskEmailActivity.this)) return;
                            if (!response.isSuccessful()) { showToast(getString(R.string.error)); return; }
                            showToast(getString(R.string.askemailvc_forgotpassword_success));
                        }
                    };

                    // The forgot-password request carries only the address; success and failure
                    // are both reported by toast alone.
                    BelbeLiaApi.getService(AskEmailActivity.this, false).userForgotPassword(email).enqueue(callback);
                } else if (askReason == 2) {
                    ServerUserEmail updateUser = new ServerUserEmail(email);
                    BelbeLiaApi.getService(AskEmailActivity.this, true).updateUserEmail(userId, updateUser)
                    .enqueue(new Callback<User>() {
                        @Override public void onFailure(Call<User> call, Throwable t) {
                            binding.button.setEnabled(true);
                            hideLoading();
                            showToast(getString(R.string.error));
                        }

                        @Override public void onResponse(Call<User> call, Response<User> response) {
                            binding.button.setEnabled(true);
                            hideLoading();
                            // On success the caller gets RESULT_OK with the address under "email";
                            // on rejection an error toast is shown and the screen stays open for
                            // another try.
                            if (BelbeLiaApi.checkResponse(response, AskEmailActivity.this)) {
                                Intent intent = new Intent();
                                intent.putExtra("email", email);
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            } else {
                                showToast(getString(R.string.error));
                            }
                        }
                    });
                }
            }
        });
    }
}
