// Stand-in for the AWS Mobile SDK for Android (aws-android-sdk-core, not served here): com.amazonaws.regions.Regions,
// only the region the indoor-positioning SDK's Cognito sign-in names.
package com.amazonaws.regions;

/**
 * Only US_EAST_1 here; the SDK's enum lists many more regions.
 */
public enum Regions {
    US_EAST_1
}
