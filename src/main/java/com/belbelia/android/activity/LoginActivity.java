/*
 * Signs a user in from the e-mail and password fields and, on success, opens the home screen in a
 * new task. Every trigger (the button, the keyboard Done action, a returned e-mail) picks one of
 * two entry points by package name. One entry point first fetches the promoters that match the
 * credentials, saves and applies the chosen one, then falls through to the user login. The user
 * login chains token, current user, projects and push registration, each request started from the
 * previous success callback. Each failed call, and each unsuccessful response before push
 * registration, hides loading and shows an error.
 */
package com.belbelia.android.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.belbelia.android.api.BelbeLiaApi;
import com.belbelia.android.databinding.LoginBinding;
import com.belbelia.android.model.realm.v2.Project;
import com.belbelia.android.model.realm.v2.Promoter;
import com.belbelia.android.model.realm.v2.User;
import com.belbelia.android.model.retrofit.v1.PushResponse;
import com.belbelia.android.model.retrofit.v2.ResponseLogUser;
import com.belbelia.android.model.retrofit.v2.ServerPush;
import com.belbelia.android.ui.BaseActivity;
import com.belbelia.android.ui.ThemeColors;
import com.onesignal.OneSignal;

import fr.verrecchia.belbelia.android.R;

import io.realm.Realm;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity {
    /**
     * View binding for activity_login, set in onCreate; every listener and network callback below
     * reads it, so none of them may run before onCreate.
     */
    LoginBinding binding;

    // Generic build: resolve the promoter first, then log the user in
    final void loginWithPreAuth()
    {
        // Loading is shown and the button disabled before the request so a second tap cannot start
        // a parallel pre-authentication. Each branch of the callback either re-enables the button
        // or hands off to loginWithUser, which manages the button from then on.
        showLoading(R.string.loading);
        hideKeyboard();

        final String email = binding.emailField.getText().toString();
        final String password = binding.passwordField.getText().toString();

        binding.emailField.clearFocus();
        binding.passwordField.clearFocus();

        binding.loginButton.setEnabled(false);
        // preAuth returns the promoters matching these credentials, and the list size picks the
        // path: none ends with the no-project message, one is applied at once, and several open a
        // chooser.
        BelbeLiaApi.getService(this, false).preAuth(email, password).enqueue(new Callback<List<Promoter>>() {
            @Override
            public final void onFailure(Call<List<Promoter>> call, Throwable e) {
                binding.loginButton.setEnabled(true);
                hideLoading();
                showToast(getString(R.string.error));
            }

            @Override
            public final void onResponse(Call<List<Promoter>> call, Response<List<Promoter>> response) {
                // A missing body is handled like an HTTP error, so the size checks below never see
                // null.
                if (!response.isSuccessful() || response.body() == null) {
                    binding.loginButton.setEnabled(true);
                    hideLoading();
                    showToast(getString(R.string.error));
                }
                else {
                    final List<Promoter> list = response.body();

                    if (list.size() == 0) {
                        binding.loginButton.setEnabled(true);
                        hideLoading();
                        Toast.makeText(LoginActivity.this, R.string.error_no_project, Toast.LENGTH_LONG).show();
                    }
                    else if (list.size() == 1) {
                        final Promoter promoter = list.get(0);

                        // The promoter's target and color are saved under the generic preference
                        // keys and the promoter is stored locally; the chooser's click handler
                        // below repeats these exact steps, so both paths leave identical state
                        // before loginWithUser runs.
                        BelbeLiaApi.reset();
                        PreferenceManager.getDefaultSharedPreferences(LoginActivity.this).edit()
                                .putString("sp_generic_flavor", promoter.getTarget())
                                .putString("sp_generic_color", promoter.getColor())
                                .apply();

                        realm.beginTransaction();
                        realm.copyToRealmOrUpdate(promoter);
                        realm.commitTransaction();
                        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
                        // IllegalArgumentException for anything else, so the promoter color must
                        // arrive in one of those forms.
                        ThemeColors.setColors(Color.parseColor(promoter.getColor()));

                        loginWithUser();
                    }
                    else {
                        // Several promoters: let the user pick one
                        CharSequence[] items = new CharSequence[list.size()];
                        // Dialog item i shows the name of list.get(i), so the index passed to
                        // onClick maps straight back to a promoter; for example, tapping the third
                        // name selects list.get(2).
                        for (int i = 0; i < list.size(); i++) {
                            items[i] = list.get(i).getName();
                        }

                        AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
                        builder.setTitle(R.string.loginvc_select_promoter)
                                .setItems(items, new DialogInterface.OnClickListener() {
                                    @Override
                                    public final void onClick(DialogInterface dialogInterface, int i) {
                                        // list is the final response list captured by this
                                        // listener, so the chosen index still resolves after
                                        // onResponse has returned.
                                        final Promoter promoter = list.get(i);

                                        BelbeLiaApi.reset();
                                        PreferenceManager.getDefaultSharedPreferences(LoginActivity.this).edit()
                                                .putString("sp_generic_flavor", promoter.getTarget())
                                                .putString("sp_generic_color", promoter.getColor())
                                                .apply();

                                        realm.beginTransaction();
                                        realm.copyToRealmOrUpdate(promoter);
                                        realm.commitTransaction();
                                        ThemeColors.setColors(Color.parseColor(promoter.getColor()));

                                        loginWithUser();
                                    }
                                });
                        builder.show();

                        // The button is re-enabled and loading hidden while the chooser is open.
                        // Dismissing it without a choice leaves the screen idle; picking a name
                        // calls loginWithUser, which shows loading again.
                        binding.loginButton.setEnabled(true);
                        hideLoading();
                    }
                }
            }
        });
    }

    /**
     * Logs in with the current field values. Each request below starts only from the previous
     * one's success callback, so the order token, user, projects, push registration is fixed, and
     * a failure at any step stops the chain.
     */
    final void loginWithUser() {
        showLoading(R.string.loading);
        hideKeyboard();

        final String email = binding.emailField.getText().toString();
        final String password = binding.passwordField.getText().toString();

        binding.loginButton.setEnabled(false);
        // getService is called with false only for this token request; every later call in the
        // chain passes true.
        BelbeLiaApi.getService(LoginActivity.this, false).userLogin(email, password).enqueue(new Callback<ResponseLogUser>() {
            @Override
            public final void onFailure(Call<ResponseLogUser> call, Throwable e) {
                binding.loginButton.setEnabled(true);
                hideLoading();
                showToast(getString(R.string.error));
            }

            @Override
            public final void onResponse(Call<ResponseLogUser> call, Response<ResponseLogUser> response) {
                // The button is re-enabled as soon as any token response arrives, success or not,
                // so it stays tappable while the user, project and push requests below are still
                // running.
                binding.loginButton.setEnabled(true);
                if (!response.isSuccessful()) {
                    binding.loginButton.setEnabled(true);
                    hideLoading();
                    showToast(getString(R.string.error));
                }
                else {
                    // The token is written with apply before getCurrentUser is requested.
                    final String token = response.body().getToken();
                    PreferenceManager.getDefaultSharedPreferences(LoginActivity.this).edit()
                            .putString("ssp_token", token)
                            .apply();

                    BelbeLiaApi.getService(LoginActivity.this, true).getCurrentUser().enqueue(new Callback<User>() {
                        @Override
                        public final void onFailure(Call<User> call, Throwable e) {
                            binding.loginButton.setEnabled(true);
                            hideLoading();
                            showToast(getString(R.string.error));
                        }

                        @Override
                        public final void onResponse(Call<User> call, Response<User> response) {
                            response.message();
                            // A missing user body ends the chain with the error; the return keeps
                            // execution from reaching the project request below.
                            if (!response.isSuccessful() || response.body() == null) {
                                binding.loginButton.setEnabled(true);
                                hideLoading();
                                showToast(getString(R.string.error));
                                return;
                            }
                            else {
                                // The user is stored locally before the e-mail check, so the
                                // stored record exists even when the chain stops to ask for an
                                // e-mail.
                                realm.beginTransaction();
                                realm.copyToRealmOrUpdate(response.body());
                                realm.commitTransaction();

                                // The account has no e-mail yet: ask for one before going on
                                if (response.body().getEmail() == null || response.body().getEmail().length() == 0) {
                                    // The chain stops here and loading stays visible. Reason 2 and
                                    // the user id go to the e-mail screen, and its result for
                                    // request code 100 is handled in onActivityResult, which
                                    // either restarts the login or hides loading.
                                    Intent intent = new Intent(LoginActivity.this, AskEmailActivity.class);
                                    intent.putExtra("ask_reason", 2);
                                    intent.putExtra("intent_user_id", response.body().getId());
                                    startActivityForResult(intent, 100);
                                    return;
                                }
                            }

                            // Projects are requested only for a user that already has an e-mail.
                            BelbeLiaApi.getService(LoginActivity.this, true).getProjects().enqueue(new Callback<List<Project>>() {
                                @Override
                                public final void onFailure(Call<List<Project>> call, Throwable e) {
                                    binding.loginButton.setEnabled(true);
                                    hideLoading();
                                    showToast(getString(R.string.error));
                                }

                                @Override
                                public final void onResponse(Call<List<Project>> call, Response<List<Project>> response) {
                                    if (!response.isSuccessful() || response.body() == null) {
                                        binding.loginButton.setEnabled(true);
                                        hideLoading();
                                        showToast(getString(R.string.error));
                                    }
                                    else {
                                        if (response.body().size() == 0) {
                                            // No project: wipe the local data and the preferences
                                            Realm tmpRealm = Realm.getDefaultInstance();
                                            // A separate default Realm instance is opened, used in
                                            // its own transaction and closed, so the wipe does not
                                            // go through the activity's realm. deleteAll removes
                                            // every stored object, including the promoter and user
                                            // saved earlier in this login.
                                            tmpRealm.beginTransaction();
                                            tmpRealm.deleteAll();
                                            tmpRealm.commitTransaction();
                                            tmpRealm.close();

                                            // Clearing every preference also drops the token
                                            // stored above and the saved flavor and color, so the
                                            // next attempt starts from nothing.
                                            PreferenceManager.getDefaultSharedPreferences(LoginActivity.this).edit().clear().apply();

                                            binding.loginButton.setEnabled(true);
                                            hideLoading();
                                            showToast(getString(R.string.error_no_project));
                                        }
                                        else {
                                            realm.beginTransaction();
                                            // The stored list returned by copyToRealmOrUpdate is
                                            // used, not the response body. Its first project
                                            // becomes sp_default_project.
                                            final List<Project> list = realm.copyToRealmOrUpdate(response.body());
                                            realm.commitTransaction();

                                            // Example: if the server returns projects with ids 7
                                            // and 3 in that order, list.get(0) is the stored copy
                                            // of 7, so 7 becomes the default project.
                                            if (list.size() > 0)
                                                PreferenceManager.getDefaultSharedPreferences(LoginActivity.this).edit()
                                                        .putInt("sp_default_project", list.get(0).getId())
                                                        .apply();

                                            // Home opens only from the onResponse of the push
                                            // registration, whatever its status code. onFailure
                                            // ends the login with the error, as the calls before.
                                            OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {
                                                @Override
                                                public final void idsAvailable(String pushId, String registrationId) {
                                                    // OneSignal supplies the device's push user id,
                                                    // which is wrapped in ServerPush and sent to the
                                                    // server for registration.
                                                    ServerPush push = new ServerPush(pushId);
                                                    BelbeLiaApi.getService(LoginActivity.this, true).pushRegister(push).enqueue(new Callback<PushResponse>() {
                                                        @Override
                                                        public final void onFailure(Call<PushResponse> call, Throwable e) {
                                                            e.printStackTrace();
                                                            binding.loginButton.setEnabled(true);
                                                            hideLoading();
                                                            showToast(getString(R.string.error));
                                                        }

                                                        @Override
                                                        public final void onResponse(Call<PushResponse> call, Response<PushResponse> response) {
                                                            if (response.code() >= 200 && response.code() < 300) {
                                                                new StringBuilder("User is now register to the push => ").append(pushId);
                                                            }

                                                            // The static selectedTab is set to 0 before
                                                            // HomeActivity starts. The clear-task and new-task
                                                            // flags remove this activity and everything beneath
                                                            // it from the back stack, so Back does not return to
                                                            // the login.
                                                            HomeActivity.selectedTab = 0;
                                                            Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                                                            startActivity(intent);
                                                        }
                                                    });
                                                }
                                            });
                                        }
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request 100 that carries an "email" extra restarts the login. The
        // password field is kept, and the same package-based flow is chosen again. Any other
        // result for 100 ends the login that asked for the e-mail.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null && data.hasExtra("email")) {
            // Both login methods read their credentials from the fields, so writing the returned
            // e-mail into the field is what makes the restarted login use it.
            binding.emailField.setText(data.getStringExtra("email"));
            if (getPackageName().equals("fr.belbelia.belbelia.android"))
                loginWithPreAuth();
            else
                loginWithUser();
        }
        else if (requestCode == 100) {
            // Clears the loading state left showing by the e-mail detour; the button was already
            // re-enabled by the token response.
            hideLoading();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before any listener below is attached, since each of them reads
        // it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        setBackgroundImage(binding.backgroundImage);

        // OnboardingActivity sends the logo extra when it has no pages. The drawable name comes
        // from a string resource and is looked up at run time; an empty name or an unknown
        // drawable (identifier 0) falls back to the text title.
        if (getIntent() != null && getIntent().getBooleanExtra("logo", false)) {
            String resourceName = getString(R.string.OnboardingBackgroundLogo);
            int resourceId = getResources().getIdentifier(resourceName, "drawable", getPackageName());
            if (resourceName.isEmpty() || resourceId == 0) {
                binding.titleText.setVisibility(View.VISIBLE);
                binding.logoImage.setVisibility(View.GONE);
            }
            else {
                binding.logoImage.setImageResource(resourceId);
                binding.logoImage.setVisibility(View.VISIBLE);
                binding.titleText.setVisibility(View.GONE);
            }
        }
        binding.passwordField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView textView, int action, KeyEvent keyEvent) {
                // The keyboard Done action starts the same login as the button, but only while the
                // button is enabled, so it is ignored when a field is empty or a login step has
                // disabled the button. Returning false lets the default editor handling run as
                // well.
                if (action == EditorInfo.IME_ACTION_DONE && binding.loginButton.isEnabled()) {
                    if (getPackageName().equals("fr.belbelia.belbelia.android"))
                        loginWithPreAuth();
                    else
                        loginWithUser();
                }
                return false;
            }
        });
        final TextWatcher textWatcher = new TextWatcher() {
            @Override
            public final void afterTextChanged(Editable editable) {
                // One watcher serves both fields and recomputes from both on every change; for
                // example, an e-mail typed with an empty password leaves the button disabled.
                boolean enabled = false;
                if (binding.emailField.getText().length() > 0 && binding.passwordField.getText().length() > 0)
                    enabled = true;

                binding.loginButton.setEnabled(enabled);
            }

            @Override
            public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) { }
            @Override
            public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) { }
        };
        binding.emailField.addTextChangedListener(textWatcher);
        binding.passwordField.addTextChangedListener(textWatcher);
        binding.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The package name alone decides the path: the build with this package goes
                // through promoter pre-authentication, and every other build logs in directly. The
                // same choice is made for the Done action and the returned e-mail.
                if (getPackageName().equals("fr.belbelia.belbelia.android"))
                    loginWithPreAuth();
                else
                    loginWithUser();
            }
        });
        binding.forgotPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view)
            {
                // Reason 1 is used for the forgotten-password button and, unlike reason 2, starts
                // without a request code, so onActivityResult never receives its result.
                Intent intent = new Intent(LoginActivity.this, AskEmailActivity.class);
                intent.putExtra("ask_reason", 1);
                startActivity(intent);
            }
        });
    }
}
