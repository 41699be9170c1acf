/*
 * Extension property that asks ConnectivityUtils whether a throwable counts as a network error.
 */
package app.util

import network.ConnectivityUtils

val Throwable.isNetworkError: Boolean
    get() = ConnectivityUtils.isNetworkError(this)
