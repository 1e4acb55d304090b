@file:JvmMultifileClass
@file:JvmName("PremiumSheetsKt")

package app.vip

import app.bottomsheet.BottomSheetComponentType

// The sheet types of PremiumSheets.kt, which screens open with setDisplayMode.

val vipBottomSheet      = BottomSheetComponentType("VIP_BOTTOM_SHEET")
val eliteBottomSheet    = BottomSheetComponentType("ELITE_BOTTOM_SHEET")

// The VIP page's own sheet (VipScreen's footer).
val premiumSheetTag     = BottomSheetComponentType("PREMIUM_SHEET")

val vipBottomSheetTemple     = BottomSheetComponentType("VIP_BOTTOM_SHEET_TEMPLE")
val vipBottomSheetBook       = BottomSheetComponentType("VIP_BOTTOM_SHEET_BOOK")
val vipBottomSheetGroup      = BottomSheetComponentType("VIP_BOTTOM_SHEET_GROUP")
