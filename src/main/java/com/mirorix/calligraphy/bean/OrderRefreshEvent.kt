package com.mirorix.calligraphy.bean

/** Posted on EventBus when an unpaid order's time runs out, so the order list reloads. */
class OrderRefreshEvent
