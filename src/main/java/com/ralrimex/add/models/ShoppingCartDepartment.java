package com.ralrimex.add.models;

/**
 * A pharmacy department holding goods of the shopping cart. Only passed on as a type so far.
 */
public class ShoppingCartDepartment {
}
