/*
 * Shows the start screen: a grid of launcher pictures filled by ApplyThemeAdapter_Y9 and three
 * buttons that each open another screen. The themes and wallpapers buttons both start
 * AllPreviewsActivity through showPreviews and differ only in the int extra "check". The third
 * button starts SetAsWallpaper with no extra.
 */
package com.huawei.y9prime2019;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.huawei.y9prime2019.adapter.ApplyThemeAdapter_Y9;
import com.huawei.y9prime2019.gallery.AllPreviewsActivity;
import com.huawei.y9prime2019.gallery.SetAsWallpaper;

public class MainAcitivty_Y9 extends Activity {

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.main_y9);

        ((GridView) findViewById(R.id.launchers)).setAdapter(new ApplyThemeAdapter_Y9(this));

        findViewById(R.id.btnThemes).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MainAcitivty_Y9.this.showPreviews(1);
            }
        });
        findViewById(R.id.btnWallpapers).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MainAcitivty_Y9.this.showPreviews(2);
            }
        });
        findViewById(R.id.btnSetWallpaper).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(MainAcitivty_Y9.this, SetAsWallpaper.class));
            }
        });
    }

    // 1 shows the theme previews and 2 the wallpaper previews.
    private void showPreviews(int check) {
        // AllPreviewsActivity reads "check" to pick its previews. AllPreviewsActivityTest expects
        // any other value, or no extra at all, to leave its pager without an adapter.
        startActivity(new Intent(this, AllPreviewsActivity.class).putExtra("check", check));
    }
}
