package com.norrivio;

public class WPU {
    public static void classesab0(int value) {
        // Every body is written in Java now: there is no library to load and nothing to bind.
    }

    public static void classes2ab0(int value) {
        // As classesab0.
    }
}
