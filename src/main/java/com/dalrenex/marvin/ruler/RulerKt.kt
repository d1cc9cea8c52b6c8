package com.dalrenex.marvin.ruler
