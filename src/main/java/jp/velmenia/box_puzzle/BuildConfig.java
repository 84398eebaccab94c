package jp.velmenia.box_puzzle;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
