/*
 * Exercises SetAsWallpaper's Gallery of five thumbnails, the full image loaded for a selected
 * item, and the set button. The set button writes the wallpaper and finishes with RESULT_OK.
 * AsyncTask work goes to a paused executor, so loads happen only when select runs them. Wallpaper
 * checks read WallpaperManager's bitmap back and compare it through Images.
 */
package com.huawei.y9prime2019;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.os.Looper;
import android.widget.Gallery;
import android.widget.ImageView;

import com.huawei.y9prime2019.gallery.SetAsWallpaper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SetAsWallpaperTest {
    /**
     * Holds queued AsyncTask work until runAll, so each test chooses when loading happens.
     */
    private final PausedExecutorService background = new PausedExecutorService();
    private ActivityController<SetAsWallpaper> controller;
    private SetAsWallpaper activity;
    private Gallery gallery;

    @Before
    public void open() {
        // Set before the activity is built, so tasks started during creation also land on this
        // executor.
        ShadowPausedAsyncTask.overrideExecutor(background);
        controller = Robolectric.buildActivity(SetAsWallpaper.class).setup().visible();
        activity = controller.get();
        gallery = activity.findViewById(R.id.gallery);
    }

    private void select(int position) {
        // The first idle lets the gallery report the new selection. runAll then does the queued
        // background work, and the second idle handles what that work posts back to the main
        // thread.
        gallery.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean wallpaperIs(int resId) {
        return Images.isPicture(WallpaperManager.getInstance(activity).getBitmap(), resId);
    }

    @Test
    public void galleryListsTheWallpapersThumbnailsInOrder() {
        int[] thumbs = {R.drawable.wallpaper_01_small_y9, R.drawable.wallpaper_02_small_y9, R.drawable.wallpaper_03_small_y9,
                R.drawable.wallpaper_04_small_y9, R.drawable.wallpaper_05_small_y9};
        assertEquals(thumbs.length, gallery.getAdapter().getCount());
        for (int i = 0; i < thumbs.length; i++) {
            // Passing null asks for a new view for each position instead of a recycled one.
            assertTrue(Images.shows((ImageView) gallery.getAdapter().getView(i, null, gallery), thumbs[i]));
        }
    }

    @Test
    public void selectingAnItemLoadsItsFullImage() {
        select(2);
        // Position 2 is the third item, so wallpaper_03_y9 is expected.
        assertTrue(Images.shows(activity.findViewById(R.id.wallpaper), R.drawable.wallpaper_03_y9));
    }

    @Test
    public void setMakesTheSelectedFullImageTheWallpaper() {
        select(3);
        activity.findViewById(R.id.set).performClick();
        assertTrue(wallpaperIs(R.drawable.wallpaper_04_y9));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void setWorksOnceUntilTheScreenResumes() {
        select(1);
        activity.findViewById(R.id.set).performClick();
        // After picking item 4, a second click must leave item 1's wallpaper in place.
        select(4);
        activity.findViewById(R.id.set).performClick();
        assertTrue(wallpaperIs(R.drawable.wallpaper_02_y9));

        // Pausing and resuming makes set work again. The next click uses the current selection,
        // item 4, whose full image is wallpaper_05_y9.
        controller.pause().resume();
        activity.findViewById(R.id.set).performClick();
        assertTrue(wallpaperIs(R.drawable.wallpaper_05_y9));
    }

    @Test
    public void backReturnsToTheStartScreen() {
        activity.onBackPressed();
        assertEquals(MainAcitivty_Y9.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
