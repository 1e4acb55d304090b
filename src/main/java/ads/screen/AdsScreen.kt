/*
 * Compose screens, written as extensions on AdsScreenModel, let an advertiser see their business
 * card and ads, create or edit the business, and add balance. AdMainComponent picks what to show
 * from the model's state: the business form, the card with its ad list, one ad in full, or a
 * spinner. The refreshAdvertiser and refreshAds flags start background loads that write their
 * results back into the model. Adding balance asks the server for a payment order, opens a payment
 * intent, and checks the transaction status when that activity returns.
 */
package ads.screen

import app.analytics.Analytics
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.AdPaymentRequest
import com.dalriza.sanatan.data.Advertiser
import com.dalriza.sanatan.data.PaymentResponse
import com.valdano.intent.sdk.api.B2BPGRequestBuilder
import com.valdano.intent.sdk.api.PhonePe
import app.ui.screens.AppColors
import app.database.noRippleClickable
import app.bottomsheet.BottomSheetComponentType
import app.bottomsheet.CoreScreen
import app.ui.screens.AdSkipButton
import app.ui.screens.DTextInput
import app.ui.screens.DText
import app.ui.screens.spinnerDemo
import app.ui.screens.TextType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.network.ApiService
import app.network.ResponseMapper
import app.repo.AdsRepo
import app.repo.ShopRepo

@Composable
fun AdsScreenModel.AdList(
    me: Advertiser,
) {
    Spacer(modifier = Modifier.size(16.dp))
    // An empty list shows the placeholder, so it also appears before the first load finishes.
    if (images.value.isEmpty()) {
        Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            Spacer(Modifier.height(48.dp))
            Image(
                painter = painterResource(R.drawable.noadfound),
                contentDescription = "",
                modifier = Modifier.width(300.dp),
                contentScale = ContentScale.FillWidth,
            )
            DText(text = "No Ad Found", conf = TextType.Body)
        }
    } else LazyColumn {
        items(images.value) { ad ->
            showAdCard(ad) {
                // Setting selectedAdId makes AdMainComponent swap this list for the full view of
                // that ad.
                selectedAdId.value = ad._id
            }
            Spacer(modifier = Modifier.size(16.dp))
        }
    }
    // The effect is keyed on the flag itself. It runs when the flag becomes true, resets it, then
    // runs again with false and does nothing, so setting it true later starts a new load.
    LaunchedEffect(refreshAds.value) {
        if (refreshAds.value) {
            // This uses a separate CoroutineScope rather than the effect's scope, so the load
            // keeps running even if this composable leaves composition.
            CoroutineScope(Dispatchers.IO).launch {
                val sanatanAds = AdsRepo.getAds(me)
                // The newest ads come first, ordered by created_at descending.
                images.value = sanatanAds.sortedByDescending { it.created_at }
            }
            // The flag is cleared right after the load is launched, not when it completes.
            refreshAds.value = false
        }
    }
}

@Composable
fun AdsScreenModel.AdMainComponent() {
    Column(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
        // The form takes priority over everything else. Next comes the advertiser's content, and a
        // spinner shows when there is no advertiser yet.
        if (showCreate.value) {
            // Passing the current advertiser prefills the form and makes it update that record
            // instead of creating a new one.
            CreateAdvertiser(getAdvertiser()) {
                advertiser.value = it
                showCreate.value = false
            }
        } else if (getAdvertiser() != null) {
            if (selectedAdId.value == null) {
                getAdvertiser()?.let { me ->
                    AdvertiserCard(me) { showCreate.value = true }
                    Spacer(modifier = Modifier.size(24.dp))
                    YourAdsHeader(me)
                    Spacer(modifier = Modifier.size(8.dp))
                    AdList(me)
                }
            } else {
                getAdvertiser()?.let { AdFullView(selectedAdId.value ?: "", it) }
            }
        } else spinnerDemo()

        // If the repo returns no advertiser, the create form opens, so a new user lands on the
        // form instead of an endless spinner.
        LaunchedEffect(refreshAdvertiser.value) {
            if (refreshAdvertiser.value) {
                CoroutineScope(Dispatchers.IO).launch {
                    AdsRepo.getAdvertiser()?.let {
                        advertiser.value = it
                        // Copying the saved logo into the model lets the form's logo preview start
                        // from it.
                        logo.value = it.logo
                    } ?: run {
                        showCreate.value = true
                    }
                }
                refreshAdvertiser.value = false
            }
        }

    }

}

@Composable
fun AdsScreenModel.AddBalance() {
    val context = LocalContext.current
    // The transaction id is held in state so the launcher callback can read the id stored when the
    // order was created.
    val transactionId = remember { mutableStateOf("") }
    val showAddProgress = remember { mutableStateOf(false) }

    // The callback ignores the activity's result code and always asks the server for the status of
    // the stored transaction id.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        CoroutineScope(Dispatchers.IO).launch {
            val status = ShopRepo.checkStatus(transactionId.value)
            // Only the exact string "SUCCESS" counts as paid. A successful payment reloads the
            // advertiser, which shows the new balance, and closes the sheet. Any other status
            // leaves the sheet open.
            if (status == "SUCCESS") {
                Analytics.instance.logEvent("ADS_PAYMENT", mapOf("ref" to transactionId.value))
                refreshAdvertiser.value = true
                setDisplayMode(BottomSheetComponentType.NONE)
            } else {
                CoreScreen.setScreenName("Payment Pending")
            }
            // The loading indicator is cleared whatever the status was.
            showAddProgress.value = false
        }
    }

    Column(Modifier.fillMaxSize().imePadding(), horizontalAlignment = Alignment.CenterHorizontally) {
        val addAmount = remember { mutableStateOf(TextFieldValue()) }
        DText("Add balance for running ads", TextType.Title)
        DText("Minimum amount: ₹ 2000", TextType.Body, color = AppColors.Base.silver)
        DTextInput(
            value = addAmount.value, label = "Add amount", placeholder = "Ex ₹ 10000",
            keyboardType = KeyboardType.Number, onValueChange = { addAmount.value = it }
        )
        Spacer(Modifier.size(100.dp))

        // The amount is parsed again on every recomposition. Blank or non-numeric text gives 0, so
        // " 2500 " enables the button while "1999" or "abc" does not.
        var amount = 0
        addAmount.value.text.let {
            amount = it.trim().toIntOrNull() ?: 0
        }
        AdSkipButton(
            "Add balance",
            enabled = amount >= 2000, isLoading = showAddProgress.value,
            onClick = {
                CoroutineScope(Dispatchers.IO).launch {
                    showAddProgress.value = true
                    val service = ApiService.appService
                    // The text is trimmed and parsed again here. The button is enabled only when
                    // this parse succeeds, so toInt does not fail. A missing advertiser sends an
                    // empty id.
                    val order = service.createAdPayment(AdPaymentRequest(getAdvertiser()?._id ?: "", addAmount.value.text.trim().toInt()))
                    val result = ResponseMapper<PaymentResponse>().unwrap(order)
                    // Without order data nothing is launched, so only the loading state is reset.
                    if (result.data == null) showAddProgress.value = false
                    result.data?.let { ad ->
                        transactionId.value = ad.id
                        // The payment request carries the order's data and checksum exactly as the
                        // server returned them.
                        val request = B2BPGRequestBuilder()
                            .setData(ad.data)
                            .setChecksum(ad.checksum)
                            .setUrl("/pg/v1/pay")
                            .build()
                        // The payment screen opens only if an intent is returned. A null intent
                        // launches nothing and clears the loading state.
                        val implicitIntent = PhonePe.getImplicitIntent(context, request, null)
                        if (implicitIntent != null) {
                            // The activity launch is done on the main thread.
                            withContext(Dispatchers.Main) {
                                try {
                                    launcher.launch(implicitIntent)
                                } catch (e: Exception) {
                                    // A failed launch is only logged.
                                    Log.e("AdBalance", "Error in launching", e)
                                }
                            }
                        } else {
                            showAddProgress.value = false
                        }
                    }
                }
            }
        )
    }
}

/**
 * Tapping anywhere on the row calls onClick, which AdMainComponent uses to open the edit form. The
 * Add Balance button instead opens the balance sheet.
 */
@Composable
fun AdsScreenModel.AdvertiserCard(me: Advertiser, onClick: () -> Unit) = Box(
    Modifier.fillMaxWidth().border(BorderStroke(0.5.dp, AppColors.Base.outline), RoundedCornerShape(8.dp))
) {
    Row(
        Modifier.padding(12.dp).noRippleClickable { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(Modifier.size(48.dp)) {
            AdvertiserLogo(url = me.logo, me.name)
        }
        Spacer(Modifier.size(15.dp))
        Column(Modifier.weight(1f)) {
            DText(text = me.name, conf = TextType.Subtitle, color = AppColors.Base.charcoal)
            // toLong drops any fractional part, so a balance of 2500.75 shows as 2500.
            DText(text = "Bal:  ₹" + me.balance.toLong(), conf = TextType.Caption)
        }
        Spacer(modifier = Modifier.size(24.dp))
        AdActionButton("Add Balance") {
            setDisplayMode(AdsScreenModel.addBalanceSheet)
        }
    }
}

@Composable
fun AdsScreenModel.YourAdsHeader(me: Advertiser) = Row(verticalAlignment = Alignment.CenterVertically) {
    DText("Your Ads", TextType.Section)
    Spacer(Modifier.weight(1f))
    // The current advertiser is passed along so the new ad can be tied to it.
    AdActionButton("Create New Ad ", icon = ButtonIcon.Add) {
        createNewAd(me)
    }
}

/**
 * A null advertiser means creating a new business. Otherwise its _id is sent so the existing one
 * is updated.
 */
@Composable
fun AdsScreenModel.CreateAdvertiser(
    me: Advertiser?,
    onSuccess: (Advertiser) -> Unit
) {
    Column(Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        // remember sets the fields from the advertiser only once, so later changes to me do not
        // reset text the user has typed.
        val orgName = remember { mutableStateOf(TextFieldValue(text = me?.name ?: "")) }
        val mobileNo = remember { mutableStateOf(TextFieldValue(text = me?.phone ?: "")) }
        DText("Create Business", TextType.Headline)
        Spacer(modifier = Modifier.size(32.dp))
        Box(Modifier.size(64.dp)) {
            // Falls back to a default name until an organization name is typed
            AdvertiserLogo(logo.value, if (orgName.value.text == "") "Sanatan" else orgName.value.text, true)
        }
        Spacer(Modifier.size(16.dp))
        DTextInput(
            value = orgName.value, label = "Enter The Organization/Business name",
            onValueChange = { orgName.value = it }
        )
        Spacer(Modifier.size(16.dp))
        DTextInput(
            value = mobileNo.value, label = "Enter Mobile no", keyboardType = KeyboardType.Number,
            onValueChange = { mobileNo.value = it }
        )
        val isLoading = remember { mutableStateOf(false) }
        Spacer(Modifier.size(32.dp))
        // The name needs at least 4 characters and the mobile number exactly 10 characters. For
        // example, "Shop" with 9876543210 enables the button, but "Abc" does not.
        AdSkipButton(
            text = if (me != null) "Update" else "Create",
            enabled = orgName.value.text.length > 3 && mobileNo.value.text.length == 10, isLoading = isLoading.value
        ) {
            CoroutineScope(Dispatchers.IO).launch {
                isLoading.value = true
                // onSuccess runs only when the repo returns an advertiser. A null result leaves
                // the form open. The logo currently held in the model is sent with the request.
                AdsRepo.createAdvertiser(me?._id, orgName.value.text, mobileNo.value.text, logo.value)?.let(onSuccess)
                // The loading state is cleared once the call returns, whether or not an advertiser
                // came back.
                isLoading.value = false
            }
        }
    }
}
