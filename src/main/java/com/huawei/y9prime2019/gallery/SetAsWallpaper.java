/*
 * Lets the user browse wallpaper thumbnails in a Gallery, preview the full image, and set it as
 * the device wallpaper. findWallpapers builds two parallel lists of thumbnail and full-size
 * drawable IDs, so the adapter and the loader both index by the same gallery position. Each
 * selection starts a WallpaperLoader that decodes the full image off the main thread and cancels
 * any earlier decode. The set button shows the interstitial if it has loaded, then applies the
 * selected image; dismissing the interstitial also tries to apply it. mIsWallpaperSet blocks a
 * second apply until onResume clears it.
 */
package com.huawei.y9prime2019.gallery;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.huawei.y9prime2019.MainAcitivty_Y9;
import com.huawei.y9prime2019.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class SetAsWallpaper extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    private static final String TAG = "setwallpaper";
    private AdView adView;
    InterstitialAd interstitialAd;
    FrameLayout adViewFrame;

    /**
     * The bitmap now shown in the large preview, kept so that it can be recycled when a newer
     * decode replaces it.
     */
    private Bitmap mBitmap;
    /**
     * Set before the wallpaper is applied, so a second call from the click or from the ad
     * dismissal does nothing until onResume resets it.
     */
    private boolean mIsWallpaperSet;
    private Gallery mGallery;
    private ImageView mImageView;
    /**
     * Full-size IDs at the same indexes as mThumbs. addWallpapers adds to both lists together or
     * to neither.
     */
    private ArrayList<Integer> mImages;
    private ArrayList<Integer> mThumbs;
    /**
     * The loader still in flight, if any. onPostExecute clears it once its bitmap is shown, so the
     * next selection has nothing to cancel.
     */
    private WallpaperLoader mLoader;
    private Button setWallpaper;


    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Must run before the gallery adapter is set, because the adapter's getCount reads
        // mThumbs.
        findWallpapers();

        setContentView(R.layout.wallpaper_chooser_layout);

        this.setWallpaper = findViewById(R.id.set);
        this.mImageView = findViewById(R.id.wallpaper);
        this.mGallery = findViewById(R.id.gallery);
        this.mGallery.setAdapter(new ImageAdapter(this));
        this.mGallery.setOnItemSelectedListener(this);
        // With fling callbacks off, selection fires only when a fling settles, so one decode
        // starts per stop rather than one per thumbnail passed.
        this.mGallery.setCallbackDuringFling(false);

        this.setWallpaper.setOnClickListener(this);

        loadInterestitial();

        adViewFrame = findViewById(R.id.adViewWallpaper);
        adView = new AdView(this, getResources().getString(R.string.apply_wallpaper_banner), AdSize.BANNER_HEIGHT_50);
        adViewFrame.addView(adView);
        adView.loadAd();
    }

    private void findWallpapers() {
        this.mThumbs = new ArrayList<>(24);
        this.mImages = new ArrayList<>(24);

        Resources resources = getResources();
        String packageName = getApplication().getPackageName();
        addWallpapers(resources, packageName, R.array.wallpapers);
        addWallpapers(resources, packageName, R.array.extra_wallpapers);
    }

    // Adds each named wallpaper that has both a full-size and a small drawable
    private void addWallpapers(Resources resources, String packageName, int arrayId) {
        String[] stringArray = resources.getStringArray(arrayId);
        int length = stringArray.length;
        for (int index = 0; index < length; index++) {
            // For a name such as "foo", this looks up "foo_y9" and then "foo_small_y9".
            // getIdentifier returns 0 when a name is not found, so a name is skipped unless both
            // drawables exist, which keeps the two lists aligned.
            int identifier = resources.getIdentifier(stringArray[index] + "_y9", "drawable", packageName);
            if (identifier != 0) {
                int smallIdentifier = resources.getIdentifier(stringArray[index] + "_small_y9", "drawable", packageName);
                if (smallIdentifier != 0) {
                    this.mThumbs.add(smallIdentifier);
                    this.mImages.add(identifier);
                }
            }
        }
    }


    protected void onResume() {
        super.onResume();
        this.mIsWallpaperSet = false;
    }


    protected void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
        // Uses AsyncTask.cancel directly rather than the loader's own cancel, so no decode-cancel
        // request is sent.
        if (this.mLoader != null && this.mLoader.getStatus() != AsyncTask.Status.FINISHED) {
            this.mLoader.cancel(true);
            this.mLoader = null;
        }
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The loader's cancel also asks BitmapFactory to abort the decode under way, so a stale
        // image never reaches the preview.
        if (this.mLoader != null && this.mLoader.getStatus() != AsyncTask.Status.FINISHED) {
            this.mLoader.cancel();
        }
        this.mLoader = (WallpaperLoader) new WallpaperLoader().execute(position);
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    private void selectWallpaper(int position) {
        if (!this.mIsWallpaperSet) {
            this.mIsWallpaperSet = true;
            // Opens the drawable's raw file bytes, not a decoded bitmap, and try-with-resources
            // closes the stream. On success the result is OK and the activity finishes.
            try (InputStream in = getResources().openRawResource(this.mImages.get(position))) {
                setWallpaper(in);
                setResult(RESULT_OK);
                finish();
            } catch (IOException e) {
                Log.e("Paperless System", "Failed to set wallpaper: " + e);
            }
        }
    }

    public void onClick(View view) {
        if (this.interstitialAd.isAdLoaded() && this.interstitialAd != null) {
            this.interstitialAd.show();
        }
        // Runs straight after any ad is shown, without waiting for the ad to close.
        selectWallpaper(this.mGallery.getSelectedItemPosition());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getBaseContext(), MainAcitivty_Y9.class));
        finish();
    }

    class WallpaperLoader extends AsyncTask<Integer, Void, Bitmap> {
        /**
         * The same options object is passed into the decode so that cancel can interrupt it
         * through requestCancelDecode.
         */
        BitmapFactory.Options mOptions = new BitmapFactory.Options();

        WallpaperLoader() {
            this.mOptions.inDither = false;
            this.mOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        protected Bitmap doInBackground(Integer... positions) {
            // A task cancelled before it starts skips the decode entirely.
            if (isCancelled()) {
                return null;
            }
            try {
                return BitmapFactory.decodeResource(SetAsWallpaper.this.getResources(), SetAsWallpaper.this.mImages.get(positions[0]), this.mOptions);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        protected void onPostExecute(Bitmap bitmap) {
            // A null result, from a failed or skipped decode, leaves the preview and mLoader
            // unchanged.
            if (bitmap == null) {
                return;
            }
            // mOptions.mCancel becomes true once requestCancelDecode has been called, so a bitmap
            // from a superseded load is freed rather than shown.
            if (isCancelled() || this.mOptions.mCancel) {
                bitmap.recycle();
                return;
            }
            // The old preview bitmap is recycled only because the next line replaces it in the
            // ImageView.
            if (SetAsWallpaper.this.mBitmap != null) {
                SetAsWallpaper.this.mBitmap.recycle();
            }
            ImageView imageView = SetAsWallpaper.this.mImageView;
            imageView.setImageBitmap(bitmap);
            SetAsWallpaper.this.mBitmap = bitmap;
            Drawable drawable = imageView.getDrawable();
            // Filtering and dithering smooth the full-size bitmap as the ImageView scales it down.
            drawable.setFilterBitmap(true);
            drawable.setDither(true);
            imageView.postInvalidate();
            SetAsWallpaper.this.mLoader = null;
        }

        /**
         * Stops the native decode first, then cancels the task with interruption.
         */
        void cancel() {
            this.mOptions.requestCancelDecode();
            super.cancel(true);
        }
    }

    private class ImageAdapter extends BaseAdapter {
        private LayoutInflater mLayoutInflater;

        ImageAdapter(SetAsWallpaper wallpaperChooser) {
            this.mLayoutInflater = wallpaperChooser.getLayoutInflater();
        }

        public int getCount() {
            return SetAsWallpaper.this.mThumbs.size();
        }

        public Object getItem(int i) {
            return i;
        }

        public long getItemId(int i) {
            return i;
        }

        /**
         * Reuses the recycled ImageView when one is given. Each cell shows the thumbnail at index
         * i, at a fixed size of 200 by 200 pixels.
         */
        public View getView(int i, View view, ViewGroup viewGroup) {
            ImageView imageView;
            if (view == null) {
                imageView = (ImageView) this.mLayoutInflater.inflate(R.layout.wallpaper_chooser_row, viewGroup, false);
            } else {
                imageView = (ImageView) view;
            }
            Integer num = SetAsWallpaper.this.mThumbs.get(i);
            imageView.setImageResource(num);
            imageView.setLayoutParams(new Gallery.LayoutParams(200, 200));
            Drawable drawable = imageView.getDrawable();
            if (drawable != null) {
                drawable.setDither(false);
            } else {
                // A null drawable means the thumbnail resource could not be loaded, and the log
                // names its resource ID and index.
                Log.e("Paperless System", String.format("Error decoding thumbnail resId=%d for wallpaper #%d", num, i));
            }
            return imageView;
        }
    }

    /**
     * Builds the interstitial with its placement ID from a string resource, and loads it with a
     * listener that mostly logs events.
     */
    private void loadInterestitial() {
        InterstitialAdListener adListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(TAG, "Interstitial ad displayed.");
            }

            /*
             * Method called when Interstitial Ad is dismissed.
             */
            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(TAG, "Interstitial ad dismissed.");
                // Closing the ad applies the wallpaper selected in the gallery at that moment, and
                // mIsWallpaperSet stops a repeat apply.
                selectWallpaper(mGallery.getSelectedItemPosition());
            }


            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        };

        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.apply_wallpaper_interstital));
        // Load a new interstitial ad
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(adListener)
                        .build());
    }
}
