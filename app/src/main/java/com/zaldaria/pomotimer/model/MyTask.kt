package com.zaldaria.pomotimer.model

/**
 * Equality and hashing compare every field, so any changed copy differs from the original.
 */
data class MyTask (
    var id : Int,
    var title : String,
    var desc : String,
    var priority : String,
    var priorityColor : Int,
    var totalIntervals : Int,
    var completedIntervals : Int,
    var workTime : Int,
    var shortBreak : Int,
    var longBreak : Int,
    var dateAdded : String,
    var taskStatus : String
)
