/*
 * Holds one static int constant; the private constructor prevents instantiation.
 */
package com.google.android.gms.common;

public final class R$integer {
    public static final int google_play_services_version = 2131361807;

    private R$integer() {
    }
}
