/* Stand-in for the Amazon Appstore SDK: only what the app calls. */
package com.amazon.device.drm.model;

public final class LicenseResponse {
    private final RequestStatus status;

    public LicenseResponse(RequestStatus status) {
        this.status = status;
    }

    public RequestStatus getRequestStatus() {
        return status;
    }

    public enum RequestStatus {
        LICENSED, NOT_LICENSED, EXPIRED, ERROR_VERIFICATION, UNKNOWN_ERROR
    }
}
