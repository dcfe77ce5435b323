/*
 * Stand-in for the consent SDK (not served here): an error, its code and its message.
 */
package com.google.android.ump;

public final class FormError {
    public @interface ErrorCode {
        int INTERNET_ERROR = 2;
    }

    private final int code;
    private final String message;

    public FormError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getErrorCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
