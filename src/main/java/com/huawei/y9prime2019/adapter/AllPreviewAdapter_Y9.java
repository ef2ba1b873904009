/*
 * Supplies a ViewPager with one page per drawable resource ID, so the page count is the array
 * length. Each page inflates a row layout, shows the drawable at that index in its image view, and
 * is attached to the pager's container. destroyItem removes that same root view, which also serves
 * as the page key.
 */
package com.huawei.y9prime2019.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.huawei.y9prime2019.R;

public class AllPreviewAdapter_Y9 extends PagerAdapter {
    Context mContext;
    LayoutInflater mInflater;
    int[] mResource;

    public AllPreviewAdapter_Y9(Context context, int[] resources) {
        this.mContext = context;
        this.mResource = resources;
        this.mInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return this.mResource.length;
    }

    public boolean isViewFromObject(View view, Object obj) {
        // The object handed back from instantiateItem is the page's root view.
        return view == obj;
    }

    public Object instantiateItem(ViewGroup viewGroup, int i) {
        View view = null;
        try {
            // If inflating or binding throws, the exception is only printed: the method returns
            // null if inflation failed, or a view that was never added if binding failed.
            view = this.mInflater.inflate(R.layout.all_preview_row, viewGroup, false);
            ((ImageView) view.findViewById(R.id.image_preview)).setImageResource(this.mResource[i]);
            viewGroup.addView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((View) obj);
    }
}
