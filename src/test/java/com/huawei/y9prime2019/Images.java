/*
 * Test helper that decides whether a bitmap, or an ImageView's drawable, shows a given drawable
 * resource. It decodes the resource afresh and compares the two with Bitmap.sameAs.
 */
package com.huawei.y9prime2019;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

/** Compares pictures pixel by pixel, under Robolectric's native graphics. */
final class Images {
    static boolean isPicture(Bitmap bitmap, int resId) {
        return bitmap != null && bitmap.sameAs(
                BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), resId));
    }

    static boolean shows(ImageView view, int resId) {
        // A null drawable gives false. A drawable that is not a BitmapDrawable fails the cast
        // instead.
        return view.getDrawable() != null && isPicture(((BitmapDrawable) view.getDrawable()).getBitmap(), resId);
    }
}
