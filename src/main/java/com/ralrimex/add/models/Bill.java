/*
 * Read-only record of a bill, holding its id and the branch that issued it, with a debug-friendly
 * toString.
 */
package com.ralrimex.add.models;

/**
 * Has no constructor arguments or setters, so the fields keep their defaults (null, 0) unless
 * something fills them reflectively.
 */
public class Bill {

    private String billID;

    private long branchID;

    private String branchName;

    public String getBillID() {
        return billID;
    }

    public long getBranchID() {
        return branchID;
    }

    public String getBranchName() {
        return branchName;
    }

    @Override
    public String toString() {
        return "Bill{" +
                "billID='" + billID + '\'' +
                ", branchID=" + branchID +
                ", branchName='" + branchName + '\'' +
                '}';
    }
}
