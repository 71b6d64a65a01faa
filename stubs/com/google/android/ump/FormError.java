/*
 * Stand-in for the User Messaging Platform, which no registry serves: only the members that the
 * app calls. Consent is not required here, so ads may be requested.
 */
package com.google.android.ump;

public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
