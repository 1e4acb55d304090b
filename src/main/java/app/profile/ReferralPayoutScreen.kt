/*
 * Builds the screens of the referral payout sheet as composable extensions on ReferralPayoutSheet,
 * sharing its `extra` strings, its `amount` state and its two boolean states `phoneEnabled` and
 * `upiEnabled`. ReferralPayout shows the balance and the payout history, and opens the transfer
 * sheet once the balance allows it. UserPhoneInput, UserAddress and UserUpi each save one detail
 * and call `onSuccess` so the caller can move on. FinalPayment requests the withdrawal, and
 * PaymentSuccess confirms it. After a successful withdrawal FinalPayment sets both states to true,
 * which makes the LaunchedEffects in ReferralPayout and PayoutList fetch the balance and the
 * payout list again.
 */
package app.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.network.ApiService
import app.network.ResponseMapper
import app.repo.UserRepository
import app.ui.screens.AdSkipButton
import app.ui.screens.DText
import app.ui.screens.DTextInput
import app.ui.screens.AppColors
import app.database.ColorPalette
import app.database.throttledClickable
import com.dalriza.sanatan.data.CashfreePayout
import com.dalriza.sanatan.data.PayoutRequest
import com.dalriza.sanatan.data.UserReferralBalance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Confirms the withdrawal of the whole current `amount` to the user's saved UPI ID. It shows
 * `extra.err_default` in red when the server answer is anything other than the string "SUCCESS".
 */
@Composable
 fun ReferralPayoutSheet.FinalPayment(onSuccess: () -> Unit) {
    var loading by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<String?>(null) }
    Column(
        modifier = Modifier.fillMaxSize().padding(32.dp).verticalScroll(rememberScrollState()).imePadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
    Spacer(Modifier.height(16.dp))
    DText(
        text = extra.title_confirm, conf = AppColors.title
    )
    Spacer(Modifier.height(16.dp))
    DText(text = "Amount: ₹ ${amount.intValue}", conf = AppColors.body)
    DText(text = "UPI ID: ${UserRepository.getCurrentUser()?.upi} ", conf = AppColors.subtitle)
    // The error line appears only after a failed attempt, because `error` starts as null.
    error?.let { DText(text = it, conf = AppColors.body, color = ColorPalette.red) }
    Spacer(Modifier.weight(1f))
    AdSkipButton(
        text = extra.btn_confirm_pay,
        isLoading = loading,
        enabled = true,
        onClick = {
            CoroutineScope(Dispatchers.Main).launch {
                loading = true

                // Sends the same integer value that the screen shows, so the user pays out exactly
                // the amount they confirmed.
                val response = ApiService.appService.withdrawReferral(
                    PayoutRequest(amount.intValue)
                )

                val request = ResponseMapper<String>().unwrap(response)

                // Only the exact data string "SUCCESS" counts as a payout. Any other value,
                // including null, falls to the error branch.
                when (request.data) {
                    "SUCCESS" -> {
                        // Setting both states to true restarts the keyed LaunchedEffects in
                        // ReferralPayout and PayoutList, so the balance and the payout list reload
                        // before `onSuccess` moves the sheet on.
                        phoneEnabled.value = true
                        upiEnabled.value = true
                        onSuccess()
                    }
                    else ->
                        error = extra.err_default
                }

                // Runs after both branches, so the button stops spinning whether the payout worked
                // or not.
                loading = false
            }
        },
    )
    Spacer(Modifier.height(32.dp))
    }

}


/**
 * Draws one payout row with its amount on the left and its status on the right, coloured by
 * status. A tap goes to `onPayoutClick` through `throttledClickable`.
 */
@Composable
 fun ReferralPayoutSheet.PayoutItem(payout: CashfreePayout) {
    Box(
        modifier = Modifier.fillMaxWidth()
            .background(ColorPalette.Basics.frost, RoundedCornerShape(16.dp))
            .throttledClickable { onPayoutClick(payout) }
    ) {
        Row(modifier = Modifier.padding(12.dp)) {
            DText(text = payout.amount.toString(), conf = AppColors.subtitle)
            // This weighted empty Box takes the free width and pushes the status text to the right
            // edge.
            Box(Modifier.weight(1f))

            var statusColor: Color;
            // Only the three exact uppercase statuses get a colour. Any other value, such as
            // "pending" or an empty string, is drawn in charcoal.
            when (payout.status) {
                "SUCCESS" -> statusColor = ColorPalette.green
                "PENDING" -> statusColor = ColorPalette.orange
                "FAILURE" -> statusColor = ColorPalette.red
                else -> statusColor = ColorPalette.Basics.charcoal
            }

            DText(payout.status, conf = AppColors.caption, color = statusColor)
        }
    }
}


/**
 * Shows the payout history, which stays an empty list until a fetch returns data.
 */
@Composable
 fun ReferralPayoutSheet.PayoutList() {
    var payouts by remember {
        mutableStateOf(emptyList<CashfreePayout>())
    }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
    DText(
        text = "Your Payments", conf = AppColors.subtitle
    )
    Spacer(Modifier.height(8.dp))
    // Each payout is followed by a 16 dp gap, including the last one.
    payouts.forEach { payout ->
        PayoutItem(payout)
        Spacer(Modifier.height(16.dp))
    }
    }

    // Reloads the payout list whenever the refresh flag is raised
    LaunchedEffect(upiEnabled.value) {
        // The effect restarts on every change of the flag, so the check skips the run that follows
        // the reset to false.
        if (upiEnabled.value) {
            // The flag is cleared before the fetch, so a later switch back to true changes the key
            // again and starts another reload.
            upiEnabled.value = false
            CoroutineScope(Dispatchers.Main).launch {
                val response = ApiService.appService.getPayouts()
                val request = ResponseMapper<List<CashfreePayout>>().unwrap(response)
                // A response without data leaves the current list as it is instead of clearing it.
                request.data?.let {
                    payouts = it
                }
            }
        }
    }
}

/**
 * Main payout screen: it shows the referral balance in large type, then either the minimum-amount
 * message or the transfer button, then the payout history.
 */
@Composable
fun ReferralPayoutSheet.ReferralPayout() {
    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(32.dp))
        DText(text = extra.title_referral_money, conf = AppColors.subtitle, color = ColorPalette.Basics.charcoal)

        DText(text = "₹ ${amount.intValue}", conf = AppColors.displayLarge, color = ColorPalette.Basics.charcoal)
        Spacer(Modifier.height(32.dp))
        // The server balance must be at least 200 to allow a transfer. For example, 199 shows
        // `msg_min_amount`, while 200 shows the button that switches the sheet to `transferSheet`.
        if (amount.intValue < 200) {
            DText(text = extra.msg_min_amount, conf = AppColors.body, maxLines = 3)
        } else {
            AdSkipButton(
                text = extra.btn_transfer_upi,
                onClick = { setDisplayMode(transferSheet) },
            )
        }
        Spacer(Modifier.height(60.dp))
        // PayoutList sits inside this Column, so it shares the horizontal padding and appears
        // below the transfer controls.
        PayoutList()

        // Reloads the referral balance whenever the refresh flag is raised
        LaunchedEffect(phoneEnabled.value) {
            // The same reset-then-fetch pattern as in PayoutList, keyed on `phoneEnabled` instead
            // of `upiEnabled`.
            if (phoneEnabled.value) {
                phoneEnabled.value = false
                CoroutineScope(Dispatchers.Main).launch {
                    val response = ApiService.appService.getReferralBalance()
                    val request = ResponseMapper<UserReferralBalance>().unwrap(response)

                    // A missing balance is shown as 0, which also hides the transfer button
                    // because 0 is below 200.
                    val balance = request.data?.let {
                        it.balance
                    } ?: 0

                    amount.intValue = balance
                }
            }
        }
    }
}

/**
 * Confirmation screen shown after a payout: an icon tinted with the brand primary colour above the
 * success message.
 */
@Composable
fun ReferralPayoutSheet.PaymentSuccess() {
    Column(
        modifier = Modifier.fillMaxSize().padding(48.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
    Spacer(Modifier.height(32.dp))
    Image(
        painter = painterResource(2131231198),
        contentDescription = "Done",
        modifier = Modifier.height(48.dp),
        colorFilter = ColorFilter.tint(ColorPalette.Brand.primary)
    )
    Spacer(Modifier.height(50.dp))
    DText(text = extra.msg_payment_success, conf = AppColors.headline)
        
    }
}

/**
 * Collects a postal address. The Next button stays disabled until the form is complete, and
 * `onSuccess` runs only if `saveAddress` returns true.
 */
@Composable
fun ReferralPayoutSheet.UserAddress(onSuccess: () -> Unit) {

    var loading by remember { mutableStateOf(false) }

    // Each field keeps its own TextFieldValue, which holds the text together with the cursor
    // position between recompositions.
    var lblAddress by remember { mutableStateOf(TextFieldValue("")) }
    var lblCity by remember { mutableStateOf(TextFieldValue("")) }
    var lblState by remember { mutableStateOf(TextFieldValue("")) }
    var lblPin by remember { mutableStateOf(TextFieldValue("")) }

    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).imePadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(16.dp))
        DText(text = extra.lbl_address, conf = AppColors.title)

        Spacer(Modifier.height(16.dp))
        DTextInput(
            value = lblPin,
            label = extra.lbl_pin,
            placeholder = "",
            keyboardType = KeyboardType.Number,
            onValueChange = { lblPin = it },
        )
        Spacer(Modifier.height(16.dp))
        DTextInput(
            value = lblAddress,
            label = extra.lbl_address,
            placeholder = extra.ph_address,
            onValueChange = { lblAddress = it },
        )
        Spacer(Modifier.height(16.dp))
        DTextInput(
            value = lblCity,
            label = extra.lbl_city,
            placeholder = "",
            onValueChange = { lblCity = it },
        )
        Spacer(Modifier.height(16.dp))
        DTextInput(
            value = lblState,
            label = extra.lbl_state,
            placeholder = "",
            onValueChange = { lblState = it },
        )
        Spacer(Modifier.weight(1f))
        AdSkipButton(
            text = extra.btn_next,
            enabled = lblPin.text.length == 6 && lblAddress.text.isNotBlank() &&
                lblCity.text.isNotBlank() && lblState.text.isNotBlank(),
            isLoading = loading,
            onClick = {
                CoroutineScope(Dispatchers.Main).launch {
                    loading = true

                    // The values are passed in the order city, address, pin, state, which differs
                    // from the order of the fields on screen.
                    val response = UserRepository.saveAddress(
                        lblCity.text,
                        lblAddress.text,
                        lblPin.text,
                        lblState.text
                    )

                    if (response)
                        onSuccess()

                    // Clearing `loading` after the if means a failed save only stops the spinner
                    // and leaves the user on the form.
                    loading = false
                }
            },
        )
        Spacer(Modifier.height(32.dp))
    }
}

/**
 * Collects a 10-digit mobile number, shown after a fixed "+91" label, and saves it with that
 * country code added.
 */
@Composable
fun ReferralPayoutSheet.UserPhoneInput(onSuccess: () -> Unit) {
    var loading by remember { mutableStateOf(false) }
    var phone by remember { mutableStateOf(TextFieldValue("")) }
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).imePadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(16.dp))
        DText(text = extra.lbl_phone, conf = AppColors.title)
        Spacer(Modifier.height(16.dp))
        DTextInput(
            value = phone,
            label = extra.lbl_phone,
            placeholder = "",
            keyboardType = KeyboardType.Number,
            leadingContent = { DText(text = "+91", conf = AppColors.body) },
            onValueChange = { phone = it },
        )
        Spacer(Modifier.weight(1f))
        AdSkipButton(
            text = extra.btn_submit,
            enabled = phone.text.length == 10,
            isLoading = loading,
            onClick = {
                CoroutineScope(Dispatchers.Main).launch {
                    loading = true

                    // The saved value joins the code and the digits with a hyphen, so typing
                    // 9876543210 stores "91-9876543210".
                    UserRepository.updatePhone("91-" + phone.text)

                    loading = false

                    // Runs after `updatePhone` returns, without checking any result, and after the
                    // spinner has already stopped.
                    onSuccess()
                }
            },
        )
        Spacer(Modifier.height(32.dp))
    }

}


/**
 * Edits the UPI ID, prefilled from the current user, and moves on only when `updateUpi` returns
 * true.
 */
@Composable
fun ReferralPayoutSheet.UserUpi(onSuccess: () -> Unit) {
    var loading by remember { mutableStateOf(false) }
    // With no current user, or no saved UPI ID, the field starts empty.
    var upi by remember { mutableStateOf(TextFieldValue(UserRepository.getCurrentUser()?.upi ?: "")) }
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).imePadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(16.dp))
        DText(text = extra.lbl_upi, conf = AppColors.title)

        Spacer(Modifier.height(16.dp))
        DTextInput(
            value = upi,
            label = extra.lbl_upi,
            placeholder = extra.ph_upi,
            onValueChange = { upi = it },
        )
        Spacer(Modifier.weight(1f))
        AdSkipButton(
            text = extra.btn_next,
            enabled = upi.text.length > 0,
            isLoading = loading,
            onClick = {
                CoroutineScope(Dispatchers.Main).launch {
                    loading = true

                    val response = UserRepository.updateUpi(upi.text)

                    if (response)
                        onSuccess()

                    // Runs after both outcomes, so a failed update leaves the field as typed with
                    // the button ready to try again.
                    loading = false
                }
            },
        )
        Spacer(Modifier.height(32.dp))
    }
}
