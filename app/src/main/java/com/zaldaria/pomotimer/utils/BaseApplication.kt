/*
 * Builds one repository from the Room database's DAO and sets up DiscreteScrollViewOptions at
 * process start; because repository is lateinit, reading it before onCreate throws.
 */
package com.zaldaria.pomotimer.utils

import android.app.Application
import com.zaldaria.pomotimer.database.MyDatabase
import com.zaldaria.pomotimer.repository.MyRepository

class BaseApplication  : Application() {

    lateinit var repository: MyRepository
    override fun onCreate() {
        super.onCreate()
        initialize()
    }

    private fun initialize(){
        val dao = MyDatabase.getDatabase(applicationContext).dao()
        repository = MyRepository(dao)
        DiscreteScrollViewOptions.init(this)
    }

}
