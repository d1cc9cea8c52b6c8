/*
 * An injection qualifier that marks a storage-path binding apart from others of its type.
 */
package com.dalrenex.marvin.smartbrief

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
internal annotation class StoragePath
