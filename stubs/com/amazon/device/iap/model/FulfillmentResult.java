/* Stand-in for the Amazon Appstore SDK (a store; no registry here serves it): only what the app calls. */
package com.amazon.device.iap.model;

public enum FulfillmentResult {
    FULFILLED, UNAVAILABLE
}
