package com.dalrenex.marvin.ifis
