/*
 * Pairs an integer sound value with a display name.
 */
package com.zaldaria.pomotimer.model

data class AlarmSound(val sound: Int, val name: String)
