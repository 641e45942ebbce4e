/*
 * Holds the single request object, read under the key request.
 */
package com.ralrimex.add.models;

public class RequestWrapper {

    private Request request;

    public Request getRequest() {
        return request;
    }
}
