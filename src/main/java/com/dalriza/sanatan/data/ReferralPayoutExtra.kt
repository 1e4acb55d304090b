/*
 * Carries the text strings for a referral payout flow as one immutable value built on BaseExtras:
 * headings, field labels, input placeholders, button captions, a success message and a fallback
 * error.
 */
package com.dalriza.sanatan.data

data class ReferralPayoutExtra(
  val title_referral_money: String,
  val msg_min_amount: String,
  val btn_transfer_upi: String,

  val title_payments: String,
  val lbl_phone: String,
  val lbl_phone_number: String,
  val btn_submit: String,
  val btn_next: String,
  val lbl_upi: String,
  val ph_upi: String,
  val lbl_pin: String,
  val lbl_address: String,
  val ph_address: String,
  val lbl_city: String,
  val lbl_state: String,
  val btn_confirm_pay: String,

  val title_confirm: String,
  val msg_payment_success: String,

  val err_default: String
): BaseExtras() {
  /**
   * Because toString is declared here, the compiler does not generate one. This version lists all
   * nineteen properties as name=value in declaration order, in the usual data-class format.
   */
  override fun toString(): String {
    return "ReferralPayoutExtra(title_referral_money=$title_referral_money, msg_min_amount=$msg_min_amount, btn_transfer_upi=$btn_transfer_upi, title_payments=$title_payments, lbl_phone=$lbl_phone, lbl_phone_number=$lbl_phone_number, btn_submit=$btn_submit, btn_next=$btn_next, lbl_upi=$lbl_upi, ph_upi=$ph_upi, lbl_pin=$lbl_pin, lbl_address=$lbl_address, ph_address=$ph_address, lbl_city=$lbl_city, lbl_state=$lbl_state, btn_confirm_pay=$btn_confirm_pay, title_confirm=$title_confirm, msg_payment_success=$msg_payment_success, err_default=$err_default)"
  }
}
