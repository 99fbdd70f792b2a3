/*
 * Repository that holds an RTApi instance and extends SafeApiRequest.
 */
package com.ow.rt07.network

class RTRepository(private val api: RTApi) : SafeApiRequest()
