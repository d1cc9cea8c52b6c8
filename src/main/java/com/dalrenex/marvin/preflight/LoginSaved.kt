/*
 * Stateless singleton LoginResult subtype, so every use shares one instance.
 */
package com.dalrenex.marvin.preflight

object LoginSaved : LoginResult()
