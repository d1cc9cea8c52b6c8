package com.dalrenex.marvin.migrations
