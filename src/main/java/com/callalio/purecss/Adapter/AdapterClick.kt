/*
 * Callback for a tapped row, giving the clicked view, its position and its item.
 */
package com.callalio.purecss.Adapter

import android.view.View

interface AdapterClick<T> {
    fun onItemClick(view: View?, position: Int, `object`: T)
}
