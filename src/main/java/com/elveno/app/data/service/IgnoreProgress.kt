/*
 * A progress callback that ignores every percentage and message.
 */
package com.elveno.app.data.service

internal object IgnoreProgress : (Int, String) -> Unit { override fun invoke(p1: Int, p2: String) {} }
