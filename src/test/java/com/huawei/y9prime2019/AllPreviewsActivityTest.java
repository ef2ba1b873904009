/*
 * Drives AllPreviewsActivity under Robolectric with native graphics. It checks how many pages each
 * mode has, which picture the pager settles on after Back and Next clicks, what an unknown or
 * missing mode does, where Back leads, and the numbers the cube page transformer sets. The open
 * helpers build and show the activity from an intent carrying "check". assertShows relies on
 * shownPage to play out the pager's scroll and on pageAt to find the page at the resulting offset,
 * then compares that page's image_preview with Images.
 */
package com.huawei.y9prime2019;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.huawei.y9prime2019.gallery.AllPreviewsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AllPreviewsActivityTest {
    private static AllPreviewsActivity open(Intent intent) {
        return Robolectric.buildActivity(AllPreviewsActivity.class, intent).setup().visible().get();
    }

    private static AllPreviewsActivity open(int check) {
        return open(new Intent(RuntimeEnvironment.getApplication(), AllPreviewsActivity.class).putExtra("check", check));
    }

    /** The page that the pager shows once its scroll settles. */
    private static View shownPage(AllPreviewsActivity activity) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Sixty 16 ms frames give a scroll started by a click about 960 ms to finish. idleFor runs
        // whatever main-looper work falls due in each frame.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // What each drawn frame does on a device; Robolectric draws none.
            pager.computeScroll();
        }
        // After settling, the shown page is the child whose left edge sits at the pager's scroll
        // offset. If no child matches, pageAt fails the test.
        return pageAt(pager, pager.getScrollX());
    }

    private static View pageAt(ViewPager pager, int left) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == left) {
                return pager.getChildAt(i);
            }
        }
        // Only the children the pager currently holds are searched, so a page outside its
        // offscreen limit also counts as missing.
        throw new AssertionError("no page starts at " + left);
    }

    private static void assertShows(AllPreviewsActivity activity, int resId) {
        assertTrue(Images.shows(shownPage(activity).findViewById(R.id.image_preview), resId));
    }

    @Test
    public void themePreviewsTurnWithBackAndNext() {
        AllPreviewsActivity activity = open(1);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(6, pager.getAdapter().getCount());
        View back = activity.findViewById(R.id.btnBack);
        View next = activity.findViewById(R.id.btnForward);

        assertShows(activity, R.drawable.theme_preview_01_y9);
        // Back on the first page must leave the first picture shown, so the pager is expected not
        // to wrap around.
        back.performClick();
        assertShows(activity, R.drawable.theme_preview_01_y9);
        next.performClick();
        assertShows(activity, R.drawable.theme_preview_02_y9);
        back.performClick();
        assertShows(activity, R.drawable.theme_preview_01_y9);
        // Six Next clicks from page one would pass the last of six pages, so the pager is expected
        // to stop on the sixth picture. The page to its left then sits at position -1, where the
        // expected turn is 90 degrees.
        for (int i = 0; i < 6; i++) {
            next.performClick();
        }
        View last = shownPage(activity);
        assertTrue(Images.shows(last.findViewById(R.id.image_preview), R.drawable.theme_preview_06_y9));
        // The cube transformer turns the page left of the shown one by 90°.
        assertEquals(90f, pageAt(pager, last.getLeft() - pager.getWidth()).getRotationY(), 0.01f);
    }

    @Test
    public void wallpaperPreviewsComeInTheirOrder() {
        AllPreviewsActivity activity = open(2);
        int[] previews = {R.drawable.wallpaper_pre1_y9, R.drawable.wallpaper_pre2_y9, R.drawable.wallpaper_pre3_y9,
                R.drawable.wallpaper_pre4_y9, R.drawable.wallpaper_pre5_y9, R.drawable.wallpaper_pre6_y9,
                R.drawable.wallpaper_pre7_y9, R.drawable.wallpaper_pre8_y9, R.drawable.wallpaper_pre9,
                R.drawable.wallpaper_pre10_y9};
        assertEquals(10, ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter().getCount());
        // Each picture is checked before the click that moves on. The tenth click runs past the
        // last page, and its result is not checked.
        for (int resId : previews) {
            assertShows(activity, resId);
            activity.findViewById(R.id.btnForward).performClick();
        }
    }

    @Test
    public void noExtraOrAnotherValueOpensAnEmptyPager() {
        // Built with no intent, so there is no "check" extra at all. Only the adapter is
        // inspected, so setup without visible is enough.
        AllPreviewsActivity withNone = Robolectric.buildActivity(AllPreviewsActivity.class).setup().get();
        assertNull(((ViewPager) withNone.findViewById(R.id.viewPager)).getAdapter());
        // 3 is neither of the two values the start screen sends.
        assertNull(((ViewPager) open(3).findViewById(R.id.viewPager)).getAdapter());
    }

    @Test
    public void backReturnsToTheStartScreen() {
        AllPreviewsActivity activity = open(1);
        // Robolectric records started activities instead of running them, so
        // getNextStartedActivity returns the intent that Back sent.
        activity.onBackPressed();
        assertEquals(MainAcitivty_Y9.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cubeTransformationHidesTurnsAndShrinksPages() {
        View page = new View(RuntimeEnvironment.getApplication());
        page.layout(0, 0, 100, 200);
        // The transformer is an inner class, so it needs an enclosing AllPreviewsActivity
        // instance, made here with a plain constructor.
        AllPreviewsActivity.CubeInDepthTransformation cube = new AllPreviewsActivity().new CubeInDepthTransformation();
        // Position -1.5 lies more than a page to the left, and the expected result is a fully
        // transparent page.
        cube.transformPage(page, -1.5f);
        assertEquals(0f, page.getAlpha(), 0f);
        // At -0.5 the page is half off to the left. The expected pivot is its right edge, x 100
        // for a width of 100, with a 45 degree turn and a height scale of 0.5.
        cube.transformPage(page, -0.5f);
        assertEquals(1f, page.getAlpha(), 0f);
        assertEquals(100f, page.getPivotX(), 0f);
        assertEquals(45f, page.getRotationY(), 0.01f);
        assertEquals(0.5f, page.getScaleY(), 0.01f);
        // At 0.5 the pivot moves to the left edge and the turn changes sign.
        cube.transformPage(page, 0.5f);
        assertEquals(0f, page.getPivotX(), 0f);
        assertEquals(-45f, page.getRotationY(), 0.01f);
        // At 0.8 the expected height scale is 0.4.
        cube.transformPage(page, 0.8f);
        assertEquals(0.4f, page.getScaleY(), 0.01f);
        cube.transformPage(page, 1.5f);
        assertEquals(0f, page.getAlpha(), 0f);
    }
}
