/* Stand-in for the AppLovin SDK: only what the app calls. */
package com.applovin.mediation;

public interface MaxError {
    String getMessage();
}
