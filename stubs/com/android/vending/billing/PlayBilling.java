// Stand-in for Google Play in-app billing. No store is reached here: every purchase answers
// unpaid and no price is known, except for what a test's own call sets with markPaid or setPrice.
package com.android.vending.billing;

import android.app.Activity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PlayBilling {

    private static final Set<String> paid = new HashSet<>();
    private static final Map<String, String> prices = new HashMap<>();

    /** For tests only: the next purchases of sku answer paid. */
    public static void markPaid(String sku) {
        paid.add(sku);
    }

    /** For tests only: the store's price text for sku. */
    public static void setPrice(String sku, String price) {
        prices.put(sku, price);
    }

    /** Buys sku for the user of activity; true only when it was paid. */
    public static boolean purchase(Activity activity, String sku) {
        return paid.contains(sku);
    }

    /** The store's price text for sku, or null when the store gives none. */
    public static String getPrice(String sku) {
        return prices.get(sku);
    }
}
