/*
 * Declares the callback a host uses to pass submitted search text to a tab.
 */
package com.ow.rt07.ui.main.wallpapers.search

interface ActionSubmitSearchInterface {
    fun search(searchText:String)
}
