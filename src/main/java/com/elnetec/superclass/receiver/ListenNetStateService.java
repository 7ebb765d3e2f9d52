/*
 * A service that, while it exists, listens for connectivity broadcasts and calls the registered
 * ServiceCallBackListener each time one arrives while a network is connected. The receiver is
 * registered in onCreate and removed in onDestroy, so callbacks stop once the service is
 * destroyed.
 */
package com.elnetec.superclass.receiver;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;

import com.elnetec.superclass.utils.CheckNetworkUtils;

/**
 * 监听网络状态：网络连通时回调监听者。
 */
public class ListenNetStateService extends Service {
	private ServiceCallBackListener listener;
	private BroadcastReceiver receiver;

	public interface ServiceCallBackListener {
		void doInCallBack();
	}

	public void setListener(ServiceCallBackListener listener) {
		this.listener = listener;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// The listener may still be unset when a broadcast arrives; a broadcast that
				// arrives while disconnected calls nothing.
				if (listener != null && CheckNetworkUtils.isNetworkConnected(context)) {
					listener.doInCallBack();
				}
			}
		};
		registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
