/*
 * Declares a log tag visible only within this one file.
 */
package com.ow.rt07.config

private const val LOG_TAG = "App Config"
