/*
 * Entry activity: the first launch in a process opens QCMainActivity and closes itself, and later
 * launches, detected by the static flag, only close.
 */
package com.valvovik.quizhero;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class QCLauncherActivity extends Activity { //启动界面，解决slash界面多次打开的bug
	private static boolean isCreated = false; //全局变量，只会执行一次
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (isCreated) { //防止创建多个活动界面
			finish(); //结束该活动界面
		} else {
			isCreated = true;
			startActivity(new Intent(QCLauncherActivity.this, QCMainActivity.class));
			finish();
		}
	}
}
