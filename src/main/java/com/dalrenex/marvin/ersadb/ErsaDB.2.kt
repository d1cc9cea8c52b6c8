package com.dalrenex.marvin.ersadb

/**
 * Shared column names: the code that adds these columns and the code that reads them must use the
 * same constants.
 */
const val SYNTHETIC_ENTERPRISE_COLUMN: String = "synthetic_is_enterprise"

const val SYNTHETIC_ORIGIN_DB_REGION: String = "synthetic_origin_db_region"

private const val MAIN_DB_REGION: String = "main"

private const val TEMP_DB_REGION: String = "temp"
