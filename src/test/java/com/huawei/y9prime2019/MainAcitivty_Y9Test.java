/*
 * Checks the start screen under Robolectric. The launch intent must name MainAcitivty_Y9, the grid
 * must show the four launcher pictures in LAUNCHERS order, and each button must start the right
 * screen with the right "check" extra. A second test hands the grid adapter an existing cell and
 * expects that view back, repainted for its new position.
 */
package com.huawei.y9prime2019;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;

import com.huawei.y9prime2019.gallery.AllPreviewsActivity;
import com.huawei.y9prime2019.gallery.SetAsWallpaper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainAcitivty_Y9Test {
    /**
     * Order matters: entry i is expected in grid cell i.
     */
    private static final int[] LAUNCHERS = {R.drawable.apex_y9, R.drawable.nova_y9, R.drawable.adw_y9, R.drawable.smart_y9};

    @Test
    public void startsWithTheLaunchersAndOpensEachScreen() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainAcitivty_Y9.class.getName(), launch.getComponent().getClassName());
        MainAcitivty_Y9 activity = Robolectric.buildActivity(MainAcitivty_Y9.class).setup().visible().get();
        GridView grid = activity.findViewById(R.id.launchers);
        // The grid must have laid out one child for each of the four launchers.
        assertEquals(4, grid.getChildCount());
        for (int i = 0; i < 4; i++) {
            assertTrue(Images.shows((ImageView) grid.getChildAt(i), LAUNCHERS[i]));
        }

        activity.findViewById(R.id.btnThemes).performClick();
        assertStarted(activity, AllPreviewsActivity.class, 1);
        activity.findViewById(R.id.btnWallpapers).performClick();
        assertStarted(activity, AllPreviewsActivity.class, 2);
        activity.findViewById(R.id.btnSetWallpaper).performClick();
        // SetAsWallpaper gets no extra, so getIntExtra falls back to 0, the value passed here.
        assertStarted(activity, SetAsWallpaper.class, 0);
    }

    @Test
    public void aRecycledCellTakesTheNewPositionsImage() {
        MainAcitivty_Y9 activity = Robolectric.buildActivity(MainAcitivty_Y9.class).setup().visible().get();
        GridView grid = activity.findViewById(R.id.launchers);
        // Cell 0 is passed as the recycled view for position 3. The adapter must return that same
        // view showing smart_y9 in place of its first picture.
        ImageView cell = (ImageView) grid.getAdapter().getView(3, grid.getChildAt(0), grid);
        assertEquals(grid.getChildAt(0), cell);
        assertTrue(Images.shows(cell, R.drawable.smart_y9));
    }

    private static void assertStarted(MainAcitivty_Y9 activity, Class<?> screen, int check) {
        // Each call takes one recorded intent, so the checks must follow the clicks in the same
        // order.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(check, intent.getIntExtra("check", 0));
    }
}
