/*
 * Answers Cognito's sign-in callbacks for an AuthTokenProvider, reading and writing its
 * package-private fields. When asked for details, it supplies the provider's identity and secret
 * and continues. On success it caches and stores the ID token, and either outcome clears
 * fetchInProgress so a later sign-in can start.
 */
package net.pelvevik.android.core;

import android.util.Log;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoDevice;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;

/** Signs the SDK in to Cognito with the configuration's token and secret, and keeps the token it gets. */
final class AuthHandler implements AuthenticationHandler {
    private final AuthTokenProvider provider;

    AuthHandler(AuthTokenProvider provider) {
        this.provider = provider;
    }

    @Override
    public void getAuthenticationDetails(AuthenticationContinuation continuation, String userId) {
        continuation.setAuthenticationDetails(new AuthenticationDetails(provider.identity, provider.secret, null));
        continuation.continueTask();
    }

    @Override
    public void onSuccess(CognitoUserSession userSession, CognitoDevice newDevice) {
        String token = userSession.getIdToken().getJWTToken();
        // Written while holding the provider's monitor, so readers that also lock the provider see
        // the new token.
        synchronized (provider) {
            provider.cachedToken = token;
        }
        provider.storage.setAuthToken(provider.context, token);
        // Cleared only after the token is cached and stored, so a new fetch cannot start before
        // the token is in place.
        provider.fetchInProgress.set(false);
    }

    @Override
    public void onFailure(Exception exception) {
        Log.w("PelveVik", "Sign-in failed", exception);
        // The cached and stored tokens are left as they were.
        provider.fetchInProgress.set(false);
    }
}
