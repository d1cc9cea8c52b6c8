package com.dalrenex.marvin.naips
