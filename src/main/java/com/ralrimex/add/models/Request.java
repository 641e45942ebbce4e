/*
 * Request record with an id, two amount values kept as strings and the bills under it. The second
 * amount comes from a separate field in the response, so nothing here computes it from the first.
 */
package com.ralrimex.add.models;

import java.util.List;

public class Request {

    private String requestID;

    /**
     * Amounts stay as text, so callers must parse them before any arithmetic.
     */
    private String requestAmount;

    private String requestAmountIncludeFranchisingPctg;

    /**
     * Null when the response carried no bills; the getter does not replace it with an empty list.
     */
    private List<Bill> bills;

    public String getRequestID() {
        return requestID;
    }

    public String getRequestAmount() {
        return requestAmount;
    }

    public String getRequestAmountIncludeFranchisingPctg() {
        return requestAmountIncludeFranchisingPctg;
    }

    public List<Bill> getBills() {
        return bills;
    }

    /**
     * Prints every field, with the bill list printed through each Bill's own toString.
     */
    @Override
    public String toString() {
        return "RequestWrapper{" +
                "requestID='" + requestID + '\'' +
                ", requestAmount='" + requestAmount + '\'' +
                ", requestAmountIncludeFranchisingPctg='" + requestAmountIncludeFranchisingPctg + '\'' +
                ", bills=" + bills +
                '}';
    }
}
