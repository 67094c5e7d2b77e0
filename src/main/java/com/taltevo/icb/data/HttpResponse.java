package com.taltevo.icb.data;

/**
 * The envelope of every answer of the app's server: a status (200 when the call succeeded), a
 * message, and the data of the call.
 */
public class HttpResponse<T> {

    private int status;
    private String message;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
