/*
 * Combines application, service and content provider injection so that one object fills all three.
 */
package com.dalrenex.marvin.inject

interface MainInjector : ApplicationInjector, ServiceInjector, ContentProviderInjector
