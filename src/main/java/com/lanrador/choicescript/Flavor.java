package com.lanrador.choicescript;

import com.lanrador.restorereflectretry.BuildConfig;

import java.util.Locale;

/**
 * The store that a build is made for, named by BuildConfig.FLAVOR.
 */
public enum Flavor {
    GPS, AMAZON, FREEBIE;

    public static Flavor currentFlavor() {
        return valueOf(BuildConfig.FLAVOR.toUpperCase(Locale.ROOT));
    }

    /** A freebie build sells nothing, so it needs no store. */
    public boolean isFreebie() {
        return this == FREEBIE;
    }
}
