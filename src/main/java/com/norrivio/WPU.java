package com.norrivio;

public class WPU {
    public static native void classesab0(int value);
    public static native void classes2ab0(int value);
    static {
        // Runs at class load; a missing library throws UnsatisfiedLinkError first.
        System.loadLibrary("QjvPLztlEMt");
    }
}
