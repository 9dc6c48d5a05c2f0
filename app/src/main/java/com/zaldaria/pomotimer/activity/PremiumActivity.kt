/*
 * Sells the Play Billing subscriptions and marks the user premium once one is bought. onCreate
 * themes the screen from PrefManager, restores the last chosen subscription id and wires Buy Now,
 * then starts billing. initBilling loads product details and sets readyToPurchase, which Buy Now
 * checks before launching the purchase flow. Purchases reported by the client's listener go to
 * onPurchased, which acknowledges them if needed, saves the premium flag and closes the screen.
 * The billing connection opened in initBilling is closed in onDestroy.
 */
package com.zaldaria.pomotimer.activity

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.zaldaria.pomotimer.databinding.ActivityPremiumBinding
import com.zaldaria.pomotimer.utils.PrefManager

class PremiumActivity : AppCompatActivity() {

    private var BG_COLOR = Color.WHITE
    private var APP_COLOR = Color.WHITE
    private var CARD_COLOR = Color.WHITE
    private var TEXT_COLOR = Color.WHITE

    /**
     * Ids of the subscriptions queried from the store; a saved id's position here becomes
     * selectedIndex, so "sub_weekly" is 0, "sub_monthly" 1 and "sub_yearly" 2.
     */
    private val sList = arrayListOf("sub_weekly", "sub_monthly", "sub_yearly")
    private lateinit var binding: ActivityPremiumBinding
    private lateinit var prefManager: PrefManager
    /**
     * Turns true only after product details come back OK and non-empty, and turns false again when
     * the billing service disconnects.
     */
    private var readyToPurchase = false
    private var selectedIndex = 0
    private lateinit var billingClient: BillingClient
    private var productDetails = listOf<ProductDetails>()

    companion object {
        // Lives in the companion, so its value is shared by every instance and survives after this
        // activity finishes, until the process ends.
        var selectedSubId = "sub_weekly"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPremiumBinding.inflate(layoutInflater)
        setContentView(binding.root)

        prefManager = PrefManager(this)
        setColors()

        // A saved "sub_monthly" gives selectedIndex 1 and selectedSubId "sub_monthly"; an empty or
        // unknown value changes neither, so selectedSubId keeps whatever it already held.
        val subscription = prefManager.selectedSubscription
        if (subscription.isNotEmpty() && sList.contains(subscription)) {
            selectedIndex = sList.indexOf(subscription)
            selectedSubId = subscription
        }

        binding.btnClose.setOnClickListener { onBackPressed() }

        binding.btnBuyNow.setOnClickListener {
            // Uses the first offer of the matching product; if the store is not ready, the product
            // is missing or it has no offer, the user gets the toast instead.
            val details = productDetails.find { it.productId == selectedSubId }
            val offerToken = details?.subscriptionOfferDetails?.firstOrNull()?.offerToken
            if (readyToPurchase && details != null && offerToken != null) {
                val params = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(details).setOfferToken(offerToken).build()
                billingClient.launchBillingFlow(
                    this, BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params)).build()
                )
            } else {
                Toast.makeText(this, "The store is not available, please try again later", Toast.LENGTH_SHORT).show()
            }
        }

        initBilling()
    }

    // Connects to Play Billing and asks for the subscriptions in sList; Buy Now is ready once they come back.
    private fun initBilling() {
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases()
            .setListener { result, purchases ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Only completed purchases are handled; pending ones and non-OK results are
                    // left alone here.
                    purchases?.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }?.forEach { onPurchased(it) }
                }
            }.build()
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                // On a failed setup no products are queried, so readyToPurchase stays false and
                // Buy Now keeps showing the toast.
                if (result.responseCode != BillingClient.BillingResponseCode.OK) return
                val products = sList.map {
                    QueryProductDetailsParams.Product.newBuilder().setProductId(it)
                        .setProductType(BillingClient.ProductType.SUBS).build()
                }
                billingClient.queryProductDetailsAsync(
                    QueryProductDetailsParams.newBuilder().setProductList(products).build()
                ) { detailsResult, details ->
                    if (detailsResult.responseCode == BillingClient.BillingResponseCode.OK && details.isNotEmpty()) {
                        productDetails = details
                        readyToPurchase = true
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
                readyToPurchase = false
            }
        })
    }

    private fun onPurchased(purchase: Purchase) {
        // Takes the purchase's first product id, falling back to the current selection only when
        // the purchase lists none.
        val subId = purchase.products.firstOrNull() ?: selectedSubId
        val done = {
            runOnUiThread {
                prefManager.isPremium = true
                prefManager.selectedSubscription = subId
                finish()
            }
        }
        if (purchase.isAcknowledged) {
            done()
        } else {
            // done runs only on an OK acknowledgement; otherwise the screen stays open and
            // isPremium is left unchanged.
            billingClient.acknowledgePurchase(
                AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            ) { if (it.responseCode == BillingClient.BillingResponseCode.OK) done() }
        }
    }

    override fun onDestroy() {
        // billingClient is always assigned by this point, because onCreate calls initBilling.
        billingClient.endConnection()
        super.onDestroy()
    }

    private fun setColors() {
        BG_COLOR = prefManager.backgroundColor
        CARD_COLOR = prefManager.cardColor
        APP_COLOR = prefManager.appColor
        TEXT_COLOR = prefManager.textColor
        window.statusBarColor = BG_COLOR
        binding.rootView.setBackgroundColor(BG_COLOR)
        binding.btnClose.setColorFilter(TEXT_COLOR)
        binding.icon1.setColorFilter(TEXT_COLOR)
        binding.icon2.setColorFilter(TEXT_COLOR)
        binding.icon3.setColorFilter(TEXT_COLOR)
        binding.icon4.setColorFilter(TEXT_COLOR)
        binding.icon5.setColorFilter(TEXT_COLOR)
        binding.icon6.setColorFilter(TEXT_COLOR)
        binding.title.setTextColor(TEXT_COLOR)
        binding.desc.setTextColor(TEXT_COLOR)
        binding.txt1.setTextColor(TEXT_COLOR)
        binding.txt2.setTextColor(TEXT_COLOR)
        binding.txt3.setTextColor(TEXT_COLOR)
        binding.txt4.setTextColor(TEXT_COLOR)
        binding.txt5.setTextColor(TEXT_COLOR)
        binding.txt6.setTextColor(TEXT_COLOR)
        // The button text uses the background color over an app-color tint, which inverts the
        // screen's colors on the button.
        binding.btnBuyNow.setTextColor(BG_COLOR)
        binding.btnBuyNow.backgroundTintList = ColorStateList.valueOf(APP_COLOR)
    }
}
