/*
 * Handles the last registration screen: the user types a phone number, a verification code and a
 * password, and then registers. The send button asks the server for a code, and its callback posts
 * the result to a main-thread Handler. On a success message the Handler starts the countdown
 * timer; other results are shown as a toast. The complete button writes the three inputs into the
 * STUser passed in by the previous screen and submits it. On the exact text "注册成功" the phone
 * number and the raw response are saved to the "user" preferences, and Activity_ShiTu opens.
 */
package com.elnetec.superclass.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;
import com.elnetec.superclass.R;
import com.elnetec.superclass.entitys.Custorm;
import com.elnetec.superclass.entitys.Fails;
import com.elnetec.superclass.entitys.Login_Success_message;
import com.elnetec.superclass.entitys.STUser;
import com.elnetec.superclass.entitys.Suc;
import com.elnetec.superclass.utils.MD5;
import com.elnetec.superclass.utils.SKAsyncApiController;
import com.elnetec.superclass.utils.SKResolveJsonUtil;
import com.elnetec.superclass.weight.ClearEditText;
import com.elnetec.superclass.weight.CountTimeTimer;

import java.util.Map;

/**
 * 关联学生
 * 
 */
public class Activity_Register_Relevance extends Activity {
	private Button complete;		//完成注册按钮
	private ImageView back;			//返回按钮
	private ClearEditText  phoneEdit, yanzhengEdit,pwdEdit;	//输入框
	private TextView sendMsg,login;	//发送验证码按钮、已有账号登录
	/**
	 * Deserialized from the "User" extra; the register click fills in phone, password and code
	 * just before sending it.
	 */
	private STUser user;			//存放用户信息的user对象
	CountTimeTimer timer; 			//计时器
	/**
	 * The private "user" preferences file, written on registration success and by isCanSend.
	 */
	SharedPreferences preferences;
	private View.OnClickListener listener;		//监听事件 
	/**
	 * Taken from the static registerMaps field of Activity_Register_Affirm rather than from the
	 * intent.
	 */
	private Map<Integer, String>  maps;
	String key;		//加密后的key
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.sild_in, R.anim.sild_on);
		setContentView(R.layout.register_relevance);
		preferences = getSharedPreferences("user", Context.MODE_PRIVATE);
		//传递验证码发送结果
		handler = new Handler (){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if(msg.what == 0){
					timer.start();
					Toast.makeText(Activity_Register_Relevance.this, (String)msg.obj, Toast.LENGTH_SHORT).show();
				}else if(msg.what == 1){
					String s = (String)msg.obj;
					Log.e("消息传递", "到达"+s);
					Toast.makeText(Activity_Register_Relevance.this, (String)msg.obj, Toast.LENGTH_SHORT).show();
				}
			}
		};
		// Runs after the handler is built and creates timer before any click can trigger a what 0
		// message.
		initData();
	}

	private void initData() {
		maps = Activity_Register_Affirm.registerMaps;
		user = (STUser) getIntent().getSerializableExtra("User");
		back = (ImageView) findViewById(R.id.relevance_back);
		sendMsg = (TextView) findViewById(R.id.phonenum_button);
		complete = (Button) findViewById(R.id.complete_register_button);
		phoneEdit = (ClearEditText) findViewById(R.id.phonenum_edittext);
		yanzhengEdit = (ClearEditText) findViewById(R.id.yanzheng_edittext);
		pwdEdit = (ClearEditText) findViewById(R.id.password_edittext);
		login = (TextView) findViewById(R.id.guanlian_text_olduser_login);
		// MD5 of the fixed string "key", lowercased when it is sent with the code request.
		key = MD5.stringMD5("key");
		// Built with a total of 121000 ms, a 1000 ms step and the send button, and started only
		// when a send succeeds.
		timer = new CountTimeTimer(121000, 1000, sendMsg);
		Log.e("key", key.toLowerCase());
		listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch(v.getId()){
				case R.id.relevance_back:
					Activity_Register_Relevance.this.finish();
					overridePendingTransition(R.anim.sild_off, R.anim.sild_out);
					break;
				case R.id.phonenum_button:
					final String phone = phoneEdit.getText().toString();
					// Only an empty number is refused; no other format check happens before the
					// request.
					if(phone.equals("")||phone == null){
						Toast.makeText(Activity_Register_Relevance.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
						return;
					}
					// The progress dialog is dismissed on every path: failure, both success
					// branches and the catch.
					final ProgressDialog pdialog = ProgressDialog.show(Activity_Register_Relevance.this, "","发送验证码", true);
					SKAsyncApiController.send_yanzhengma(phone, key.toLowerCase(), "1", new AsyncHttpResponseHandler(){
						@Override
						public void onFailure(Throwable error, String content) {
							super.onFailure(error, content);
							pdialog.dismiss();
							Toast.makeText(Activity_Register_Relevance.this, "连接失败，请检测网络", Toast.LENGTH_SHORT).show();
						}
						
						@Override
						public void onSuccess(String content) {
							super.onSuccess(content);
							Log.e("验证码", content);
							try {
								Login_Success_message login_suc = SKResolveJsonUtil.getLoginSuccessMessage(content);
								Suc suc = login_suc.getSuccess();
								Log.e("suc", suc.toString());
								// Success is judged by the exact text "发送成功"; any other text is
								// parsed again as a failure message.
								if((suc.getDesc()!= null)&&(suc.getDesc()).equals("发送成功")){
									Message msg = handler.obtainMessage();
									msg.obj = suc.getDesc();
									msg.what = 0;
									handler.sendMessage(msg);
								}else {
									Fails fail = SKResolveJsonUtil.getfailMessage(content);
									Log.e("fail", fail.toString());
									Message msg = handler.obtainMessage();
									msg.obj = fail.getFail().getDesc();
									msg.what = 1;
									handler.sendMessage(msg);
								}
								pdialog.dismiss();
							} catch (Exception e) {
								Fails fail = SKResolveJsonUtil.getfailMessage(content);
								pdialog.dismiss();
								Log.e("fail", fail.toString());
								Message msg = handler.obtainMessage();
								msg.obj = fail.getFail().getDesc();
								msg.what = 1;
								handler.sendMessage(msg);
							}
						}
					});
					break;
				case R.id.complete_register_button:	//注册
					// The dialog cannot be cancelled, so the user waits until the callback
					// dismisses it.
					final AlertDialog.Builder builder = new AlertDialog.Builder(
							Activity_Register_Relevance.this);
					builder.setTitle("提示");
					builder.setCancelable(false);
					builder.setMessage("正在注册");
					final AlertDialog dialog = builder.create();
					dialog.show();
					// The inputs are copied as typed, with no checks, into the user built on
					// earlier screens.
					user.setPhone(phoneEdit.getText().toString());
					user.setPassword(pwdEdit.getText().toString());
					user.setYanzheng_num(yanzhengEdit.getText().toString());
					Log.e("user_message", "--------------->" + user.getPhone());
					SKAsyncApiController.STRegister(user,
							new AsyncHttpResponseHandler() {
								@Override
								public void onFailure(Throwable error, String content) {
									super.onFailure(error, content);
									dialog.dismiss();
									Toast.makeText(Activity_Register_Relevance.this, "连接失败，请检测网络", Toast.LENGTH_SHORT).show();
								}
								
								@Override
								public void onSuccess(String content) {
									super.onSuccess(content);
									Log.e("return_data", "---------->" + content);
									try {
										Login_Success_message rc = SKResolveJsonUtil
												.getLoginSuccessMessage(content);
										Log.e("return_ture_data", "---------->" + rc);
										// Only this exact text counts as success; a missing
										// success part throws and goes to the catch below.
										if (rc.getSuccess().getDesc().equals("注册成功")) {
											dialog.setMessage("注册成功");
											// Saves the phone, the full raw response as "message",
											// a null imagepath and a count of 1. commit writes
											// synchronously before the next screen opens.
											SharedPreferences.Editor editor = preferences.edit();
											editor.putString("phone", user.getPhone());
											editor.putString("message", content);
											editor.putString("imagepath", null);
											editor.putInt("count", 1);
											editor.commit();
											Intent intent = new Intent();
											intent.setType("register");
											intent.putExtra("rUser", rc);
											intent.setClass(
													Activity_Register_Relevance.this,
													Activity_ShiTu.class);
											dialog.dismiss();
											startActivity(intent);
										} else {
											// Any other success text is shown as the server gave it.
											dialog.dismiss();
											Toast.makeText(Activity_Register_Relevance.this, rc.getSuccess().getDesc(), Toast.LENGTH_SHORT).show();
										}
									} catch (NullPointerException e) {
										Fails fail = SKResolveJsonUtil
												.getfailMessage(content);
										dialog.dismiss();
										AlertDialog.Builder builder = new AlertDialog.Builder(
												Activity_Register_Relevance.this);
										builder.setCancelable(false);
										builder.setTitle(R.string.tishi);
										builder.setMessage(fail.getFail()
												.getDesc());
										builder.setNegativeButton(
												R.string.agree,
												new DialogInterface.OnClickListener() {
													@Override
													public void onClick(
															DialogInterface dialog,
															int which) {
													}
												});
										builder.create().show();
									}
								}
							});
					break;
				case R.id.guanlian_text_olduser_login://已有账号
					// Opens the login screen without finishing this one.
					Intent login_intent = new Intent();
					login_intent.setClass(Activity_Register_Relevance.this, Activity_Login.class);
					startActivity(login_intent);
					break;
				default:
					break;
				}
			}
		};
		back.setOnClickListener(listener);
		sendMsg.setOnClickListener(listener);
		complete.setOnClickListener(listener);
		login.setOnClickListener(listener);
	}
	@Override
	public void  onResume() {
		super.onResume();
		MobclickAgent.onPageStart("Activity_RegisterRelevance"); //统计页面
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		Custorm.activitys.add(this);
		MobclickAgent.onPageEnd("Activity_RegisterRelevance");
		MobclickAgent.onPause(this);
	}
	/**
	 * Returns true only when more than 120000 ms have passed since the stored "oldtime", and only
	 * then stores the new time. For example, oldtime 1000 and time 125000 differ by 124000, so it
	 * returns true and stores 125000. A time of 100000 would return false and store nothing. With
	 * no stored time the default of 0 lets the first real timestamp pass.
	 */
	public boolean isCanSend(long time){
		boolean value = false;
		long oldtime = preferences.getLong("oldtime", 0);
		if((time - oldtime)>(120*1000)){
			value = true;
			preferences.edit().putLong("oldtime", time).commit();
		}
		return value;
		
	}

}
