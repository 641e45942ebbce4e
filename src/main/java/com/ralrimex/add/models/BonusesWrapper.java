/*
 * Holds the list of bonus operations for a card and never hands callers a null list.
 */
package com.ralrimex.add.models;

import java.util.ArrayList;
import java.util.List;

public class BonusesWrapper {

    private List<Bonus> cardChrono;

    /**
     * When the list was never filled, a new empty list is returned on each call, so anything added
     * to that result is not kept in this wrapper.
     */
    public List<Bonus> getCardChrono() {
        return cardChrono == null ? new ArrayList<Bonus>() : cardChrono;
    }

    @Override
    public String toString() {
        return "BonusesWrapper{" +
                "cardChrono=" + cardChrono +
                '}';
    }
}
