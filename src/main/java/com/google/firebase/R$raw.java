/*
 * Holds one static int constant; other packages declare the same value.
 */
package com.google.firebase;

public final class R$raw {
    public static final int firebase_common_keep = 2131820544;

    private R$raw() {
    }
}
