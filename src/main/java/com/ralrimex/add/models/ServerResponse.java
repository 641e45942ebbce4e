package com.ralrimex.add.models;

/**
 * Envelope of the server's answers. The repository builds it around the raw answer text (message);
 * the presenters parse that text with plain Gson into a ServerResponse of their data type, so the
 * field names are the JSON keys: {"success": true, "message": "...", "data": {...}}.
 */
public class ServerResponse<T> {

    private boolean success;

    private String message;

    private T data;

    /**
     * A failed answer carrying the error text.
     */
    public ServerResponse(String errorMessage) {
        this.message = errorMessage;
    }

    public ServerResponse(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Null when the answer had no "data".
     */
    public T getData() {
        return data;
    }
}
