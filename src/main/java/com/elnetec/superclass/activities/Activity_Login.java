/*
 * Login screen that either jumps straight to Activity_ShiTu when the "user" preferences hold a
 * phone, or sets up its form with three taps: log in, register and reset password. A login sends
 * phone and password through SKAsyncApiController.STLogin. A response whose success code is "3" is
 * saved to the preferences and opens Activity_ShiTu; any other response is shown as a toast.
 * onPause decides what happens to this screen afterwards: it finishes once registration has been
 * opened, and otherwise adds itself to Custorm.activitys.
 */
package com.elnetec.superclass.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;
import com.elnetec.superclass.R;
import com.elnetec.superclass.entitys.Custorm;
import com.elnetec.superclass.entitys.Fails;
import com.elnetec.superclass.entitys.Login_Success_message;
import com.elnetec.superclass.utils.SKAsyncApiController;
import com.elnetec.superclass.utils.SKResolveJsonUtil;

public class Activity_Login extends Activity {
	private TextView to_registe,forget_pwd;
	private Button login_btn;
	private EditText phone_number,password_number;
	private OnClickListener listener;
	private AlertDialog dialog;
	private AlertDialog.Builder builder;
	private static final int GOSHITU=10000;
	private Handler handler;
	SharedPreferences preferences;
	/**
	 * Set when the register link is tapped and never reset; onPause reads it.
	 */
	private boolean isRegister=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.overridePendingTransition(R.anim.sild_in, R.anim.sild_on);
		setContentView(R.layout.activity_login);
		// The same preferences are written by the successful-login branch below, under the keys
		// phone, message, imagepath and count.
		preferences=getSharedPreferences("user", MODE_PRIVATE);
		String userPhone=preferences.getString("phone", "none");
		Log.e("userphone", preferences.getString("phone", "none"));
		Log.e("usermessage", preferences.getString("message", "none"));
		
		// "none" is the default used to mean "no stored login". Any stored phone counts as logged
		// in: the main screen opens and this screen, never set up, closes.
		if(!userPhone.equals("none")){
			Intent intent=new Intent();
			intent.setClass(Activity_Login.this, Activity_ShiTu.class);
			startActivity(intent);
			finish();
		}else{
			init();
		}
		
	}


	
	
	private void init(){
		builder=new AlertDialog.Builder(this);
		builder.setCancelable(true);
		builder.setTitle("提示");
		builder.setMessage("正在登录");
		dialog=builder.create();
		phone_number=(EditText) findViewById(R.id.login_phone_edittext);
		password_number=(EditText) findViewById(R.id.login_password_edittext);
		login_btn=(Button) findViewById(R.id.button_login);
		to_registe=(TextView) findViewById(R.id.press_registertext);
		forget_pwd=(TextView) findViewById(R.id.forget_password_text);
		

		listener=new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent;
				switch (v.getId()) {
				case R.id.button_login:
					// This progress dialog is dismissed on every path the response can take,
					// including both parse fallbacks.
					final ProgressDialog pdialog = ProgressDialog.show(Activity_Login.this, "",
							"登录中...", true);
					// The fields are sent exactly as typed, including when they are empty.
					final String phone=phone_number.getText().toString();
					final String password=password_number.getText().toString();
					
					SKAsyncApiController.STLogin(phone, password, new AsyncHttpResponseHandler(){

						@Override
						public void onFailure(Throwable error, String content) {
							super.onFailure(error, content);
							pdialog.dismiss();
							Toast.makeText(Activity_Login.this, "连接失败，请检测网络", Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onSuccess(String content) {
							super.onSuccess(content);
							Log.e("用户登录成功", content);
							
							try {
								Login_Success_message lsm = SKResolveJsonUtil.getLoginSuccessMessage(content);
								// Only code "3" counts as success; any other code is parsed again
								// as a failure body, and its description is shown.
								if(lsm.getSuccess().getCode().equals("3")){
									pdialog.dismiss();
									Intent intent=new Intent();
									intent.setType("login");
									intent.putExtra("user", lsm);
									intent.setClass(Activity_Login.this, Activity_ShiTu.class);
									
									
									// The raw response is saved as "message" and count is set to
									// 1. The saved phone is what onCreate tests on later starts,
									// and commit writes synchronously before the next screen
									// opens.
									Editor editor=preferences.edit();
									editor.putString("phone", phone);
									editor.putString("message", content);
									editor.putString("imagepath", lsm.getUserInfo().getImage_path());
									editor.putInt("count", 1);
									
									editor.commit();
									// This screen is not finished here; the onPause that follows
									// adds it to Custorm.activitys.
									startActivity(intent);
								}else{
									Fails fail=SKResolveJsonUtil.getfailMessage(content);
									pdialog.dismiss();
									// The server's no-user-info description is shown as a
									// wrong-password message; any other description is shown as
									// sent.
									if(fail.getFail().getDesc().equals("没有用户信息")){
										Toast.makeText(Activity_Login.this, "密码不正确", Toast.LENGTH_SHORT).show();
									}else{
										Toast.makeText(Activity_Login.this, fail.getFail().getDesc(), Toast.LENGTH_SHORT).show();
									}
								}
								
								
							} catch (Exception e) {
								
								// If the success shape fails to parse, the same body is read as a
								// failure. A body of neither shape is reported as a failed
								// connection.
								pdialog.dismiss();
								try {
									Fails fail=SKResolveJsonUtil.getfailMessage(content);
									if(fail.getFail().getDesc().equals("没有用户信息")){
										Toast.makeText(Activity_Login.this, "密码不正确", Toast.LENGTH_SHORT).show();
									}else{
										Toast.makeText(Activity_Login.this, fail.getFail().getDesc(), Toast.LENGTH_SHORT).show();
									}
								} catch (Exception e1) {
									Toast.makeText(Activity_Login.this, "连接失败，请检测网络", Toast.LENGTH_SHORT).show();
								}
								
								
							}
							
						
							
						}
						
					});

					
					
					
					break;
				case R.id.press_registertext:
					intent=new Intent();
					intent.setClass(Activity_Login.this, Activity_Register.class);
					// Marks that registration was opened, so the onPause that follows finishes
					// this screen.
					isRegister=true;
					
					startActivity(intent);
					break;
				case R.id.forget_password_text:
					Intent forget_pwd_intent=new Intent();
					forget_pwd_intent.setClass(Activity_Login.this, Reset_Password.class);
					startActivity(forget_pwd_intent);
					break;
				default:
					break;
				}
			}
		};
		
		login_btn.setOnClickListener(listener);
		to_registe.setOnClickListener(listener);
		forget_pwd.setOnClickListener(listener);
	}

	

	
	

	
	
    @Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("Activity_Login"); // 统计页面 
		MobclickAgent.onResume(this); // 统计时长 
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Once isRegister is set, every later pause finishes this screen; before that, this
		// instance is added to the shared Custorm.activitys on each pause.
		if(isRegister==true){
			this.finish();
		}else{
			Custorm.activitys.add(this);
		}
		MobclickAgent.onPageEnd("Activity_Login");
		MobclickAgent.onPause(this);
	}

}
