/*
 * Holds one eagerly created instance; the private constructor leaves getInstance as the only way
 * to reach it.
 */
package com.fentalix.universal.safe.net;

/**
 * Entry point of the backend request layer. Only the instance lookup is kept where its requests
 * were; no request is built or sent.
 */
public final class EasyHelper {

    private static final EasyHelper INSTANCE = new EasyHelper();

    private EasyHelper() {
    }

    public static EasyHelper getInstance() {
        return INSTANCE;
    }
}
