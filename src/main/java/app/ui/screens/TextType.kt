package app.ui.screens

/**
 * The text styles screens pass to DText by role (DText(text, TextType.Body)); each is one of the
 * AppColors styles.
 */
object TextType {
    val Headline = AppColors.headline
    val Section = AppColors.titleMedium
    val Title = AppColors.titleSmall
    val Subtitle = AppColors.subtitle
    val Body = AppColors.body
    val Label = AppColors.labelLarge
    val Caption = AppColors.caption
}
