/*
 * Runs the authentication flow. On first creation it uses the intent extras to start password
 * restore, mail confirmation or the plain sign-in screen through AuthViewModel. It then watches
 * the view model's state to show messages and to close itself on success. Screen changes go
 * through a Cicerone NavigatorHolder, which holds this activity's navigator only while fragments
 * are resumed. Google sign-in runs as a separate activity for result, and its ID token is passed
 * to the view model.
 */
package ru.rambler.kinoteatr_auth.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

import ru.rambler.kinoteatr_auth.R;
import ru.rambler.kinoteatr_auth.data.model.AuthErrorDetails;
import ru.rambler.kinoteatr_auth.data.model.AuthResponse;
import ru.rambler.kinoteatr_auth.di.AppComponent;
import ru.rambler.kinoteatr_auth.navigation.AnimatedNavigator;
import ru.rambler.kinoteatr_auth.presentation.viewmodels.AuthViewModel;
import ru.rambler.kinoteatr_auth.util.LiveDataExtKt;
import ru.terrakok.cicerone.NavigatorHolder;

public final class AuthActivity extends AppCompatActivity implements AuthView {
    public static final Companion companion = new Companion(null);
    /**
     * Must be set before onResumeFragments runs, because both it and onPause dereference it
     * without a null check.
     */
    public NavigatorHolder navigatorHolder;
    /**
     * Built lazily because getString and GoogleSignIn.getClient need the activity's context, which
     * is not ready while field initializers run in the constructor.
     */
    private final Lazy googleSignInClientLazy = LazyKt.lazy(() -> GoogleSignIn.getClient((Activity) this, this.buildSignInOptions()));
    private final AnimatedNavigator router;
    private final Lazy viewModelLazy;

    public AuthActivity() {
        this.router = new AnimatedNavigator(this, R.id.containerRoot);
        // Lazy for the same reason, since ViewModelProviders needs an attached activity. The
        // provider keeps the instance across recreation, so the factory is asked only when none is
        // stored yet.
        this.viewModelLazy = LazyKt.lazy(() -> ViewModelProviders.of(this, new AuthViewModelFactory(AuthViewModel.class, this)).get(AuthViewModel.class));
    }

    private final GoogleSignInOptions buildSignInOptions() {
        // Requesting an ID token for the server id resource is what gives onActivityResult a value
        // from getIdToken. Without requestIdToken that value would be null and nothing would be
        // sent.
        GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(this.getString(R.string.google_server_id)).requestEmail().build();
        return googleSignInOptions;
    }

    private final GoogleSignInClient getGoogleSignInClient() {
        Lazy lazy = this.googleSignInClientLazy;
        return (GoogleSignInClient) lazy.getValue();
    }

    private final AuthViewModel getViewModel() {
        Lazy lazy = this.viewModelLazy;
        return (AuthViewModel) lazy.getValue();
    }

    private final boolean hasLastSignedInAccount() {
        return GoogleSignIn.getLastSignedInAccount(this) != null;
    }

    private final void showMessage(String string) {
        Toast.makeText(this, string, 1).show();
    }

    /**
     * Static forwards to the Companion so Java callers can write AuthActivity.start(...) directly.
     */
    public static final void start(Context context) {
        companion.start(context);
    }

    public static final void startWithConfirmCode(Activity activity, String sessionId, String confirmCode) {
        companion.startWithConfirmCode(activity, sessionId, confirmCode);
    }

    public static final void startWithRestoreCode(Activity activity, String mail, String restoreCode) {
        companion.startWithRestoreCode(activity, mail, restoreCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 200 is the request code used in signInViaGoogle. Results for other codes are ignored
        // here.
        if (requestCode == 200) {
            try {
                // getResult throws ApiException when the sign-in failed or was cancelled. That
                // case is only logged, so the user sees no message.
                GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(intent).getResult(ApiException.class);
                String token = account.getIdToken();
                if (token != null) {
                    this.getViewModel().signInViaGoogle(token);
                }
            }
            catch (ApiException apiException) {
                apiException.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        AuthActivity authActivity = this;
        FragmentManager fragmentManager = authActivity.getSupportFragmentManager();
        // With one entry left, popping would remove the last fragment and leave the container
        // empty, so the activity finishes instead.
        if (fragmentManager.getBackStackEntryCount() == 1) {
            authActivity.finish();
        } else {
            fragmentManager.popBackStack();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppComponent.Companion.getAppComponent().inject(this);
        this.setContentView(R.layout.activity_auth);
        // A non-null bundle means the activity is being recreated. The view model already holds
        // the flow, so starting it again would repeat the request.
        if (bundle == null) {
            // Each pair needs both of its extras. If both pairs are present, restore-password
            // wins. Without either pair, the sign-in screen opens.
            if (this.getIntent().hasExtra("key_mail") && this.getIntent().hasExtra("key_restore_password_code")) {
                AuthViewModel viewModel = this.getViewModel();
                String string = this.getIntent().getStringExtra("key_mail");
                String string2 = this.getIntent().getStringExtra("key_restore_password_code");
                viewModel.restorePassword(string, string2);
            } else if (this.getIntent().hasExtra("key_registration_session_id") && this.getIntent().hasExtra("key_confirm_mail_code")) {
                AuthViewModel viewModel = this.getViewModel();
                String string = this.getIntent().getStringExtra("key_registration_session_id");
                String string3 = this.getIntent().getStringExtra("key_confirm_mail_code");
                viewModel.confirmMail(string, string3);
            } else {
                this.getViewModel().openSignIn();
            }
        }
        // Shows an error message, or on completion shows the optional result message and closes the screen
        LiveDataExtKt.observeNonNull(this.getViewModel().getState(), this, state -> {
            AuthViewModel.AuthState authState = (AuthViewModel.AuthState) state;
            String message = authState.getMessage();
            // A message takes priority and returns early. A state that carries both a message and
            // completion therefore does not close the activity.
            if (message != null) {
                this.showMessage(message);
                return Unit.INSTANCE;
            }
            if (authState.isCompleted()) {
                AuthResponse response = authState.getResponse();
                // A completed response with an error keeps the activity open. Only an error-free
                // response reaches finish, whether or not it has details.
                if (response.getError() != null) {
                    String errorMessage = response.getError().getMessage();
                    if (errorMessage != null) {
                        this.showMessage(errorMessage);
                    }
                } else {
                    AuthErrorDetails details = response.getDetails();
                    if (details != null) {
                        String detailsMessage = details.getMessage();
                        if (detailsMessage != null) {
                            this.showMessage(detailsMessage);
                        }
                    }
                    this.finish();
                }
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing the navigator while paused keeps navigation commands from running fragment
        // transactions while the activity is not in front.
        NavigatorHolder holder = this.navigatorHolder;
        holder.removeNavigator();
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        NavigatorHolder holder = this.navigatorHolder;
        // Attaching in onResumeFragments rather than onResume makes sure fragment state is
        // restored before the navigator applies commands.
        holder.setNavigator(this.router);
    }

    @Override
    public void signInViaEmail() {
        this.getViewModel().signInViaEmail();
    }

    @Override
    public void signInViaGoogle() {
        // Any account remembered from an earlier sign-in is signed out first. This uses the same
        // lazily built client that then supplies the sign-in intent.
        if (this.hasLastSignedInAccount()) {
            this.getGoogleSignInClient().signOut();
        }
        Intent intent = this.getGoogleSignInClient().getSignInIntent();
        this.startActivityForResult(intent, 200);
    }

    @Override
    public void signInViaPhone() {
        this.getViewModel().signInViaPhone();
    }

    @Override
    public void onFbClicked() {
        // The non-Google networks share one view-model entry and are told apart only by this key
        // string.
        this.getViewModel().signInViaSocialNetwork("facebook");
    }

    @Override
    public void onVkClicked() {
        this.getViewModel().signInViaSocialNetwork("vkontakte");
    }

    @Override
    public void onGmailClicked() {
        this.signInViaGoogle();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void start(Context context) {
            context.startActivity(new Intent(context, AuthActivity.class));
        }

        /**
         * Extra keys must match the ones onCreate checks. hasExtra is true even for a null value,
         * so a null code still reaches the view model.
         */
        public final void startWithConfirmCode(Activity activity, String sessionId, String confirmCode) {
            Intent intent = new Intent((Context) activity, AuthActivity.class);
            intent.putExtra("key_registration_session_id", sessionId);
            intent.putExtra("key_confirm_mail_code", confirmCode);
            // Launched for result with 165, so the calling activity receives this activity's
            // outcome in its own onActivityResult.
            activity.startActivityForResult(intent, 165);
        }

        public final void startWithRestoreCode(Activity activity, String mail, String restoreCode) {
            Intent intent = new Intent((Context) activity, AuthActivity.class);
            intent.putExtra("key_mail", mail);
            intent.putExtra("key_restore_password_code", restoreCode);
            activity.startActivityForResult(intent, 165);
        }
    }
}
