/*
 * Builds the store screen from a list of StoreItem values: a title, a lazy list of product cards
 * and, over it, a purchase dialog for one chosen item. Each card and the dialog get their title,
 * subtitle and image resource IDs from a fixed SKU-keyed display table through the StoreItem
 * extension functions, and their price and description from the item's skuDetails. Taps flow out
 * through listener lambdas: card Buy buttons report the item through itemClickListener, while the
 * dialog's Buy and Cancel report through itemPurchasedListener and dismissPurchaseListener. The
 * loading flag and the nullable purchaseItem passed to Store pick which of these is drawn.
 */
package com.zaldetia.motdujour.ui.component

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldetia.motdujour.R
import com.zaldetia.motdujour.ui.theme.Colour

/**
 * SKU strings shared by the bundle map and the display table. A store item whose SKU is not among
 * them has no display data.
 */
private const val SKU_BUSINESS_BUNDLE_1 = "word_bundle.french.business.bundle_1"
private const val SKU_BUSINESS_COMMUNICATION = "word_pack.french.business.communication"
private const val SKU_BUSINESS_COMPANY = "word_pack.french.business.company"
private const val SKU_BUSINESS_ECONOMY = "word_pack.french.business.economy"

/**
 * Maps each bundle SKU to the SKUs of the packs it contains.
 */
private val BUNDLE_SKU_MAP = mapOf(
    SKU_BUSINESS_BUNDLE_1 to setOf(
        SKU_BUSINESS_COMMUNICATION,
        SKU_BUSINESS_COMPANY,
        SKU_BUSINESS_ECONOMY
    )
)

/**
 * Looks the SKU up in BUNDLE_SKU_MAP. For example, SKU_BUSINESS_BUNDLE_1 yields its three pack
 * SKUs, while a pack SKU or any unknown SKU yields an empty set rather than null.
 */
fun getSkusForBundle(bundleSku: String): Set<String> = BUNDLE_SKU_MAP[bundleSku] ?: setOf()

/**
 * The SKUs the store asks billing for: every SKU that has display data.
 */
fun defaultAvailableSkus(): List<String> = storeDisplayData().keys.toList()

/**
 * Display data keyed on SKU: the business bundle and the three pack SKUs that are in the bundle.
 */

fun storeDisplayData(): Map<String, StoreItemDisplay> {
    // A new map is built on every call, and title, subtitle and image each call this function once
    // per lookup.
    return mapOf(
        SKU_BUSINESS_BUNDLE_1 to StoreItemDisplay.BundleDisplay(
            R.string.business_language_bundle,
            R.string.communication_company_economy,
            R.drawable.ic_bundle_1
        ),
        SKU_BUSINESS_COMMUNICATION to StoreItemDisplay.PackDisplay(
            R.string.communication,
            R.drawable.ic_communication,
        ),
        SKU_BUSINESS_COMPANY to StoreItemDisplay.PackDisplay(
            R.string.company,
            R.drawable.ic_economics
        ),
        SKU_BUSINESS_ECONOMY to StoreItemDisplay.PackDisplay(
            R.string.economy,
            R.drawable.ic_communication
        )
    )
}

/**
 * Decides by substring alone. SKU_BUSINESS_BUNDLE_1 contains "bundle" and is true;
 * "word_pack.french.business.communication" does not and is false.
 */
fun StoreItem.isBundle() = sku.contains("bundle")

/**
 * Resolves the string resource for the title from whichever display type the SKU maps to. It
 * returns 0 when the SKU has no display data.
 */
fun StoreItem.title() = when (val curr = storeDisplayData()[sku]) {
    is StoreItemDisplay.BundleDisplay -> curr.title
    is StoreItemDisplay.PackDisplay -> curr.title
    else -> 0
}

/**
 * Bundles use their own subtitle resource. Every pack shares R.string.business_language_pack. An
 * SKU with no display data returns 0.
 */
fun StoreItem.subtitle() = when (val curr = storeDisplayData()[sku]) {
    is StoreItemDisplay.BundleDisplay -> curr.subtitle
    is StoreItemDisplay.PackDisplay -> R.string.business_language_pack
    else -> 0
}

/**
 * Returns the drawable ID from the display data, or 0 when the SKU is not in the table.
 */
fun StoreItem.image() = when (val curr = storeDisplayData()[sku]) {
    is StoreItemDisplay.BundleDisplay -> curr.image
    is StoreItemDisplay.PackDisplay -> curr.image
    else -> 0
}

/**
 * Both branches draw the same "Buy" pill, and each calls itemClickListener with this item. The
 * disabled flag only decides whether Colour.priceGrey is passed as the colour or PillButton's
 * default is left in place.
 */
@Composable
fun StoreItemButton(
    storeItem: StoreItem,
    itemClickListener: (StoreItem) -> Unit,
    width: Dp = 56.dp,
    height: Dp = 24.dp,
    textSize: TextUnit = 14.sp,
    disabled: Boolean = false
) {
    if (disabled) {
        PillButton(
            "Buy",
            { itemClickListener(storeItem) },
            Colour.priceGrey,
            width = width,
            height = height,
            textSize = textSize,
        )
    } else {
        PillButton(
            "Buy",
            { itemClickListener(storeItem) },
            width = width,
            height = height,
            textSize = textSize
        )
    }
}

/**
 * A grey "Cancel" pill sized like StoreItemButton, so the two line up when placed side by side in
 * the purchase dialog.
 */
@Composable
fun StoreItemCancelButton(
    cancelListener: () -> Unit,
    width: Dp = 56.dp,
    height: Dp = 24.dp,
    textSize: TextUnit = 14.sp
) {
    PillButton(
        "Cancel",
        clickListener = { cancelListener() },
        color = Colour.modGrey,
        width = width,
        height = height,
        textSize = textSize
    )
}

/**
 * A full-width card: title, subtitle, a row holding the Buy button and the price, then the bundle
 * image spanning the bottom of the card.
 */
@Composable
fun StoreItemBundle(
    storeItem: StoreItem,
    itemClickListener: (StoreItem) -> Unit,
    disabled: Boolean = false
) {
    Card(
        modifier = Modifier
            .padding(bottom = 23.dp)
            .fillMaxWidth(),
        elevation = 2.dp
    ) {
        Column {
            Column(Modifier.padding(16.dp)) {
                Text(
                    text = stringResource(storeItem.title()),
                    color = Colour.logoBlack,
                    fontSize = 19.sp,
                    fontWeight = FontWeight.Medium,
                )

                Text(
                    text = stringResource(storeItem.subtitle()),
                    color = Colour.priceGrey,
                    fontSize = 13.sp,
                )

                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The greyed state comes from storeItem.purchased, not from this composable's
                    // disabled parameter.
                    StoreItemButton(
                        storeItem, itemClickListener, width = 69.dp,
                        height = 30.dp, disabled = storeItem.purchased
                    )

                    Text(
                        text = storeItem.skuDetails.price,
                        modifier = Modifier.padding(start = 8.dp),
                        fontWeight = FontWeight.Medium,
                    )
                }
            }

            // A null contentDescription leaves the image out of accessibility announcements, since
            // the title text already names the item.
            Image(
                painter = painterResource(id = storeItem.image()),
                contentDescription = null
            )

        }
    }
}

/**
 * A row card for a single pack: the image on the left and the text and button on the right.
 */
@Composable
fun StoreItemCard(
    storeItem: StoreItem,
    itemClickListener: (StoreItem) -> Unit,
    disabled: Boolean = false
) {
    Row(
        Modifier.padding(vertical = 12.dp)
    ) {
        // Both children take weight 1f, so the image card and the text column each get half the
        // row's width.
        Card(
            modifier = Modifier.weight(1f),
            elevation = 2.dp
        ) {
            Image(
                painter = painterResource(id = storeItem.image()),
                contentDescription = null
            )
        }

        Column(
            Modifier
                .weight(1f)
                .padding(start = 16.dp)
        ) {
            Text(
                text = stringResource(storeItem.title()),
                color = Colour.logoBlack,
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium
            )

            // The subtitle is always the shared pack string here, matching what subtitle() returns
            // for a PackDisplay.
            Text(
                text = stringResource(R.string.business_language_pack),
                color = Colour.priceGrey,
                fontSize = 13.sp
            )

            Text(
                text = storeItem.skuDetails.price,
                color = Colour.logoBlack,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium
            )

            StoreItemButton(
                storeItem,
                itemClickListener,
                disabled = disabled
            )
        }
    }
}

/**
 * A centred white panel, fixed at 320dp wide, showing the item's title, subtitle, price and
 * description, with Buy and Cancel buttons underneath.
 */
@Composable
fun StoreItemPurchaseDialog(
    storeItem: StoreItem,
    itemPurchasedListener: (StoreItem) -> Unit,
    dismissPurchaseListener: () -> Unit,
) {

    // The full-size Surface in Colour.black40 dims the whole screen behind the white panel.
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Colour.black40
    ) {
        Column(
            modifier = Modifier
                .wrapContentSize()
                .background(Color.White, shape = RoundedCornerShape(4.dp))
        ) {
            Row(
                modifier = Modifier
                    .width(320.dp)
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp)
            ) {
                Column(
                    Modifier
                        .weight(1f)
                        .padding(bottom = 16.dp)) {
                    Text(
                        text = stringResource(storeItem.title()),
                        color = Colour.logoBlack,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Medium,
                    )

                    Text(
                        text = stringResource(storeItem.subtitle()),
                        modifier = Modifier.padding(bottom = 8.dp),
                        color = Colour.priceGrey,
                        fontSize = 13.sp,
                    )

                    Text(
                        text = storeItem.skuDetails.price,
                        color = Colour.logoBlack,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }

            // Newlines are stripped without a replacement character, so "line one\nline two" is
            // shown as "line oneline two".
            Text(
                text = storeItem.skuDetails.description.replace("\n", ""),
                modifier = Modifier
                    .width(320.dp)
                    .padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
                lineHeight = 20.sp
            )

            Row(
                modifier = Modifier
                    .width(320.dp)
                    .padding(bottom = 24.dp),
            ) {
                // Each button column takes weight 1f and centres its child, so Buy and Cancel sit
                // in the middle of equal halves of the 320dp row.
                Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                    StoreItemButton(
                        storeItem,
                        itemPurchasedListener,
                        84.dp,
                        37.dp,
                        18.sp
                    )
                }
                
                Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                    StoreItemCancelButton(
                        dismissPurchaseListener,
                        84.dp,
                        37.dp,
                        18.sp
                    )
                }
            }
        }
    }

}

/**
 * Top-level store screen. While loading is true only the loading indicator is shown; otherwise the
 * heading and item list appear, with the purchase dialog over them whenever purchaseItem is
 * non-null.
 */
@ExperimentalFoundationApi
@Composable
fun Store(
    loading: Boolean,
    purchaseItem: StoreItem?,
    storeItems: List<StoreItem>,
    itemClickListener: (StoreItem) -> Unit,
    itemPurchasedListener: (StoreItem) -> Unit,
    dismissPurchaseListener: () -> Unit
) {

    // Crossfade animates between the indicator and the content each time loading flips.
    Crossfade(targetState = loading) {

        if (loading) {
            MDJLoadingIndicator()
        } else {
            Column {
                Text(
                    text = stringResource(R.string.store),
                    modifier = Modifier.padding(horizontal = 18.dp, vertical = 32.dp),
                    color = Colour.logoBlack,
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Medium,
                )

                // Items with "bundle" in the SKU get the full-width bundle card; all others get the
                // half-image row card, greyed once purchased.
                LazyColumn(
                    modifier = Modifier.fillMaxHeight(),
                    contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 72.dp),
                    content = StoreLazyColumnBlock(storeItems, itemClickListener)
                )
            }

            // The dialog is emitted after the Column inside the same Crossfade content, so it
            // draws on top of the list; setting purchaseItem back to null removes it.
            if (purchaseItem != null) {
                StoreItemPurchaseDialog(purchaseItem, itemPurchasedListener, dismissPurchaseListener)
            }
        }
    }
}
