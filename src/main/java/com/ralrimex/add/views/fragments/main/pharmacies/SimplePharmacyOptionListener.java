/*
 * Single callback that receives a chosen City.
 */
package com.ralrimex.add.views.fragments.main.pharmacies;

import com.ralrimex.add.model.City;

public interface SimplePharmacyOptionListener {
    void updateShops(City chosenCity);
}
