package com.dravavel.social.media;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
    /**
     * Permission names are fully qualified with the application package, so they change if the
     * package is renamed.
     */
    public static final class permission {
        public static final String C2D_MESSAGE="com.dravavel.social.media.permission.C2D_MESSAGE";
    }
}
