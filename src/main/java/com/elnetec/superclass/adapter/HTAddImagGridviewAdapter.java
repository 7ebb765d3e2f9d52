/*
 * Backs a grid of HTRememberImage records and decodes each picture from its stored path. The list
 * passed in is changed in place: addSingle appends to it, and in editable mode a delete click
 * moves an image from it to a second list. Callers read both lists through getArrayList and
 * getDelectArrayList.
 */
package com.elnetec.superclass.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.elnetec.superclass.R;
import com.elnetec.superclass.entitys.HTRememberImage;

import java.util.ArrayList;

/**
 * 作业的照片网格。可编辑时每张照片带删除按钮，删掉的照片记在 getDelectArrayList 里，保存时再从数据库删除。
 */
public class HTAddImagGridviewAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList<HTRememberImage> images;
	/**
	 * Grows only through delete clicks; nothing here empties it.
	 */
	private final ArrayList<HTRememberImage> delectImages = new ArrayList<HTRememberImage>();
	private final boolean editable;

	public HTAddImagGridviewAdapter(Context context, ArrayList<HTRememberImage> images, boolean editable) {
		this.context = context;
		this.images = images;
		this.editable = editable;
	}

	public ArrayList<HTRememberImage> getArrayList() {
		return images;
	}

	public ArrayList<HTRememberImage> getDelectArrayList() {
		return delectImages;
	}

	public void addSingle(HTRememberImage image) {
		images.add(image);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public HTRememberImage getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.add_imag_item, null);
		}
		final HTRememberImage image = images.get(position);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.add_imag_item_image);
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Decodes at a quarter of the width and height, a sixteenth of the pixels; a 4000 by 3000
		// photo loads as 1000 by 750.
		options.inSampleSize = 4;
		imageView.setImageBitmap(BitmapFactory.decodeFile(image.getRimg_path(), options));
		ImageView delete = (ImageView) convertView.findViewById(R.id.add_imag_item_delete);
		delete.setVisibility(editable ? View.VISIBLE : View.GONE);
		// The listener is bound again on every getView, so a recycled cell always deletes the
		// image it now shows.
		delete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				images.remove(image);
				delectImages.add(image);
				notifyDataSetChanged();
			}
		});
		return convertView;
	}
}
