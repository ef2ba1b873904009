/*
 * Backs a list or grid of four launcher entries, with the count taken from the launcher name
 * array. getView reuses the recycled cell when one is given, otherwise inflates a new one. It then
 * picks the cell image by comparing the name at that position with each fixed name in turn.
 * Positions 0 to 3 map to the apex, nova, adw and smart drawables.
 */
package com.huawei.y9prime2019.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.huawei.y9prime2019.R;

public class ApplyThemeAdapter_Y9 extends BaseAdapter {
    
    private String[] launchers = {"Apex","Nova","Adw","Smart"};
    private int[] imgIDs = {R.drawable.apply_themes_y9};
    private Context mContext;

    public ApplyThemeAdapter_Y9(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return launchers.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            // Android passes a non-null convertView when it recycles an earlier cell, so inflation
            // happens only for cells that are not yet built.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater)
                        mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.apply_theme_values, parent, false);
            }
            System.out.println("Position: " + position);
            System.out.println("Launch Pos: " + launchers[position]);
            ImageView imageView = convertView.findViewById(R.id.grid_item_image);
            // Matching is by string equality against the same array. For example, position 2 holds
            // "Adw", which fails the first two tests and equals launchers[2], so it gets the adw
            // image.
            if (launchers[position].equals(launchers[0])) {
                imageView.setImageResource(R.drawable.apex_y9);
                System.out.println("Image 1");
            }else if (launchers[position].equals(launchers[1])) {
                imageView.setImageResource(R.drawable.nova_y9);
                System.out.println("Image 2");
            }else if (launchers[position].equals(launchers[2])) {
                imageView.setImageResource(R.drawable.adw_y9);
                System.out.println("Image 3");
            }else if (launchers[position].equals(launchers[3])) {
                imageView.setImageResource(R.drawable.smart_y9);
                System.out.println("Image 1");
            }else {
                imageView.setImageResource(R.drawable.next_y9);
                System.out.println("Nothing");
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        return convertView;
    }
}
