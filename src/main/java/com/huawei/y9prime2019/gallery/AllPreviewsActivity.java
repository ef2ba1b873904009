/*
 * Shows a pager of preview images selected by the integer "check" extra. A value of 2 picks the
 * wallpaper previews and 1 picks the theme previews. Any other value, or no extras at all (leaving
 * check at 0), sets no adapter. Pages move by swiping or by the back and forward buttons through
 * scrollPage, and the nested transformer draws each page as a rotating, shrinking cube face. A
 * banner ad is built and loaded in onCreate and destroyed in onDestroy, and pressing back reopens
 * the main activity.
 */
package com.huawei.y9prime2019.gallery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.huawei.y9prime2019.MainAcitivty_Y9;
import com.huawei.y9prime2019.R;
import com.huawei.y9prime2019.adapter.AllPreviewAdapter_Y9;

public class AllPreviewsActivity extends Activity {
    /**
     * position is the page offset: 0 is centred, -1 is one page to the left and 1 is one page to
     * the right. Pages beyond ±1 are hidden.
     */
    public class CubeInDepthTransformation implements ViewPager.PageTransformer {
        public void transformPage(View view, float position) {
            // A large camera distance flattens the perspective of the Y rotation, so the turning
            // page is not stretched toward the viewer.
            view.setCameraDistance(20000.0f);
            // Pages more than one width to the left are made fully transparent. The last else does
            // the same for pages more than one width to the right.
            if (position < -1.0f) {
                view.setAlpha(0.0f);
            } else if (position <= 0.0f) {
                view.setAlpha(1.0f);
                // A page leaving to the left pivots on its right edge, like a cube face. For
                // example, position = -0.5 gives 45°.
                view.setPivotX(view.getWidth());
                view.setRotationY(Math.abs(position) * 90.0f);
            } else if (position <= 1.0f) {
                view.setAlpha(1.0f);
                view.setPivotX(0.0f);
                // A page coming from the right pivots on its left edge. For example, position = 0.5
                // gives -45°.
                view.setRotationY((-90.0f) * Math.abs(position));
            } else {
                view.setAlpha(0.0f);
            }
            // Height shrinks with distance but never below 0.4. For example, position = 0.3 gives
            // 0.7 and position = 0.8 gives 0.4.
            if (Math.abs(position) <= 0.5f) {
                view.setScaleY(Math.max(0.4f, 1.0f - Math.abs(position)));
            } else if (Math.abs(position) <= 1.0f) {
                view.setScaleY(Math.max(0.4f, 1.0f - Math.abs(position)));
            }
        }
    }

    private static String AD_UNIT_ID = "";
    private AdView adView;
    FrameLayout adViewFrame;

    private AllPreviewAdapter_Y9 adapter;
    /**
     * Stays 0 unless the launching intent supplies a "check" extra, and is read once in onCreate
     * to pick the image set.
     */
    private int check;
    private int[] appPreview;
    private int[] wallpaperPreview;
    private int[] themePreview;
    private ViewPager viewPager;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.all_preview);

        Bundle bundleIn = getIntent().getExtras();
        if (bundleIn != null) {
            this.check = bundleIn.getInt("check");
        }

        this.wallpaperPreview = new int[]{R.drawable.wallpaper_pre1_y9, R.drawable.wallpaper_pre2_y9, R.drawable.wallpaper_pre3_y9, R.drawable.wallpaper_pre4_y9, R.drawable.wallpaper_pre5_y9, R.drawable.wallpaper_pre6_y9, R.drawable.wallpaper_pre7_y9, R.drawable.wallpaper_pre8_y9, R.drawable.wallpaper_pre9, R.drawable.wallpaper_pre10_y9};
        this.appPreview = new int[]{R.drawable.theme_preview_01_y9, R.drawable.theme_preview_02_y9, R.drawable.theme_preview_03_y9, R.drawable.theme_preview_04_y9, R.drawable.theme_preview_05_y9, R.drawable.theme_preview_06_y9};
        this.themePreview = new int[]{R.drawable.theme_preview_01_y9, R.drawable.theme_preview_02_y9, R.drawable.theme_preview_03_y9, R.drawable.theme_preview_04_y9, R.drawable.theme_preview_05_y9, R.drawable.theme_preview_06_y9};
        this.viewPager = findViewById(R.id.viewPager);
        // Passing true asks ViewPager to draw pages in reverse order, so the page on the left is
        // drawn over the one entering from the right while both rotate.
        this.viewPager.setPageTransformer(true, new CubeInDepthTransformation());

        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AllPreviewsActivity.this.scrollPage(-1);
            }
        });
        findViewById(R.id.btnForward).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AllPreviewsActivity.this.scrollPage(1);
            }
        });

        adViewFrame = findViewById(R.id.adViewHome);
        // The banner's placement ID comes from a string resource, and the banner is 50 dp high; it
        // is destroyed in onDestroy.
        adView = new AdView(this, getResources().getString(R.string.preview_theme_wallpaper_banner), AdSize.BANNER_HEIGHT_50);
        adViewFrame.addView(adView);
        adView.loadAd();

        // Only values 1 and 2 set an adapter; otherwise the pager stays empty and the buttons have
        // nothing to move through.
        if (this.check == 2) {
            this.adapter = new AllPreviewAdapter_Y9(this, this.wallpaperPreview);
            this.viewPager.setAdapter(this.adapter);
        } else if (this.check == 1) {
            this.adapter = new AllPreviewAdapter_Y9(this, this.themePreview);
            this.viewPager.setAdapter(this.adapter);
        }

    }

    private void scrollPage(int offset) {
        // Steps one page from the current one with a smooth scroll. ViewPager clamps the target to
        // the valid range, so going back on page 0 stays on page 0.
        this.viewPager.setCurrentItem(this.viewPager.getCurrentItem() + offset, true);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes this activity, and the main activity is then started
        // explicitly.
        startActivity(new Intent(getBaseContext(), MainAcitivty_Y9.class));
        finish();
    }
}
