/*
 * Application subclass that exposes itself through a static accessor and finds the app folder on
 * external storage, creating it when needed.
 */
package com.elnetec.superclass;

import android.app.Application;
import android.os.Build;
import android.os.Environment;

import java.io.File;

public class HTApplication extends Application {
	
	private static HTApplication htApplication=new HTApplication();
	
	public static HTApplication getInstance(){
		return htApplication;
	}
	
		
		public HTApplication() {
			// Each construction overwrites the static field, so getInstance returns the most
			// recently constructed instance rather than the one built at class load.
			htApplication = this;
		} 
		
		@Override
		public void onCreate() {
			super.onCreate();
		}
		
		//获取sdcard目录
		public File getExternalStorageDirectory(){
			File file = Environment.getExternalStorageDirectory();
			if(Integer.valueOf(Build.VERSION.SDK) >= 8
				&& file == null) {
				file = this.getExternalFilesDir(null);
			}
			if(file != null) {
				file = new File(file.getAbsolutePath(), Constants.APP_FOLDER);
				// The method returns null when the folder is missing and mkdirs fails.
				if(!file.exists() && !file.mkdirs()) {
					file = null;
				}
			}
			return file;
		}
		
}
