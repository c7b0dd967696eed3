/*
 * Supplies an auth token for one user identity, either by starting a Cognito user pool session or
 * by reusing a cached or stored value. The fetchInProgress flag decides which caller starts the
 * session and which callers poll until the flag clears. Both getToken and getStoredToken hand back
 * cachedToken, which the DeviceStore can also fill.
 */
package net.pelvevik.android.core;

import android.content.Context;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;
import com.amazonaws.regions.Regions;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AuthTokenProvider {

    /**
     * Together with the 500 ms sleep in waitForToken, this caps a waiting caller at 20 × 500 ms =
     * 10 seconds.
     */
    private static final int MAX_FETCH_WAIT_RETRIES = 20;

    final Context context;
    final String identity;
    final String secret;
    final DeviceStore storage;

    /**
     * Only the compareAndSet in getToken sets this true in the code here, and waitForToken polls
     * it.
     */
    public final AtomicBoolean fetchInProgress = new AtomicBoolean(false);
    String cachedToken = null;

    private final AuthenticationHandler authHandler = new AuthHandler(this);

    public AuthTokenProvider(Context context, String identity, String secret, DeviceStore storage) {
        this.context = context;
        this.identity = identity;
        this.secret = secret;
        this.storage = storage;
    }

    private void authenticate() {
        CognitoUserPool cognitoUserPool = new CognitoUserPool(context,
                r30.StringDecoder.decode(""),
                u30.ImuSettings.decode(""),
                r30.StringDecoder.decode(""),
                Regions.US_EAST_1);
        // The handler gets the session result for this identity, and getToken reads cachedToken as
        // soon as this call returns.
        cognitoUserPool.getUser(identity).getSession(authHandler);
    }

    public static String xorDecode(Object cs) {
        String s = (String) cs;
        char[] chars = new char[s.length()];
        // Walks back from the last character in steps of two. The last character and every second
        // one before it are XORed with 'o', and the ones between them with 's'. For a length of 3,
        // indexes 2 and 0 use 'o' and index 1 uses 's'.
        for (int i = s.length() - 1; i >= 0; i -= 2) {
            chars[i] = (char) (s.charAt(i) ^ 'o');
            if ((i - 1) >= 0) {
                chars[i - 1] = (char) (s.charAt(i - 1) ^ 's');
            }
        }

        return new String(chars);
    }

    private void waitForToken() {
        for (int retryNumber = 0; fetchInProgress.get() && retryNumber < MAX_FETCH_WAIT_RETRIES; ++retryNumber) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and stops waiting, so getToken returns whatever
                // cachedToken holds at that moment.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * Retrieves an auth token from the Cognito user pool, or waits for a fetch already in progress
     *
     * @return auth token as {@link String}
     */
    public String getToken() {
        // Only one caller at a time wins this swap and runs authenticate. The others wait, and
        // when the retry limit or an interrupt ends the wait, cachedToken can still hold its
        // earlier value.
        if (fetchInProgress.compareAndSet(false, true)) {
            //Retrieve token from the auth server
            authenticate();
        } else {
            //Wait for another thread to get the token
            waitForToken();
        }

        return cachedToken;
    }

    public String getStoredToken() {
        //private variable access synchronization
        synchronized (this) {
            if (cachedToken == null) {
                cachedToken = storage.getAuthToken(context);
            }
        }

        //Retrieve auth token from the auth server if missing
        if (cachedToken == null || fetchInProgress.get()) {
            // While a fetch is running, this also goes through getToken, so the caller waits for
            // that fetch instead of returning the current cachedToken.
            return getToken();
        }
        return cachedToken;
    }

}
