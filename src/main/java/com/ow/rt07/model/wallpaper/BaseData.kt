/*
 * Holds a response's status code, message and list of Data entries.
 */
package com.ow.rt07.model.wallpaper

data class BaseData(val code: Int,
                    val data: ArrayList<Data>,
                    val message: String)
