package com.brivovel.quicksave.database

import app.data.AccountDao
import app.data.PostDao
import androidx.room.RoomDatabase

abstract class FilesDb : RoomDatabase() {
    /**
     * Stays null until something assigns it, so readers must handle null.
     */
    companion object {
        @JvmField
        var instance: FilesDb? = null
    }
    abstract fun accountDao(): AccountDao
    abstract fun postDao(): PostDao

}
