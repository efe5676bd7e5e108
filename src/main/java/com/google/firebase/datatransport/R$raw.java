/*
 * Repeats com.google.firebase's firebase_common_keep value under this package name.
 */
package com.google.firebase.datatransport;

public final class R$raw {
    public static final int firebase_common_keep = 2131820544;

    private R$raw() {
    }
}
