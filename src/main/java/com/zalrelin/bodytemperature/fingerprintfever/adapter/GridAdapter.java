/*
 * Feeds a grid from two parallel arrays, a label and a drawable id for each position. The count
 * comes from labels, so logos must be at least as long. getView reuses a recycled cell when given
 * one and always overwrites its text, padding and image.
 */
package com.zalrelin.bodytemperature.fingerprintfever.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrelin.bodytemperature.fingerprintfever.R;

public class GridAdapter extends BaseAdapter{
	private Context context ;
	private final String[] labels;
	private final int[] logos;
public GridAdapter(Context context,String[] labels,int[] logos)
{
	this.context = context;
	this.labels = labels;
	this.logos = logos;
}
	@Override
	public int getCount() {
		
		return labels.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns null and 0; the click listener in Entree uses only the position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates only when no recycled view is passed; reused views keep their layout but get
        // every field reset below.
        if (convertView == null) {
            // get layout from grid_item.xml
            convertView = inflater.inflate(R.layout.grid_item, parent, false);
        }

        // set value into textview
        TextView textView = convertView
                .findViewById(R.id.grid_text);
        ImageView imageView = convertView.findViewById(R.id.logo);
        textView.setText(labels[position]);
        // setPadding takes pixels, so the 20 bottom padding is not scaled for screen density.
        textView.setPadding(0, 0, 0, 20);
        // set image for this position
        imageView.setImageResource(logos[position]);
		
		return convertView;
		
	}

}
