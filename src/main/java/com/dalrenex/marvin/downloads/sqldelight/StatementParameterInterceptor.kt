package com.dalrenex.marvin.downloads.sqldelight

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * A statement that only records what a binder binds, so the values can be traced. Values come
 * back in parameter order; a parameter bound to null is returned as null.
 */
internal class StatementParameterInterceptor : SqlPreparedStatement {
    private val parameters = sortedMapOf<Int, Any?>()

    override fun bindBytes(index: Int, bytes: ByteArray?) {
        parameters[index] = bytes
    }

    override fun bindLong(index: Int, long: Long?) {
        parameters[index] = long
    }

    override fun bindDouble(index: Int, double: Double?) {
        parameters[index] = double
    }

    override fun bindString(index: Int, string: String?) {
        parameters[index] = string
    }

    override fun bindBoolean(index: Int, boolean: Boolean?) {
        parameters[index] = boolean
    }

    fun getAndClearParameters(): List<Any> {
        @Suppress("UNCHECKED_CAST")
        val values = parameters.values.toList() as List<Any>
        parameters.clear()
        return values
    }
}
