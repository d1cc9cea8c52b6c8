/*
 * Wraps a database airfield file, whose name and pdf must be non-null.
 */
package com.dalrenex.marvin.app.maps.kml

import com.dalrenex.marvin.ersadb.AirfieldFile

data class DatabaseKmlFile(val airfieldFile: AirfieldFile) :
    KmlFile(airfieldFile.name!!, "db", airfieldFile.pdf!!)
