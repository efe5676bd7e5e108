/*
 * Declares the same firebase_common_keep constant and value for this package.
 */
package com.google.firebase.installations;

public final class R$raw {
    public static final int firebase_common_keep = 2131820544;

    private R$raw() {
    }
}
