package app.vip

/**
 * The page the VIP sheet shows: the choice between the offers, then the elite (VIP) plans or the
 * VIP+ plans. Back on the elite or VIP+ page returns to the selection.
 */
enum class VipSheetPage {
    SELECTION,
    ELITE,
    VIP_PLUS,
}
