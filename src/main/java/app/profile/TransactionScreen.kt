/*
 * Renders the payment history list for PaymentPage. TransactionList holds the requests in
 * remembered state and shows them in a LazyColumn. A LaunchedEffect loads them through ApiService
 * and unwraps the response with ResponseMapper; only non-null data replaces the list, so it stays
 * empty until then. PaymentItem draws each request as a bordered card whose icon and title depend
 * on pay_type and whose labels come from the PaymentExtra texts.
 */
package app.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.network.ApiService
import app.network.ResponseMapper
import app.database.ColorPalette.Basics
import app.ui.screens.AdSkipButton
import app.ui.screens.AppColors
import app.ui.screens.ButtonStyle
import app.ui.screens.DText
import app.util.downloadReceipt
import app.util.formatDate
import com.dalriza.sanatan.data.PaymentExtra
import com.dalriza.sanatan.data.SanatanPaymentRequest

@Composable
fun PaymentItem(pay: SanatanPaymentRequest, extra: PaymentExtra) {
    Box(modifier = Modifier.padding(16.dp)
            .border(width = 1.dp, Basics.frost, RoundedCornerShape(16.dp))
    ) {
        Column {
            Row(modifier = Modifier.padding(16.dp, 8.dp),
                    verticalAlignment = Alignment.CenterVertically
            ) {
                // pay_type picks the icon: "su" and "sh" each get their own drawable, and any
                // other value falls through to the third.
                Image(painter = painterResource(if (pay.pay_type == "su") 2131230903 else if (pay.pay_type == "sh") 2131231186 else 2131230899),
                        contentDescription = "img",
                        modifier = Modifier.size(48.dp))
                Spacer(Modifier.size(16.dp))
                Column(modifier = Modifier.weight(1f)) {
                    // The same pay_type branching chooses the title, with vip_title as the
                    // fallback for every other type.
                    DText(text = if (pay.pay_type == "su") extra.support_title else if (pay.pay_type == "sh") extra.shop_title else extra.vip_title,
                            conf = AppColors.headline, color = Basics.steel)
                    // amount is divided by 100 before display, so a stored 50000 appears as ₹500.
                    DText(
                            text = "₹${pay.amount / 100}",
                            conf = AppColors.title,
                    )
                }

                // Per-item state: once downloadReceipt invokes its callback, the button turns into
                // a label with no action. It is not persisted, so it resets when the item leaves
                // composition.
                var downloaded by remember { mutableStateOf(false) }
                val context = LocalContext.current

                // The receipt button is only offered when a receipt URL exists.
                if (pay.url != "" && pay.url != null)
                if (downloaded) {
                    AdSkipButton(text = "Downloaded", onClick = {}, style = ButtonStyle.TEXT)
                } else {
                    AdSkipButton(text = extra.receipt_title, onClick = {
                        downloadReceipt(context, pay) { downloaded = true }
                    }, style = ButtonStyle.TEXT)
                }
            }

            Box(Modifier.height(1.dp).fillMaxWidth().background(Basics.frost))

            Row(modifier = Modifier.padding(16.dp, 8.dp)) {

                Column {
                    DText(text = extra.date_title, conf = AppColors.label, color = Basics.silver)
                    // updated_at is multiplied by 1000 before the Long conversion, so a value of 7
                    // is passed on as 7000.
                    DText(text = formatDate(true, (pay.updated_at * 1000).toLong()), conf = AppColors.label, color = Basics.graphite)
                }

                Spacer(Modifier.weight(1f))

                Column {
                    DText(text = extra.type_title, conf = AppColors.label, color = Basics.silver)
                    DText(text = pay.status, conf = AppColors.label, color = Basics.graphite)
                }
            }
        }
    }
}

@Composable
fun PaymentPage.TransactionList() {
    // Starts empty, so the LazyColumn renders nothing until the request returns data.
    val list = remember { mutableStateOf(emptyList<SanatanPaymentRequest>()) }
    LazyColumn {
        items(list.value) { PaymentItem(it, paymentExtra) }
    }

    // Loads the payment history once and shows it when the response carries data.
    LaunchedEffect(true) {
        val mapper = ResponseMapper<List<SanatanPaymentRequest>>()
        val response = ApiService.appService.getPaymentRequests()
        mapper.unwrap(response).data?.let { list.value = it }
    }
}
