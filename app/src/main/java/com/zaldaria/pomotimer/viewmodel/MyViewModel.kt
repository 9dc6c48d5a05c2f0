/*
 * Passes task reads and edits from the UI to MyRepository, exposing tasks as LiveData and running
 * inserts and updates in coroutines tied to this ViewModel's lifetime.
 */
package com.zaldaria.pomotimer.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaldaria.pomotimer.model.MyTask
import com.zaldaria.pomotimer.repository.MyRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MyViewModel(private val repository: MyRepository): ViewModel() {

    // Get tasks with the given status
    fun myTasks(taskStatus: String): LiveData<List<MyTask>> {
        return repository.getTasks(taskStatus)
    }

    // Insert task
    fun insertTask(myTask: MyTask) {
        // Dispatchers.IO keeps the repository write off the main thread, and viewModelScope
        // cancels it when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            repository.insertTask(myTask)
        }
    }

    // Update task
    fun updateTask(myTask: MyTask) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.updateTask(myTask)
        }
    }

    // Delete task
    fun deleteTask(myTask: MyTask) {
        // Calls the repository directly on the caller's thread, without a coroutine.
        repository.deleteTask(myTask)
    }
}
