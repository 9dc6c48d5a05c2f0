package com.zaldaria.pomotimer.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.zaldaria.pomotimer.model.MyTask

@Database(entities = [MyTask::class], version = 1, exportSchema = false)
abstract class MyDatabase : RoomDatabase(){

    abstract fun dao() : DAO

    companion object{

        @Volatile
        private var INSTANCE:MyDatabase?=null

        fun getDatabase(context: Context): MyDatabase {
            if (INSTANCE == null) {
                synchronized(this) {
                    // Building from the application context keeps the database from holding on to
                    // a short-lived Activity context.
                    // Another thread may have built it while this one waited for the lock.
                    INSTANCE = INSTANCE ?: Room.databaseBuilder(
                        context.applicationContext, MyDatabase::class.java,
                        "app_db"
                    )
                        .allowMainThreadQueries()
                        .build()
                }
            }
            return INSTANCE!!
        }
    }
}
