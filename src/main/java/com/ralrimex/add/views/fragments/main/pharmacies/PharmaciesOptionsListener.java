/*
 * Adds switching between the map and list pages to the city-update callback.
 */
package com.ralrimex.add.views.fragments.main.pharmacies;

public interface PharmaciesOptionsListener extends SimplePharmacyOptionListener {
    void onViewChange(boolean goToMap);
}
