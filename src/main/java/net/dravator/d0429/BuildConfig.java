package net.dravator.d0429;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
