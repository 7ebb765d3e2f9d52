/*
 * Resets a password in two steps: one button sends a verification code to the phone number, then
 * submit sends the new password together with that code. The code request's callback parses the
 * reply and posts a Message to the handler. On success the handler starts a 120-second countdown
 * on the send button; on failure it toasts the error text. Submit checks phone, password and
 * confirmation in that order, then calls reset_pwd with the account passed in the intent. If that
 * call throws NullPointerException, it falls back to forget_pwd by phone number. A reply carrying
 * a fail block is toasted and keeps the screen open; otherwise the screen finishes.
 */
package com.elnetec.superclass.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;
import com.elnetec.superclass.R;
import com.elnetec.superclass.entitys.Fails;
import com.elnetec.superclass.entitys.Login_Success_message;
import com.elnetec.superclass.entitys.Suc;
import com.elnetec.superclass.utils.MD5;
import com.elnetec.superclass.utils.SKAsyncApiController;
import com.elnetec.superclass.utils.SKResolveJsonUtil;
import com.elnetec.superclass.weight.CountTimeTimer;

/**修改密碼*/
public class Reset_Password extends Activity {
	private EditText yanzheng_edit,new_pwd,true_pwd;
	private TextView send_btn;
	private ImageView back_text;
	private TextView tijiao_text;
	private View.OnClickListener listener;
	/**
	 * Account from the "user" extra; it is null when the screen is opened without one, and then
	 * the phone field stays editable.
	 */
	private Login_Success_message user;
	private EditText phone_edit;
	private Intent intent;
	/**
	 * Created in init and started only by the handler after a code was sent successfully.
	 */
	CountTimeTimer timer;
	/**
	 * MD5 of a fixed string, computed once in init and sent lowercased with each code request.
	 */
	String key;
	/**
	 * Kept as a field so the callbacks of both reset_pwd and forget_pwd can dismiss the same
	 * dialog.
	 */
	ProgressDialog dialog;
	private Handler handler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.sild_in, R.anim.sild_on);
		setContentView(R.layout.reset_password);
		// Built before init, so it exists by the time any send callback posts to it; what 0
		// carries the server's success text and what 1 its failure text.
		handler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if(msg.what==0){
					//发送验证码成功
					timer.start();
					Toast.makeText(Reset_Password.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
				}else if(msg.what==1){
					//失败信息
					Toast.makeText(Reset_Password.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
				}
			}
		};
		init();
	}
	private void init() {
		intent=getIntent();
		user=(Login_Success_message) intent.getSerializableExtra("user");
		phone_edit=(EditText) findViewById(R.id.reset_phone_edittext);
		if(user!=null){
			phone_edit.setText(user.getUserInfo().getPhone());
			// A null key listener blocks typing, so the number taken from the account cannot be
			// changed.
			phone_edit.setKeyListener(null);
		}
		yanzheng_edit=(EditText) findViewById(R.id.reset_yanzheng_edittext);
		new_pwd=(EditText) findViewById(R.id.reset_new_edittext);
		true_pwd=(EditText) findViewById(R.id.reset_true_edittext);
		back_text=(ImageView) findViewById(R.id.reset_pwd_title_back_text);
		tijiao_text=(TextView) findViewById(R.id.reset_pwd_title_tijiao_text);
		send_btn=(TextView) findViewById(R.id.send_yanzhengma_btn);
		timer = new CountTimeTimer(120000, 1000, send_btn);//开启120秒的定时器，每隔一秒回调一次
		key=MD5.stringMD5("key");
		listener=new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.reset_pwd_title_back_text://返回
					finish();
					overridePendingTransition(R.anim.sild_off, R.anim.sild_out); 
					break;
				case R.id.send_yanzhengma_btn:
					String s=phone_edit.getText().toString();
					// A request is sent only for a non-empty number; an empty field toasts a
					// prompt instead.
					if(!s.equals("")&&s!=null){
						final ProgressDialog pdialog=ProgressDialog.show(Reset_Password.this, "", "发送验证码",true);
						SKAsyncApiController.send_yanzhengma(s, key.toLowerCase(), "0", new AsyncHttpResponseHandler(){
							@Override
							public void onFailure(Throwable error,
									String content) {
								super.onFailure(error, content);
								Toast.makeText(Reset_Password.this, "连接失败，请检测网络", Toast.LENGTH_SHORT).show();
								pdialog.dismiss();
							}
							@Override
							public void onSuccess(String content) {
								super.onSuccess(content);
								Log.e("验证码", content);
								try {
									// The reply is first read as a success message; if that parse
									// or getSuccess() throws, the catch reads it as a failure
									// message, so either what 0 or what 1 is posted.
									Login_Success_message load_msg =SKResolveJsonUtil.getLoginSuccessMessage(content);
									Suc suc=load_msg.getSuccess();
									Message msg=handler.obtainMessage();
									msg.obj=suc.getDesc();
									msg.what=0;
									handler.sendMessage(msg);
									// The progress dialog is dismissed on every path: network
									// failure, success and parsed failure.
									pdialog.dismiss();
								} catch (Exception e) {
									Fails fail=SKResolveJsonUtil.getfailMessage(content);
									Message msg=handler.obtainMessage();
									msg.obj=fail.getFail().getDesc();
									msg.what=1;
									handler.sendMessage(msg);
									pdialog.dismiss();
								}
							}
						});
					}else{
						Toast.makeText(Reset_Password.this, "请输入手机号", Toast.LENGTH_SHORT).show();
					}
					break;
				case R.id.reset_pwd_title_tijiao_text://提交
					String new_str=new_pwd.getText().toString();
					String true_pwd2=true_pwd.getText().toString();
					// Fields are checked in order, and only the first empty one is reported.
					if(phone_edit.getText().toString()==null||phone_edit.getText().toString().equals("")){
						Toast.makeText(Reset_Password.this, "请输入手机号", Toast.LENGTH_SHORT).show();
					}else if(new_str.equals("")||new_str==null){
						Toast.makeText(Reset_Password.this, "请输入密码", Toast.LENGTH_SHORT).show();
					}else if(true_pwd2.equals("")||true_pwd2==null){
						Toast.makeText(Reset_Password.this, "请输入确认密码", Toast.LENGTH_SHORT).show();
					}else{
						// The code field is not checked here; an empty or wrong code is left for
						// the server reply to reject.
						if(new_str.equals(true_pwd2)){
							// Shown before the try, so both the reset_pwd path and the forget_pwd
							// fallback dismiss the same dialog.
							dialog=ProgressDialog.show(Reset_Password.this, null, "重置中...", true);
							try {
								SKAsyncApiController.reset_pwd(user, new_str, yanzheng_edit.getText().toString(), new AsyncHttpResponseHandler(){
									@Override
									public void onFailure(Throwable error,
											String content) {
										super.onFailure(error, content);
										dialog.dismiss();
										Toast.makeText(Reset_Password.this, "重置失败，请检测网络", Toast.LENGTH_SHORT).show();
									}

									@Override
									public void onSuccess(String content) {
										super.onSuccess(content);
										dialog.dismiss();
										// A refusal, such as a wrong code, comes back as a failure message.
										Fails fail=SKResolveJsonUtil.getfailMessage(content);
										if(fail.getFail()!=null){
											Toast.makeText(Reset_Password.this, fail.getFail().getDesc(), Toast.LENGTH_SHORT).show();
											return;
										}
										Toast.makeText(Reset_Password.this, "修改成功", Toast.LENGTH_SHORT).show();
										finish();
                                                  
									}
								});
							} catch (NullPointerException e) {

								// A NullPointerException thrown while starting reset_pwd switches
								// to forget_pwd, keyed by the typed phone number instead of the
								// account object; its reply is handled like the reset reply.
								Log.e("手机号", phone_edit.getText().toString());
								//手机密码找回密码
								SKAsyncApiController.forget_pwd(phone_edit.getText().toString(), new_str, yanzheng_edit.getText().toString(), new AsyncHttpResponseHandler(){
									@Override
									public void onFailure(Throwable error,
											String content) {
										super.onFailure(error, content);
										dialog.dismiss();
										Toast.makeText(Reset_Password.this, "重置失败，请检测网络", Toast.LENGTH_SHORT).show();
									}

									@Override
									public void onSuccess(String content) {
										super.onSuccess(content);
										Log.e("修改密码", content);
										dialog.dismiss();
										// As in the reset path, a reply with a fail block is
										// toasted and the screen stays open so the user can retry.
										Fails fail=SKResolveJsonUtil.getfailMessage(content);
										if(fail.getFail()!=null){
											Toast.makeText(Reset_Password.this, fail.getFail().getDesc(), Toast.LENGTH_SHORT).show();
											return;
										}
										Toast.makeText(Reset_Password.this, "修改成功", Toast.LENGTH_SHORT).show();

										finish();
									}

								});  
							}
						}else{
							Toast.makeText(Reset_Password.this, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
						}
					}

					break;
				}
			}
		};
		// One listener serves all three views and dispatches on the view id.
		back_text.setOnClickListener(listener);
		send_btn.setOnClickListener(listener);
		tijiao_text.setOnClickListener(listener);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page start and resume are paired with the page end and pause in onPause.
		MobclickAgent.onPageStart("Reset_Password"); 
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("Reset_Password"); 
		MobclickAgent.onPause(this);
	}
}
