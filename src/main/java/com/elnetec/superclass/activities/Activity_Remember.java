/*
 * Lets the user write or edit one memo with free text, attached pictures and a list of sub-items,
 * each with its own alarm setting, shown as two switchable panels (homework text and memo items).
 * onCreate reads the memo from the launching intent, wires the views and then reloads the stored
 * copy with its images and items through the three DAOs. Pictures come from the camera or a
 * gallery screen and alarm settings from HTAlertSettingActivity, all returning through
 * onActivityResult into the grid and list adapters. Nothing is written to the database until the
 * save button, except deleting an item from its alarm screen.
 */
package com.elnetec.superclass.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Debug;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.elnetec.superclass.HTApplication;
import com.elnetec.superclass.Constants;
import com.elnetec.superclass.R;
import com.elnetec.superclass.adapter.HTAddImagGridviewAdapter;
import com.elnetec.superclass.adapter.HTRemamberItmeEditAdapter;
import com.elnetec.superclass.appaction.SuperclassAppaction;
import com.elnetec.superclass.dao.HTRememberDao;
import com.elnetec.superclass.dao.HTRememberImageDao;
import com.elnetec.superclass.dao.HTRememberItemDao;
import com.elnetec.superclass.entitys.HTAlertSetting;
import com.elnetec.superclass.entitys.HTRemember;
import com.elnetec.superclass.entitys.HTRememberImage;
import com.elnetec.superclass.entitys.HTRememberItem;
import com.elnetec.superclass.gallery.FileActivity;
import com.elnetec.superclass.receiver.AlarmUtils;
import com.elnetec.superclass.utils.ActivityUtil;
import com.elnetec.superclass.utils.ImageUtil2;
import com.elnetec.superclass.weight.MyGridView;
import com.elnetec.superclass.weight.MyListView;
import com.elnetec.superclass.weight.SelectPicPopupWindow;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Listens for clicks on every button and popup entry itself, and gets callbacks from the item
 * adapter when an item's alarm button is tapped.
 */
public class Activity_Remember extends Activity implements View.OnClickListener,
		HTRemamberItmeEditAdapter.MemoItmeCallback {
	private static final String TAG = "Activity_Remember";
	private Activity_Remember mInstance;
	private LinearLayout remember_layout;
	private RelativeLayout beiwang_layout;
	private Button add_new_btn, add_btn, add_queding_btn;
	private TextView navigation_left, navigation_right, title_text;
	private ImageButton addImage;
	private RelativeLayout add_shixiang_layout;
	private MyListView remember_item_list;
	private MyGridView mImage_gridview;
	private View to_add_remember_item;
	private SelectPicPopupWindow menuWindow;
	/**
	 * Static, so startImageCapture can set it without an instance; onActivityResult reads it back
	 * to find the captured photo.
	 */
	static File cameraFile = null;
	/**
	 * The window's own attributes object, read on each keyboard check, so it reflects the current
	 * soft input mode.
	 */
	private WindowManager.LayoutParams params;
	private InputMethodManager imm;
	private EditText remember_text;
	private Intent intent;
	/**
	 * The memo being edited; it must be non-null before initData runs, and after a first save it
	 * holds the new row id so later saves update rather than insert.
	 */
	private HTRemember curHTRemember = null;
	private HTRememberDao rememberDao;
	private HTRememberItemDao rememberItemDao;
	private HTRememberImageDao rememberImageDao;
	/**
	 * Set by onclickItmeSetting so the memo-item alarm result in onActivityResult knows which item
	 * to change or delete.
	 */
	private HTRememberItem curRememberItem = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mInstance = this;
		setContentView(R.layout.activity_remember);
		
		// The intent is kept in a field because initView later reads the isRemember extra from it.
		intent = getIntent();
		HTRemember remember = (HTRemember) intent.getSerializableExtra("HTRemember");
		curHTRemember = remember;
		imm = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
		params = getWindow().getAttributes();
		// DAOs must be assigned before initData queries them, and initView must run first so the
		// grid, list and text views exist.
		initDao();
		initView();
		initData();
	}

	private void initData() {
		// Looks up the stored memo by the title of the one passed in; a hit replaces curHTRemember
		// so it carries the database id and saved fields.
		HTRemember u_htRemember = rememberDao.selectSingle(curHTRemember.getR_title());
		if(u_htRemember!=null){
			
			curHTRemember = u_htRemember;
			//填写任务内容
			String text = curHTRemember.getR_task();
			if(text!=null && !text.equals("")){
				remember_text.setText(text);
				// Places the cursor after the last character so typing continues the existing
				// text.
				remember_text.setSelection(text.length());
			}
			//查询照片
			ArrayList<HTRememberImage> arrayList = rememberImageDao.select(u_htRemember.getR_id());
			// Both adapters are always set, with empty lists when the DAO returns null, because
			// later code casts and uses getAdapter() without null checks.
			if(arrayList!=null){
				mImage_gridview.setAdapter(new HTAddImagGridviewAdapter(mInstance, arrayList,true));
			}else{
				mImage_gridview.setAdapter(new HTAddImagGridviewAdapter(mInstance, new ArrayList<HTRememberImage>(),true));
			}
			//查询事项item
			ArrayList<HTRememberItem> arrayList1 = rememberItemDao.select(u_htRemember.getR_id());
			if(arrayList1 != null){
				remember_item_list.setAdapter(new HTRemamberItmeEditAdapter(mInstance, arrayList1));
			}else{
				remember_item_list.setAdapter(new HTRemamberItmeEditAdapter(mInstance, new ArrayList<HTRememberItem>()));
			}
		}else{
			// No stored memo yet: start with empty picture and item lists, keeping curHTRemember
			// as received with no id, so the first save inserts it.
			mImage_gridview.setAdapter(new HTAddImagGridviewAdapter(mInstance, new ArrayList<HTRememberImage>(),true));
			remember_item_list.setAdapter(new HTRemamberItmeEditAdapter(mInstance, new ArrayList<HTRememberItem>()));
		}
	}

	private void initDao() {
		// Shares the DAO instances held statically by the application class rather than opening
		// new ones.
		rememberDao = SuperclassAppaction.htrremember;
		rememberItemDao = SuperclassAppaction.htrItem;
		rememberImageDao = SuperclassAppaction.htrimage;
	}

	private void initView() {
		initTitleView();
        findViewById(R.id.today_work_right_img).setOnClickListener(this);
		findViewById(R.id.remember_navigation_left).setOnClickListener(this);
		title_text = (TextView) findViewById(R.id.remember_title_text);
		//设置title
		title_text.setText(getWorkText());
		navigation_left = (TextView) findViewById(R.id.tv_remember_left);
		findViewById(R.id.remember_navigation_right).setOnClickListener(this);
		navigation_right = (TextView) findViewById(R.id.tv_remember_right);

		navigation_left.setSelected(true);
		navigation_right.setSelected(false);
		// 添加图片按钮
		addImage = (ImageButton) findViewById(R.id.ib_remember_add_image);
		addImage.setOnClickListener(this);
		// 添加GridView
		mImage_gridview = (MyGridView) findViewById(R.id.image_gridview);
		
		beiwang_layout = (RelativeLayout) findViewById(R.id.beiwang_relative_include);
		remember_layout = (LinearLayout) findViewById(R.id.beiwang_daywork_include);
		remember_text = (EditText) findViewById(R.id.edit_remember_text);
		// Must run before the try block, which relies on the views it binds, and before initData,
		// which sets the item list adapter.
		initBeiWangRelayout(beiwang_layout);
		try {
			// isRemember defaults to true, so a missing extra opens the homework panel; the catch
			// falls back to the same panel if reading the extra throws.
			boolean isRemember = intent.getBooleanExtra("isRemember", true);
			if(isRemember){
				// INVISIBLE rather than GONE keeps the hidden panel's space in the layout, so
				// switching panels does not reflow the screen.
				beiwang_layout.setVisibility(View.INVISIBLE);
				remember_layout.setVisibility(View.VISIBLE);
				navigation_left.setSelected(true);
				navigation_right.setSelected(false);
				title_text.setText(getWorkText());
			}else{
				remember_layout.setVisibility(View.INVISIBLE);
				beiwang_layout.setVisibility(View.VISIBLE);
				navigation_left.setSelected(false);
				navigation_right.setSelected(true);
				title_text.setText(getBeiwangText());
			}
		} catch (Exception e) {
			beiwang_layout.setVisibility(View.INVISIBLE);
			remember_layout.setVisibility(View.VISIBLE);
			navigation_left.setSelected(true);
			navigation_right.setSelected(false);
			title_text.setText(getWorkText());
		}
	}

	private void initTitleView() {
		findViewById(R.id.register_title_back_img).setOnClickListener(this);
		findViewById(R.id.remember_save_text).setOnClickListener(this);
	}

	private void initBeiWangRelayout(RelativeLayout view) {
		add_new_btn = (Button) view.findViewById(R.id.tianjia_new_shixiang);
		to_add_remember_item = findViewById(R.id.to_add_remember_item);
		add_btn = (Button) view.findViewById(R.id.add_shixiang);
		add_queding_btn = (Button) view.findViewById(R.id.add_shixiang_queding);
		remember_item_list = (MyListView) view.findViewById(R.id.ll_remember_item_list);
		add_shixiang_layout = (RelativeLayout) view.findViewById(R.id.add_shixaing_relativeLayout);
		
		
		add_new_btn.setOnClickListener(this);
		add_btn.setOnClickListener(this);
		add_queding_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 切换 记作业 或记备忘
		case R.id.remember_navigation_left:
			// Each panel switch sends an analytics event, then swaps panel visibility, tab
			// selection and the dated title.
			MobclickAgent.onEvent(mInstance, "ClickWriteJob");//友盟分析
			beiwang_layout.setVisibility(View.INVISIBLE);
			remember_layout.setVisibility(View.VISIBLE);
			navigation_left.setSelected(true);
			navigation_right.setSelected(false);
			title_text.setText(getWorkText());
			break;
		case R.id.remember_navigation_right:
			MobclickAgent.onEvent(mInstance, "ClickWriteRemark");//友盟分析
			remember_layout.setVisibility(View.INVISIBLE);
			beiwang_layout.setVisibility(View.VISIBLE);
			navigation_left.setSelected(false);
			navigation_right.setSelected(true);
			title_text.setText(getBeiwangText());
			break;
		// 记记备忘头部退出
		case R.id.register_title_back_img:
			// 取消键盘
			if (params.softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) {
				// The keyboard is toggled only when the window mode says it is visible, since
				// toggling would otherwise open it.
				imm.toggleSoftInput(0,
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
			// Leaving via back asks for confirmation; confirming finishes without saving, so
			// unsaved text, items and pictures are dropped.
			AlertDialog.Builder cancle_builder = new AlertDialog.Builder(this);
			cancle_builder.setTitle("小马提示");
			cancle_builder
					.setMessage(getResources().getString(R.string.work_tishi1));
			cancle_builder.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					});
			cancle_builder.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
			cancle_builder.create().show();
			break;
			//保存相应内容
		case R.id.remember_save_text:
			Log.e("开始", System.currentTimeMillis()+"");
			// 取消键盘
			if (params.softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) {
				imm.toggleSoftInput(0,
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
			// With no memo the save writes nothing but still returns REMEMBER_RECODE and closes.
			if(curHTRemember != null){
				//将HTRemember信息存入
				curHTRemember.setR_time(System.currentTimeMillis()+"");
				curHTRemember.setR_task(remember_text.getText().toString());
				//存入数据库
				if(curHTRemember.getR_id() == null){
					// The memo row is written first so its id exists before items and images are
					// linked to it; the returned row id, for example 7, is stored as the string
					// "7".
					long row_id = rememberDao.insert(curHTRemember);
					//设r_id
					curHTRemember.setR_id(String.valueOf(row_id));
				}else{
					rememberDao.update(curHTRemember);
				}
				//获取事项数据
				HTRemamberItmeEditAdapter itmeadapter = (HTRemamberItmeEditAdapter) remember_item_list.getAdapter();
				// The adapter's list is the working copy of items, including ones added in this
				// session and not yet stored.
				ArrayList<HTRememberItem> itemList = itmeadapter.getArrayList();
				//插入到数据库
				for(HTRememberItem item : itemList){
					//判断数据库是否有该hTRememberItem
					String rt_id = item.getRt_id();
					// A null rt_id marks an item never stored; it gets the memo's id and is
					// inserted, while stored items are updated in place.
					if(rt_id == null){
						//设置r_id
						item.setR_id(curHTRemember.getR_id());
						rememberItemDao.insert(item);
					}else{
						rememberItemDao.update(item);
					}
					Log.d("htRememberItem", item.toString());
					//更新闹钟
					HTAlertSetting alertSetting = item.getAlertSetting();
					// Each item's alarm must exist here; it is tagged with course id -2 and titled
					// with the item text before the alarm is scheduled or cleared.
					alertSetting.setCourceID(-2);
					alertSetting.setTitle(item.getRt_text());
					AlarmUtils.checkAlterSetting(this, alertSetting);
				}
				//设置RememberItem数据
				curHTRemember.setItems(itemList);
				//将图片存入数据库
				HTAddImagGridviewAdapter imagadapter = (HTAddImagGridviewAdapter) mImage_gridview.getAdapter();
				// Removals are applied before inserts and updates; only removed images that have
				// an id are deleted, since unsaved ones have no row.
				ArrayList<HTRememberImage> imageList = imagadapter.getArrayList();
				ArrayList<HTRememberImage> delect_imageList = imagadapter.getDelectArrayList();
				for(HTRememberImage image : delect_imageList){
					String r_id = image.getRimg_id();
					if(r_id!=null){
						rememberImageDao.delete(image);
					}
				}
				// Same rule as items: images without rimg_id get the memo's id and are inserted,
				// others updated.
				for(HTRememberImage image : imageList){
					String rimg_id = image.getRimg_id();
					if(rimg_id == null){
						//设置r_id
						image.setR_id(curHTRemember.getR_id());
						rememberImageDao.insert(image);
					}else{
						rememberImageDao.update(image);
					}
				}
				//设置Images
				curHTRemember.setImages(imageList);
				//更新闹钟
				HTAlertSetting u_alertSetting = curHTRemember.getAlertSetting();
				// The memo's own alarm is tagged with course id -1, apart from the -2 used for
				// items, then checked like the item alarms.
				u_alertSetting.setCourceID(-1);
				AlarmUtils.checkAlterSetting(this, u_alertSetting);
			}
			// The caller receives REMEMBER_RECODE with an empty intent after a save, including
			// when no memo was present.
			setResult(Constants.REMEMBER_RECODE,new Intent());
			Log.e("结束", System.currentTimeMillis()+"");
			finish();
			break;
			/** 任务备忘popupWindow监听 */
		case R.id.add_image_from_photo:
			// The popup is dismissed before the picture source is launched so it is not left over
			// the screen on return.
			menuWindow.dismiss();
			add_Image_from_photo();
			break;
		case R.id.add_image_from_camera:
			menuWindow.dismiss();
			add_Image_from_camera();
			break;
		case R.id.add_image_from_cancle:
			menuWindow.dismiss();
			break;
		/** 任务备忘事项监听 */
		case R.id.tianjia_new_shixiang:
			// Opening the add panel also reveals the input row if it was GONE and focuses its text
			// field.
			add_new_btn.setVisibility(View.INVISIBLE);
			add_shixiang_layout.setVisibility(View.VISIBLE);
			if (to_add_remember_item.getVisibility() == View.GONE) {
				to_add_remember_item.setVisibility(View.VISIBLE);
				EditText _edit = (EditText) to_add_remember_item
						.findViewById(R.id.remeber_item_edit);
				_edit.requestFocus();
			}
			break;
		// 添加事项
		case R.id.add_shixiang:
			// First tap only reveals and focuses the input row; later taps add the typed text as a
			// new item.
			if (to_add_remember_item.getVisibility() == View.GONE) {
				to_add_remember_item.setVisibility(View.VISIBLE);
				EditText _edit = (EditText) to_add_remember_item
						.findViewById(R.id.remeber_item_edit);
				_edit.requestFocus();
				break;
			}
			EditText _edit = (EditText) to_add_remember_item
					.findViewById(R.id.remeber_item_edit);
			// Empty input shows a centred toast and adds nothing.
			if (TextUtils.isEmpty(_edit.getText())) {
				ActivityUtil.showCenterToast(mInstance, "您还未输入", Toast.LENGTH_SHORT);
				break;
			}
			// The new item has no rt_id, so the next save inserts it; clearing the field readies
			// it for the next entry.
			HTRememberItem item = new HTRememberItem();
			item.setRt_text(_edit.getText().toString());
			_edit.setText("");
			HTRemamberItmeEditAdapter adapter = (HTRemamberItmeEditAdapter) remember_item_list
					.getAdapter();
			adapter.addSingle(item);

			break;
		// 确定添加
		case R.id.add_shixiang_queding:
			// Closing the add panel also keeps any text still in the input as one more item, so a
			// last entry is not lost; empty input adds nothing.
			add_new_btn.setVisibility(View.VISIBLE);
			add_shixiang_layout.setVisibility(View.INVISIBLE);
			// 当前隐藏
			to_add_remember_item.setVisibility(View.GONE);
			EditText _edit3 = (EditText) to_add_remember_item
			.findViewById(R.id.remeber_item_edit);
			if (!TextUtils.isEmpty(_edit3.getText())) {
				HTRememberItem item3 = new HTRememberItem();
				item3.setRt_text(_edit3.getText().toString());
				_edit3.setText("");
				// 隐藏键盘
				ActivityUtil.hideSoftKeyboard(mInstance, _edit3);
				HTRemamberItmeEditAdapter adapter3 = (HTRemamberItmeEditAdapter) remember_item_list
						.getAdapter();
				adapter3.addSingle(item3);
			}
			break;
		/** 添加闹钟提醒 **/
		case R.id.today_work_right_img:
			// 跳到闹钟设置
			Intent intent = new Intent(this,HTAlertSettingActivity.class);
			// The memo's current alarm setting is passed so the settings screen starts from it;
			// the edited copy returns under the same key.
			Bundle mBundle = new Bundle();
			mBundle.putSerializable("data",curHTRemember.getAlertSetting());
			intent.putExtras(mBundle);
			startActivityForResult(intent, Constants.ALERTSETTING_REQUESTCODE_DAYWORK);
			break;

		// 添加图片
		case R.id.ib_remember_add_image:
			// 隐藏键盘
			ActivityUtil.hideSoftKeyboard(this, remember_text);
			// The popup is created once and reused, with this activity handling its button clicks.
			if (menuWindow == null)
				menuWindow = new SelectPicPopupWindow(this, this);
			menuWindow.showAtLocation((View) findViewById(R.id.remember_layout),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;

		default:
			break;
		}
	}

	/** 从图片列表选取 */
	private void add_Image_from_camera() {
		// Opens the in-app picker; its selection comes back with result code 1 and the selectlists
		// extra.
		Intent intent = new Intent(this,FileActivity.class);
		startActivityForResult(intent, Constants.OPEN_PHOTO_ALBUM_REQUESTCODE);
	}

	/** 拍照 */
	private void add_Image_from_photo() {
		// Starts the camera with the OPEN_CAMERA_REQUESTCODE handled in onActivityResult.
		startImageCapture(this,Constants.OPEN_CAMERA_REQUESTCODE);
	}

	/**
	 * Refuses to start the camera when less than 2 MB of headroom remains: with 256 MB max and 255
	 * MB native heap used, 256 - 255 = 1 < 2, so only a toast is shown.
	 */
	public static void startImageCapture(Activity act,
			int requestCode) {
		// 内存不足时不启动相机
		long heapSize = Runtime.getRuntime().maxMemory() / 1024 / 1024;// 最大的
		// Both sizes are truncated to whole megabytes by integer division before the comparison.
		long heapUsed = Debug.getNativeHeapAllocatedSize() / 1024 / 1024;// 已经使用的
		if (heapSize - heapUsed < 2) {
			Toast.makeText(act, "内存不足,请释放部分内存再试", Toast.LENGTH_SHORT)
					.show();
		} else {
			// Every capture reuses the same file, which the camera overwrites through
			// EXTRA_OUTPUT.
			cameraFile = new File(HTApplication.getInstance()
					.getExternalStorageDirectory(), "tupian.jpg");
			if (!cameraFile.exists()) {
				try {
					cameraFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// The file is created if absent and a failure is only printed, so the capture starts
			// either way.
			Uri uri = Uri.fromFile(cameraFile);

			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			act.startActivityForResult(intent, requestCode);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Camera results arrive as RESULT_OK; the alarm screen and gallery picker use their own
		// result codes, handled below.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case Constants.OPEN_CAMERA_REQUESTCODE:// 从相机
				// cameraFile can be null if the process restarted after the static field was set.
				if (cameraFile == null) {
					Toast.makeText(getApplicationContext(), "error", Toast.LENGTH_LONG).show();
				} else {
					// The photo is resampled with a limit of 1024 and then rotated by the degree
					// read from the file, so the saved copy stands upright.
					Bitmap bitmap = ImageUtil2.resampleImage(
							cameraFile.getPath(), 1024);
					// 读取图片角度
					int degree = ImageUtil2.readPictureDegree(cameraFile
							.getPath());
					Log.e("path", cameraFile.getPath());
					if (bitmap == null) {
						Log.e("bitmap", "null");
					}
					// The rotation call receives the bitmap even when resampling returned null,
					// which is only logged.
					bitmap = ImageUtil2.rotatingImageView(degree, bitmap);
					// 保存bitmap到sd卡中
					String path = saveImage(
							bitmap,
							(System.currentTimeMillis() / 1000)
									+ ".jpg");
					// 更新到gridview
					if (path != null) {
						// The image gets a path but no id, so the next save inserts it; the
						// temporary capture is deleted only once the copy was written.
						HTRememberImage htRememberImage = new HTRememberImage();
						htRememberImage.setRimg_path(path);
						HTAddImagGridviewAdapter adapter = (HTAddImagGridviewAdapter) mImage_gridview
								.getAdapter();
						adapter.addSingle(htRememberImage);
						cameraFile.delete();
					}
				}
				break;
			}
		}
		// The alarm screen answers with ALERTSETTING_RESULTCODE and the request code tells whether
		// the memo or one of its items opened it.
		if (resultCode == Constants.ALERTSETTING_RESULTCODE) {
			//得到返回数据
			Bundle bundle = data.getExtras();
			if(bundle != null){
				// The returned setting replaces the memo's alarm in memory only; it is stored and
				// scheduled on the next save.
				HTAlertSetting alertSetting = (HTAlertSetting) bundle.get("data");
				Log.e("alertSetting", alertSetting.toString());
				switch (requestCode) {
				case Constants.ALERTSETTING_REQUESTCODE_DAYWORK:
					//设置事项闹钟
					curHTRemember.setAlertSetting(alertSetting);
					break;
				case Constants.ALERTSETTING_REQUESTCODE_MEMO:
					//设置备忘事项的闹钟
					HTRemamberItmeEditAdapter itme_adapter = (HTRemamberItmeEditAdapter) remember_item_list.getAdapter();
					//判断是否是删除操作
					boolean isDelect = bundle.getBoolean("isDelect");
					// An item deleted from its alarm screen is removed from the database at once,
					// before any save, and then from the adapter.
					if(isDelect){
						//清除旧数据
						rememberItemDao.delete(curRememberItem);
						itme_adapter.removeSingle(curRememberItem);
					}else{
						// Otherwise the edited setting is attached to the item remembered in
						// curRememberItem, which is stored on save.
						curRememberItem.setAlertSetting(alertSetting);
					}
					// Refreshes the list in both cases so removals and new alarm states show.
					itme_adapter.notifyDataSetChanged();
					break;
				default:
					break;
				}
			}
		}else if(resultCode == 1){
			// Result code 1 carries the gallery picker's chosen paths; any exception, such as
			// missing data, shows an error toast instead.
			try {
				ArrayList<String> imagepaths = data
						.getStringArrayListExtra("selectlists");
				// Each non-null path becomes a new unsaved image in the grid; the file itself is
				// not copied.
				for (String path : imagepaths) {
					// 图片路径
					String imagePath = path;
					Log.e("imagePath", imagePath);
					// 更新到GridView中
					if (imagePath != null) {
						HTRememberImage rememberImage = new HTRememberImage();
						rememberImage.setRimg_path(imagePath);
						HTAddImagGridviewAdapter adapter = (HTAddImagGridviewAdapter) mImage_gridview
								.getAdapter();
						adapter.addSingle(rememberImage);
					}
				}
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), "error", Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * 将图片保存到外部存储目录
	 * 
	 * @param photo
	 * @param spath 文件名
	 * @return 文件路径，失败时为null
	 */
	public String saveImage(Bitmap photo, String spath) {
		// Writes the bitmap as JPEG at quality 100 into the application's external storage
		// directory, replacing any file of the same name, and returns its path or null on any
		// exception.
		try {
			String filePath = null;
			HTApplication mBasicApplication = HTApplication.getInstance();
			// 保存图片
			File file = null;
			// The name comes from the caller; the camera path uses seconds, so 1700000000123 ms
			// gives "1700000000.jpg" and two photos in one second share a file.
			File file1 = mBasicApplication.getExternalStorageDirectory();
			file = new File(file1, spath);
			BufferedOutputStream bos = new BufferedOutputStream(
					new FileOutputStream(file, false));
			// The stream is flushed and closed only on success, since an exception jumps straight
			// to the catch.
			photo.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			bos.flush();
			bos.close();
			filePath = file.getPath();
			return filePath;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 设置事项闹钟提醒
	 * 
	 * @param rememberItem
	 * @param position
	 */
	@Override
	public void onclickItmeSetting(HTRememberItem rememberItem, int position) {
		// Items without text cannot get an alarm; an info dialog is shown and the settings screen
		// is not opened.
		Log.e("点击", "ss");
		// 判断是否有任务名称
		String ItemText = rememberItem.getRt_text();
		if (ItemText == null || ItemText.equals("")) {
			// 输入为空
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("温馨提示");
			builder.setMessage("请输入备忘事件");
			builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			builder.create().show();
			return;
		}
		// Stored before launching so the result can be matched to this item.
		curRememberItem = rememberItem;
		Intent intent = new Intent(this,HTAlertSettingActivity.class);
		Bundle mBundle = new Bundle();
		mBundle.putSerializable("data",
				rememberItem.getAlertSetting());
		mBundle.putSerializable("rememberItem", rememberItem);
		// isBeiwang tells the settings screen it was opened for a memo item; the item itself is
		// also passed alongside its current setting.
		intent.putExtra("isBeiwang", true);
		intent.putExtras(mBundle);
		startActivityForResult(intent,Constants.ALERTSETTING_REQUESTCODE_MEMO);
	}
	
	/**
	 * Calendar months start at 0, so one is added: MONTH 2 and day 14 produce the homework label
	 * followed by 3 and 14 in parentheses.
	 */
	private String getWorkText(){
		int month = (Calendar.getInstance().get(Calendar.MONTH))+1;
		int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		String work = "记作业" + "(" + month + "月" + day +"日)";
		return work;
	}
	
	/**
	 * Builds the memo panel title the same way, with its own label before the month and day.
	 */
	private String getBeiwangText(){
		int month = (Calendar.getInstance().get(Calendar.MONTH))+1;
		int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		String work = "记备忘" + "(" + month + "月" + day +"日)";
		return work;
	}
	
	//友盟统计
	@Override
	public void onResume() {
		// Page start and page end for the analytics agent are paired across onResume and onPause.
		super.onResume();
		MobclickAgent.onPageStart("Activity_Remember");// 统计页面
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		// Closes the page view opened in onResume before the pause is reported.
		super.onPause();
		MobclickAgent.onPageEnd("Activity_Remember");
		MobclickAgent.onPause(this);
	}
}
