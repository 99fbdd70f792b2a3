/*
 * Declares an empty abstract class that has no members and cannot be instantiated directly.
 */
package com.ow.rt07.network

abstract class SafeApiRequest
