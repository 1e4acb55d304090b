package app.profile

/**
 * The steps of the referral transfer sheet, declared in the order of PayoutSheetContent's branches:
 * the phone, then the UPI id, then the confirmation, whose payout ends on SUCCESS.
 */
enum class PayoutMethod { SUCCESS, UPI, ADDRESS, PHONE, CONFIRM }
