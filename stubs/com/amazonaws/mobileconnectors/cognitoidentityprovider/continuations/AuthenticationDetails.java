// Stand-in for the AWS Cognito Identity Provider SDK for Android (not served here): AuthenticationDetails, only the
// constructor the indoor-positioning SDK's AuthHandler calls.
package com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations;

import java.util.Map;

public class AuthenticationDetails {
    /**
     * Arguments are ignored; the SDK stores them.
     */
    public AuthenticationDetails(String userId, String password, Map<String, String> validationData) {
    }
}
