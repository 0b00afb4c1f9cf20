/* Stand-in for the Amazon Appstore SDK (a store; no registry here serves it): only what the app calls. */
package com.amazon.device.iap.model;

public final class UserData {
    private final String userId;

    public UserData(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
