/* Stand-in for the AppLovin SDK: only what the app calls. */
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
