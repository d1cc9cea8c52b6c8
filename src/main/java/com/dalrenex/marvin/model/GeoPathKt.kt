package com.dalrenex.marvin.model
