package com.ralrimex.add.models;

/**
 * The signed-in customer. Filled by Gson from the server's "customer" object and stored as JSON in
 * SharedPrefs, so the field names are the JSON keys. The id is the phone number's digits, set
 * locally; -1 means no user.
 */
public class User {

    private long id;

    /**
     * "Last First Middle", separated by spaces.
     */
    private String customerName;

    private String email;

    public User() {
    }

    public User(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Never null: a missing name gives "".
     */
    public String getCustomerName() {
        return customerName != null ? customerName : "";
    }

    /**
     * Never null: a missing email gives "".
     */
    public String getEmail() {
        return email != null ? email : "";
    }
}
