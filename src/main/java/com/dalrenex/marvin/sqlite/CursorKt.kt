package com.dalrenex.marvin.sqlite
