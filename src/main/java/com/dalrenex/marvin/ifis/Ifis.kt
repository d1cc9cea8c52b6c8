package com.dalrenex.marvin.ifis

@MustBeDocumented
annotation class Ifis
