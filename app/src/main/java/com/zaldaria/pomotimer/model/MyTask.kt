/*
 * Room entity stored in table my_task, where an id of 0 lets Room generate the key on insert and
 * taskStatus is saved under column status.
 */
package com.zaldaria.pomotimer.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "my_task")
data class MyTask (
    @PrimaryKey(autoGenerate = true)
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
    @ColumnInfo(name = "status")
    var taskStatus : String
)
