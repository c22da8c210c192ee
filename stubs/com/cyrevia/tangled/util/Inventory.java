// Stand-in for the in-app billing helper's inventory, written for this project: it owns nothing.
package com.cyrevia.tangled.util;

public class Inventory {

    public boolean hasPurchase(String sku) {
        return false;
    }

    public Purchase getPurchase(String sku) {
        return null;
    }
}
