/*
 * Holds a named set of four mutable integer colors.
 */
package com.zaldaria.pomotimer.model

data class AppThemeColors(
    val title: String,
    var backgroundColor: Int,
    var appColor: Int,
    var textColor: Int,
    var cardColor: Int
)
