// Stand-in for the AWS Cognito Identity Provider SDK for Android (not served here): AuthenticationHandler, only the
// callbacks the indoor-positioning SDK's AuthHandler implements.
package com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoDevice;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation;

/**
 * The SDK's interface also requires getMFACode and authenticationChallenge callbacks.
 */
public interface AuthenticationHandler {
    void onSuccess(CognitoUserSession userSession, CognitoDevice newDevice);

    void getAuthenticationDetails(AuthenticationContinuation authenticationContinuation, String userId);

    void onFailure(Exception exception);
}
