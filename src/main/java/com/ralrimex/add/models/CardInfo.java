/*
 * Holds the card's bonus summary object under a single field, with a debug toString.
 */
package com.ralrimex.add.models;

public class CardInfo {

    private UserBonusesInfo cardInfo;

    public UserBonusesInfo getCardInfo() {
        return cardInfo;
    }

    @Override
    public String toString() {
        return "CardInfo{" +
                "cardInfo=" + cardInfo +
                '}';
    }
}
