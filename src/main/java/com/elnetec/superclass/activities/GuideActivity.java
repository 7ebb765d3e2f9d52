/*
 * Shows a swipeable run of full-screen guide images, one per page. Only the last page carries a
 * start button. That button stores false under "isFirstIn" in the "first_pref" preferences, opens
 * Activity_Register and closes this screen.
 */
package com.elnetec.superclass.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elnetec.superclass.R;

/**
 * 第一次运行时的引导页：左右滑动看四张图，最后一张上的按钮记下“已不是第一次运行”并打开注册。
 */
public class GuideActivity extends Activity {
	/**
	 * Page order and page count both come from this array, and the start button goes on whichever
	 * image is last.
	 */
	private static final int[] IMAGES = { R.drawable.guide1, R.drawable.guide2, R.drawable.guide3, R.drawable.guide4 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide);
		ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return IMAGES.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// instantiateItem returns the page view itself as the key object, so key and view
				// are the same instance.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				FrameLayout page = new FrameLayout(GuideActivity.this);
				ImageView image = new ImageView(GuideActivity.this);
				image.setScaleType(ImageView.ScaleType.FIT_XY);
				image.setImageResource(IMAGES[position]);
				page.addView(image);
				// Only the final position gets the button, anchored bottom-centre over the image;
				// with four images that is position 3.
				if (position == IMAGES.length - 1) {
					Button start = new Button(GuideActivity.this);
					start.setText("开始使用");
					start.setBackgroundResource(R.drawable.whats_new_start_btn);
					start.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							goRegister();
						}
					});
					page.addView(start, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM
									| android.view.Gravity.CENTER_HORIZONTAL));
				}
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// Pages are not reused: the view is removed here, and instantiateItem builds a new
				// FrameLayout when the page returns.
				container.removeView((View) object);
			}
		});
	}

	private void goRegister() {
		// commit writes the flag synchronously, before the register screen starts and this
		// activity finishes.
		getSharedPreferences("first_pref", MODE_PRIVATE).edit().putBoolean("isFirstIn", false).commit();
		startActivity(new Intent(this, Activity_Register.class));
		finish();
	}
}
