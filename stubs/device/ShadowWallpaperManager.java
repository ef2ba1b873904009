// Stand-in for the device's wallpaper service, as a Robolectric shadow registered in
// robolectric.properties: Robolectric 4.18.1's own shadow of WallpaperManager cannot load at SDK 35.
// The stream that is set is decoded into the bitmap kept as the current wallpaper.
package device;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.InputStream;

@Implements(WallpaperManager.class)
public class ShadowWallpaperManager {
    private Bitmap wallpaper;

    @Implementation
    protected int setStream(InputStream data, Rect visibleCropHint, boolean allowBackup, int which) {
        wallpaper = BitmapFactory.decodeStream(data);
        return 1;
    }

    @Implementation
    protected Bitmap getBitmap() {
        return wallpaper;
    }
}
