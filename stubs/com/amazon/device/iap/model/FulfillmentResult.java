/* Stand-in for the Amazon Appstore SDK: only what the app calls. */
package com.amazon.device.iap.model;

public enum FulfillmentResult {
    FULFILLED
}
