package com.ralrimex.add.models;

/**
 * Data of the getCustomerInfo answer: {"customer": {...}}. getCustomer returns null when the key is
 * absent.
 */
public class UserWrapper {

    private User customer;

    public User getCustomer() {
        return customer;
    }
}
