/* Stand-in for the AppLovin SDK (an ad service; no registry here serves it): only what the app calls. */
package com.applovin.mediation;

public interface MaxError {
    String getMessage();
}
