/*
 * Shows the start screen with two buttons: one opens the accessory category list
 * (MountingClassity) and the other opens the machine type search list (MachineSearchListActivity).
 * Before the buttons are wired it checks connectivity and shows an information dialog when
 * offline. It then picks the button images from the device's default language.
 */
package com.evdenor.www.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.evdenor.www.util.NetUtil;

import java.util.Locale;

/**
 * @Description: 主页面有1.配件2.机型分类两个按钮
 * @FileName: HomepageActivity.java
 */
public class HomepageActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homepage);
		// 判断网络是否连接
		if (!NetUtil.isNetConnected(this)) {
			// The dialog only informs: its button handler is empty, and the buttons below are
			// still wired, so each target page handles its own load failure.
			new AlertDialog.Builder(this)
					.setTitle(getString(R.string.home_networkFail_tip))
					.setMessage(getString(R.string.home_networkFailContent_tip))
					.setPositiveButton(getString(R.string.home_sure),
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface arg0,
										int arg1) {

								}

							}).show();
		}

		// ==============配件分类按钮
		final Button mountingClassify = (Button) findViewById(R.id.mountingClassify);
		// Each button starts its target with an explicit Intent and no extras, so MountingClassity
		// reads rebackDisplayFlag as false and keeps its back button.
		mountingClassify.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(HomepageActivity.this, MountingClassity.class);
				startActivity(intent);
			}

		});
		// ==============机型分类按钮
		final Button machineClassify = (Button) findViewById(R.id.machineClassify);
		machineClassify.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(HomepageActivity.this,
						MachineSearchListActivity.class);
				startActivity(intent);
			}
		});

		// 获取语言
		String language = Locale.getDefault().getLanguage();
		Log.i("metest", "language:" + language);
		// Only the exact codes "zh" and "en" are matched; any other language, e.g. "fr", falls
		// back to the Chinese images.
		if ("zh".equals(language)) {
			mountingClassify.setBackgroundResource(R.drawable.home_mounting);
			machineClassify.setBackgroundResource(R.drawable.home_mechinetype);
			Log.i("metest", "中文");
		} else if ("en".equals(language)) {
			mountingClassify.setBackgroundResource(R.drawable.home_mounting0);
			machineClassify.setBackgroundResource(R.drawable.home_mechinetype0);
			Log.i("metest", "英文");
		} else {
			mountingClassify.setBackgroundResource(R.drawable.home_mounting);
			machineClassify.setBackgroundResource(R.drawable.home_mechinetype);
			Log.i("metest", "默认中文");
		}

	}

}
