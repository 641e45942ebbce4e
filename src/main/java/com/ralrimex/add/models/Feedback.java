/*
 * A feedback record holding only a numeric id, with no setter.
 */
package com.ralrimex.add.models;

public class Feedback {

    private long id;

    public long getId() {
        return id;
    }
}
