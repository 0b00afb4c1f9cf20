/* Stand-in for the AppLovin SDK (an ad service; no registry here serves it): only what the app calls. */
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
