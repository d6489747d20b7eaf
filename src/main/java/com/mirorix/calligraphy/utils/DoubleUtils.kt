package com.mirorix.calligraphy.utils

import java.util.Locale

/** Two decimals: 37.5 gives "37.50". */
fun getTowDot(d: Double): String = String.format(Locale.US, "%.2f", d)
