/*
 * Stand-in for the User Messaging Platform, which no registry serves: only the members that the
 * app calls. Consent is not required here, so ads may be requested.
 */
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
