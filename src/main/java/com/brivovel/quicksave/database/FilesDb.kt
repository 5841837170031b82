/*
 * Room database that exposes the account and post DAOs through one lazily built, process-wide
 * instance.
 */
package com.brivovel.quicksave.database

import android.content.Context
import androidx.room.Room
import app.data.AccountDao
import app.data.PostDao
import androidx.room.RoomDatabase

abstract class FilesDb : RoomDatabase() {
    companion object {
        @Volatile
        @JvmField
        var instance: FilesDb? = null

        /**
         * The shared database, built on first use.
         */
        @JvmStatic
        fun getInstance(context: Context): FilesDb? {
            // The second null check inside synchronized stops two threads that both passed the
            // first check from building two databases. @Volatile makes the assigned instance
            // visible to other threads.
            if (instance == null) {
                synchronized(FilesDb::class) {
                    if (instance == null) {
                        instance = Room.databaseBuilder(context.applicationContext, FilesDb::class.java, "quicksave-files.db")
                            .allowMainThreadQueries().build()
                    }
                }
            }
            return instance
        }
    }
    abstract fun accountDao(): AccountDao
    abstract fun postDao(): PostDao

}
