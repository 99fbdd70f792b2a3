// Stand-in for anjlab Android In-App Billing v3 — no Google Play here; nothing is ever bought
// unless a test's own call allows it (BillingProcessor.testPurchaseAllowed = true).
package com.anjlab.android.iab.v3

enum class PurchaseState {
    PurchasedSuccessfully,
    Canceled
}
