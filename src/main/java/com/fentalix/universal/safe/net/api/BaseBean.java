/*
 * Generic envelope that pairs an error code, a message and a success flag with a payload of any
 * type T; toString embeds the payload through its own toString, and a null payload prints as null.
 */
package com.fentalix.universal.safe.net.api;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class BaseBean<T> implements Serializable {

    private int errCode;
    private String msg;
    private boolean success;
    private T data;

    @NonNull
    @Override
    public final String toString() {
        return "BaseBean{" +
                "errCode=" + errCode +
                ", msg='" + msg + '\'' +
                ", success=" + success +
                ", data=" + data +
                '}';
    }
}
