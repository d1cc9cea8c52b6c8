/*
 * Holds one GPX track as an immutable data class, with a nested Builder that assembles it field by
 * field. Each setter stores its value and returns the same Builder, so calls can be chained in any
 * order before build(). Every field except segments may stay null in the finished Track.
 */
package com.dalrenex.marvin.app.maps.gpx.models

data class Track(
    val name: String?,
    val segments: List<TrackSegment>,
    val desc: String?,
    val cmt: String?,
    val src: String?,
    val number: Int?,
    val link: Link?,
    val type: String?
) {

    class Builder {
        private var name: String? = null
        private var desc: String? = null
        /**
         * Stays null until setSegments is called with a list, and setSegments(null) resets it to
         * null.
         */
        private var segments: List<TrackSegment>? = null

        private var cmt: String? = null
        private var src: String? = null
        private var number: Int? = null
        private var link: Link? = null
        private var type: String? = null


        fun setName(name: String?): Builder {
            this.name = name
            return this
        }

        fun setDesc(desc: String?): Builder {
            this.desc = desc
            return this
        }




        fun setSegments(segments: List<TrackSegment>?): Builder {
            this.segments = segments
            return this
        }

        fun setCmt(cmt: String?): Builder {
            this.cmt = cmt
            return this
        }

        fun setSrc(src: String?): Builder {
            this.src = src
            return this
        }

        fun setNumber(number: Int?): Builder {
            this.number = number
            return this
        }

        fun setLink(link: Link?): Builder {
            this.link = link
            return this
        }

        fun setType(type: String?): Builder {
            this.type = type
            return this
        }

        fun build(): Track {
            // A null segment list becomes an empty list, and any other list is copied with
            // toList(). For example, with no setSegments call the Track gets an empty list. With a
            // mutable list of two segments, later changes to the caller's list don't reach the
            // Track.
            return Track(name, (segments ?: emptyList()).toList(), desc, cmt, src, number, link, type)
        }
    }
}
