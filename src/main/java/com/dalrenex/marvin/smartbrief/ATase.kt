package com.dalrenex.marvin.smartbrief

/** A selected item for which SmartBriefFragment enables the forecast switch (nothing selects one yet). */
class ATase
