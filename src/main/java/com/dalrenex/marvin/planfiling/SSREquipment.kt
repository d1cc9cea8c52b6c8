package com.dalrenex.marvin.planfiling
