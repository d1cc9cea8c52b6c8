/*
 * A Gdl90Message subtype that keeps a message's id, a comment and its raw bytes undecoded;
 * equality and hashing compare the byte array by content.
 */
package com.dalrenex.marvin.traffic.gdl90

data class UnhandledGdl90Message(
    val messageId: Int,
    val comment: String,
    val data: ByteArray,
) : Gdl90Message() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UnhandledGdl90Message

        if (messageId != other.messageId) return false
        if (comment != other.comment) return false
        // contentEquals is needed here because the generated data-class equality would compare the
        // arrays by reference.
        if (!data.contentEquals(other.data)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = messageId
        result = 31 * result + comment.hashCode()
        result = 31 * result + data.contentHashCode()
        return result
    }
}
