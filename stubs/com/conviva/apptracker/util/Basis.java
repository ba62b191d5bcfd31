/* Stand-in for the app tracker's GDPR bases for processing (not in the checkout; its 1.2.6 is not served). */
package com.conviva.apptracker.util;

public enum Basis {
    CONSENT, CONTRACT, LEGAL_OBLIGATION, VITAL_INTERESTS, PUBLIC_TASK, LEGITIMATE_INTERESTS
}
