/*
 * Supplies a list view with one row per AdProviders entry, showing the entry's name and a "View"
 * link that opens its link through Utils.INSTANCE.openBrowser. getView reuses a passed-in row when
 * there is one, keeps a MyHolder in the row's tag, fills the holder's views, and tints the name,
 * the link and a rounded border with the single color given to the constructor.
 */
package com.google.android.ads.consent.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.RelativeLayout
import android.widget.TextView

import com.easycoding.rippleview.EasyRippleView
import com.google.android.ads.consent.R
import com.google.android.ads.consent.models.AdProviders
import com.google.android.ads.consent.util.Utils
import com.google.android.ads.consent.widget.VectorDrawableShape

import java.util.ArrayList

/**
 * AdProviderAdapter.kt
 *
 * Class to build Ad providers UI.
 */
internal class AdProviderAdapter(
    private var providers: ArrayList<AdProviders>,
    private val color: Int
) : BaseAdapter() {

    override fun getCount(): Int {
        return providers.size
    }

    override fun getItem(position: Int): Any {
        return providers[position]
    }

    /**
     * The id is the position itself (row 3 gets id 3), so an id names a slot in the list rather
     * than a particular provider.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var mConvertView = convertView
        val myHolder: MyHolder
        // A null convertView means there is no recycled row, so a new row is inflated and the
        // holder is attached as its tag. A recycled row already carries its holder in the tag.
        if (mConvertView == null) {
            // parent is only used for its context here, and the !! makes a null parent throw when
            // a new row must be inflated.
            mConvertView =
                LayoutInflater.from(parent!!.context).inflate(R.layout.consent_eu_provider_items, null)
            myHolder = MyHolder()
            mConvertView!!.tag = myHolder
        } else {
            myHolder = mConvertView!!.tag as MyHolder
        }

        // The views are looked up again on every call, for fresh and recycled rows alike, so the
        // holder always points into the row being returned.
        myHolder.providerContainerParent =
                mConvertView?.findViewById(R.id.provider_container_parent)
        myHolder.providerBorderLayout =
                mConvertView?.findViewById(R.id.provider_ripple_parent)
        myHolder.providerName =
                mConvertView?.findViewById(R.id.provider_name)
        myHolder.providerLink =
                mConvertView?.findViewById(R.id.provider_link)

        var provider = providers[position]
        val providerName = provider.name

        myHolder.providerName?.text = providerName
        myHolder.providerName?.setTextColor(color)

        // The lambda captures this call's provider, so on a recycled row it replaces the earlier
        // listener and opens the link of the entry now bound to the row.
        myHolder.providerLink?.setOnClickListener {
            Utils.INSTANCE.openBrowser(
                mConvertView!!.context,
                provider.link
            )
        }
        myHolder.providerLink?.text = "View"
        myHolder.providerLink?.setTextColor(color)

        // A new border drawable is built on each bind, with a corner radius of 5 and a stroke
        // width of 2 in the given color.
        myHolder.providerBorderLayout?.setBackgroundDrawable(VectorDrawableShape.setupBorderDrawable()
            .setCornerRadius(5f)
            .setStroke(2, color)
            .apply())

        return mConvertView!!
    }

    /**
     * The fields start as null because they are assigned in getView after the holder is created.
     */
    class MyHolder {
        var providerContainerParent: RelativeLayout? = null
        var providerBorderLayout: EasyRippleView? = null
        var providerName: TextView? = null
        var providerLink: TextView? = null
    }

}
