package com.brivovel.quicksave.database

import app.data.AccountDao
import app.data.PostDao
import h.x.f_2

abstract class FilesDb : f_2() {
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
