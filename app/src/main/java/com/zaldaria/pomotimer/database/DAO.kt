/*
 * Room queries for stored tasks: insert-or-replace, update, delete, and a live-updating list of
 * the tasks with one given status.
 */
package com.zaldaria.pomotimer.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.zaldaria.pomotimer.model.MyTask

@Dao
interface DAO {

    /**
     * A conflicting existing row is overwritten rather than kept.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTask(myTask: MyTask)

    @Query("SELECT * FROM my_task where status = :taskStatus")
    fun getTasks(taskStatus: String) : LiveData<List<MyTask>>

    @Update
    fun updateTask(myTask: MyTask)

    @Delete
    fun deleteTask(myTask: MyTask)

}
