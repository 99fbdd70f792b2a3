// Stand-in for anjlab Android In-App Billing v3 — no Google Play here; nothing is ever bought
// unless a test's own call allows it (BillingProcessor.testPurchaseAllowed = true).
package com.anjlab.android.iab.v3

import java.util.Date

class PurchaseData(
    val productId: String,
    val orderId: String,
    val purchaseToken: String,
    val purchaseTime: Date,
    val purchaseState: PurchaseState,
    val autoRenewing: Boolean
)
