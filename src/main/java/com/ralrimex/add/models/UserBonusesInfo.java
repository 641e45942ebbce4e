/*
 * Read-only holder of three float bonus amounts: the current balance, the total accrued and the
 * total debited.
 */
package com.ralrimex.add.models;

public class UserBonusesInfo {

    /**
     * No code in this class assigns these fields, so an instance made with new reports 0 for all
     * three.
     */
    private float bonusesActualAmount;

    private float bonusesOverallAccruedAmount;

    private float bonusesOverallDebitedAmount;

    public float getBonusesActualAmount() {
        return bonusesActualAmount;
    }

    public float getBonusesOverallAccruedAmount() {
        return bonusesOverallAccruedAmount;
    }

    public float getBonusesOverallDebitedAmount() {
        return bonusesOverallDebitedAmount;
    }

    @Override
    public String toString() {
        return "UserBonusesInfo{" +
                "bonusesActualAmount=" + bonusesActualAmount +
                ", bonusesOverallAccruedAmount=" + bonusesOverallAccruedAmount +
                ", bonusesOverallDebitedAmount=" + bonusesOverallDebitedAmount +
                '}';
    }
}
