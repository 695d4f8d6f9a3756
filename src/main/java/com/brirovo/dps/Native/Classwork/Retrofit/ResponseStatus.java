/*
 * Gson fills both fields by reflection from the JSON keys of the same names; a key missing from
 * the reply leaves its field null.
 */
package com.brirovo.dps.Native.Classwork.Retrofit;

/**
 * The server's answer to an upload: {"status": ..., "message": ...}.
 */
public class ResponseStatus {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ResponseStatus{status=" + status + ", message=" + message + "}";
    }
}
