/*
 * Contract for a pager that supplies the View at a given position.
 */
package com.landalix.appbasic.widget.viewpager

import android.view.View

interface AutoHeightPager {  
    fun getView(position: Int): View  
}
