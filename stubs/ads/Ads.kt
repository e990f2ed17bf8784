// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members the app
// calls; no ad is fetched, and a loaded banner is a plain solid placeholder.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.view.View

class AdSize(val width: Int, val height: Int) {
    companion object {
        val FULL_BANNER = AdSize(468, 60)
    }
}

class AdRequest {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdView(context: Context) : View(context) {
    var adSize: AdSize? = null
    var adUnitId: String? = null

    fun loadAd(request: AdRequest) {
        setBackgroundColor(Color.rgb(255, 193, 7))
    }
}
