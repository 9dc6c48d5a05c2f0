/*
 * Passes each task operation straight to the DAO, adding no caching or logic of its own, so
 * results and threading follow the DAO's declared calls.
 */
package com.zaldaria.pomotimer.repository

import androidx.lifecycle.LiveData
import com.zaldaria.pomotimer.database.DAO
import com.zaldaria.pomotimer.model.MyTask

class MyRepository (private val dao : DAO){

    fun insertTask(myTask: MyTask) = dao.insertTask(myTask)
    fun getTasks(taskStatus: String) : LiveData<List<MyTask>> = dao.getTasks(taskStatus)
    fun updateTask(myTask: MyTask) = dao.updateTask(myTask)
    fun deleteTask(myTask: MyTask) = dao.deleteTask(myTask)



}
