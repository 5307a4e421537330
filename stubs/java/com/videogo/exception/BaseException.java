/*
 * Stand-in for the EZVIZ (videogo) open SDK, which needs the camera maker's cloud and native players:
 * the SDK's checked exception, with the error code it carries.
 */
package com.videogo.exception;

public class BaseException extends Exception {
    private final int errorCode;

    public BaseException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
