/*
 * Lists every machine type. On create a worker thread fetches the list from a language-dependent
 * endpoint and posts the result to a main-thread Handler, which either fills the ListView through
 * MachineClassyfyAdapter or shows a failure toast. parseStringToMechineObj keeps the parsed list
 * in machineList for the click listener and returns the same object into listObj for the adapter.
 * Clicking a row passes that machine's id and item code to MachineClassifyActivity.
 */
package com.evdenor.www.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evdenor.www.adapter.MachineClassyfyAdapter;
import com.evdenor.www.constants.UrlConstants;
import com.evdenor.www.entity.MachineObj;
import com.evdenor.www.parser.JsonParserFactory;
import com.evdenor.www.util.DownloadNetImgUtil;
import com.evdenor.www.util.NetworkException;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

/**
 * @Description:机型分类的搜索页面，将列出所有机型
 * @FileName: MachineSearchListActivity.java
 */
public class MachineSearchListActivity extends Activity {
	private static final int SUCCESS = 1;
	private ListView machineClassifyList;
	private LinearLayout machineLoadmore;
	private List<MachineObj> listObj;

	private TextView mountingTopMiddle;
	private Button mountingTopLeft;
	private String machineSearch;
	private String mountingNetFail;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mounting_classify);
		mountingNetFail = getString(R.string.mounting_network_fail);
		machineSearch = getString(R.string.machine_search);

		machineClassifyList = (ListView) findViewById(R.id.mountingClassifyList);
		machineLoadmore = (LinearLayout) findViewById(R.id.mountingLoadmore);
		mountingTopMiddle = (TextView) findViewById(R.id.mountingTopMiddle);
		mountingTopLeft = (Button) findViewById(R.id.mountingTopLeft);

		Resources resources = getResources();
		machineClassifyList.setDivider(resources
				.getDrawable(R.drawable.list_divide));

		// This page sets the middle title and leaves the top-left button with whatever text the
		// layout gives it.
		mountingTopMiddle.setText(machineSearch);

		machineClassifyList
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// 获取该机型的ID
						String mechanicsId = machineList.get(position)
								.getMechanicsId();
						// 获取语言
						String language = Locale.getDefault().getLanguage();
						// Under "en" the English code is used and cut to five characters, e.g.
						// "ABCDEFG" becomes "ABCDE", and the length check keeps substring from
						// throwing on shorter codes. Every other language sends the non-English
						// code in full.
						String mechanicsItemcode = "";
						
						if ("zh".equals(language)) {
							mechanicsItemcode = machineList.get(position)
									.getMechanicsItemcode();
						} else if ("en".equals(language)) {
							mechanicsItemcode = machineList.get(position)
									.getMechanicsItemcodeEn();
							if (mechanicsItemcode.length() > 5) {
								mechanicsItemcode = mechanicsItemcode.substring(
										0, 5);
							}
						} else{
							mechanicsItemcode = machineList.get(position)
									.getMechanicsItemcode();
						}
						
						Intent intent = new Intent();
						intent.putExtra("machineId", mechanicsId);// 对应的ID
						// MachineClassifyActivity builds its request from machineItemcode and
						// chooses the query parameter with the same language test, so the code
						// sent here must match that language.
						intent.putExtra("machineItemcode", mechanicsItemcode);// 机型编码，用于获取该机型的分类数据
						intent.setClass(MachineSearchListActivity.this,
								MachineClassifyActivity.class);
						startActivity(intent);
					}
				});
		mountingTopLeft.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		// 执行读取网络的任务
				new Thread(new Runnable() {
					@Override
					public void run() {
						// Any exception, or an answer that did not parse, sends the failure message.
						try {
							listObj = parseStringToMechineObj();
							// A null result means the JSON did not parse, and it is sent as
							// NETEXCEPTION rather than SUCCESS.
							handler.sendMessage(handler.obtainMessage(
									listObj == null ? UrlConstants.NETEXCEPTION : SUCCESS, listObj));
						} catch (Exception e) {
							e.printStackTrace();
							new NetworkException(handler);
						}

					}
				}).start();

	}
	
	// 创建一个Handler
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// There is no empty check here: an empty list sets an adapter with no rows and still
			// replaces the loading view.
			case SUCCESS:
				MachineClassyfyAdapter mountingClassy = new MachineClassyfyAdapter(
						MachineSearchListActivity.this, listObj);
				machineClassifyList.setAdapter(mountingClassy);
				if (machineLoadmore.getVisibility() == View.VISIBLE) {
					machineLoadmore.setVisibility(View.GONE);
					machineClassifyList.setVisibility(View.VISIBLE);
				}
				break;
			// NetworkException sends NETEXCEPTION when the download or the parse fails.
			case UrlConstants.NETEXCEPTION:
				// If one load sends more than one failure message, only the first hides the
				// loading view and shows the toast.
				if (machineLoadmore.getVisibility() == View.VISIBLE) {
					machineLoadmore.setVisibility(View.GONE);
					Toast.makeText(MachineSearchListActivity.this,
							mountingNetFail, Toast.LENGTH_SHORT).show();
				}
				break;
			}

		}

	};
	/**
	 * This field is set on the worker thread by parseStringToMechineObj. Rows exist only after the
	 * SUCCESS message, which follows that assignment, so a click finds the list already set.
	 */
	List<MachineObj> machineList = null;
	/**
	 * 初始化获得listView数据
	 */
	private List<MachineObj> parseStringToMechineObj() {
		String jsonstr = null;
		String language = null;
		try {
			language = Locale.getDefault().getLanguage();
			// 根据系统语言选择对应语言的接口
			if ("zh".equals(language)) {
				jsonstr = DownloadNetImgUtil
						.getNetJsonContent("http://app.vendor.example:8080/json/jsonMechanicsList.shtml");
			} else if ("en".equals(language)) {
				jsonstr = DownloadNetImgUtil
				.getNetJsonContent("http://app.vendor.example:8080/jsonen/jsonMechanicsList.shtml");
			} else {
				jsonstr = DownloadNetImgUtil
						.getNetJsonContent("http://app.vendor.example:8080/json/jsonMechanicsList.shtml");
			}
		} catch (ClientProtocolException e) {
			// ClientProtocolException is a subclass of IOException and must be caught before it.
			// It is only printed here; parsing the missing answer then throws, and the worker reports it.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			// The failure is reported at once, but the parse below still runs with jsonstr left
			// null.
			new NetworkException(handler);
		}
		try {
			// On JSONException machineList stays null, and the worker then sends NETEXCEPTION.
			machineList = JsonParserFactory.parseMechineJson(jsonstr);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return machineList;

	}

}
