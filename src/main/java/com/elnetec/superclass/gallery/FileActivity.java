/*
 * Lets the user pick image files from external storage. findImages fills the path list once in
 * onCreate. The grid shows a downsampled preview with a tick box for each file, and a tap toggles
 * that path in the selected list. Confirm returns the selected paths with result code 1; cancel
 * finishes without setting a result.
 */
package com.elnetec.superclass.gallery;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;

import com.elnetec.superclass.R;

import java.io.File;
import java.util.ArrayList;

/**
 * 从手机存储里选照片：列出存储中的图片，点选后“确定”以结果 1 返回所选路径（selectlists）。
 */
public class FileActivity extends Activity {
	/**
	 * Filled once in onCreate; grid positions index this list.
	 */
	private final ArrayList<String> images = new ArrayList<String>();
	private final ArrayList<String> selected = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_activity);
		// Depth 3 searches the storage root and three levels of folders below it.
		findImages(Environment.getExternalStorageDirectory(), 3);
		GridView grid = (GridView) findViewById(R.id.main_grid);
		final BaseAdapter adapter = new BaseAdapter() {
			public int getCount() {
				return images.size();
			}

			public Object getItem(int position) {
				return images.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = View.inflate(FileActivity.this, R.layout.show_grid_item, null);
				}
				BitmapFactory.Options options = new BitmapFactory.Options();
				// Decodes previews at an eighth of the width and height; a 4000 by 3000 photo
				// loads as 500 by 375.
				options.inSampleSize = 8;
				((ImageView) convertView.findViewById(R.id.child_image))
						.setImageBitmap(BitmapFactory.decodeFile(images.get(position), options));
				((CheckBox) convertView.findViewById(R.id.child_checkbox)).setChecked(selected.contains(images.get(position)));
				return convertView;
			}
		};
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String path = images.get(position);
				// remove returns false when the path was not selected, so one tap selects it and
				// the next tap clears it.
				if (!selected.remove(path)) {
					selected.add(path);
				}
				adapter.notifyDataSetChanged();
			}
		});
		findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The list keeps tap order, so callers that take the first path get the first
				// image tapped.
				setResult(1, new Intent().putStringArrayListExtra("selectlists", selected));
				finish();
			}
		});
		findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void findImages(File dir, int depth) {
		// listFiles gives null for an unreadable folder or a non-folder, and either case ends this
		// branch without error.
		File[] files = dir == null ? null : dir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			// Lower-casing the name lets .JPG and .Png files match the extension tests too.
			String name = f.getName().toLowerCase();
			if (f.isDirectory() && depth > 0) {
				findImages(f, depth - 1);
			} else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
				images.add(f.getPath());
			}
		}
	}
}
