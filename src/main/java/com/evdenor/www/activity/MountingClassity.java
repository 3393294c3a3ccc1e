/*
 * Lists all accessory categories. On create, and again whenever the mountingLoadFailure button is
 * pressed after a failure, a worker thread runs getListItems and posts the result to a main-thread
 * Handler. The handler swaps the loading view for either the list or that button. getListItems
 * stores the parsed list in mountingList and returns it into listObj, so the click listener and
 * the adapter share one list. Clicking a category with a nonzero count opens MountingClassyDetail
 * with its sortId and name; an empty category shows a toast instead.
 */
package com.evdenor.www.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.evdenor.www.adapter.MountingClassyfyAdapter;
import com.evdenor.www.constants.UrlConstants;
import com.evdenor.www.entity.MountingObj;
import com.evdenor.www.parser.JsonParserFactory;
import com.evdenor.www.util.DownloadNetImgUtil;
import com.evdenor.www.util.NetworkException;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

/**
 * @Description:对应的配件分类页面，列出所有配件数据
 * @FileName: MountingClassity.java
 */
public class MountingClassity extends Activity {
	static final String TAG = "MountingClassity";
	private ListView mountingClassifyList;
	private LinearLayout mountingLoadmore;
	private List<MountingObj> listObj;// ListView适配器内容
	private Button mountingLoadFailure;// 点击加载失败后，点击重新加载
	private Button mountingTopLeft;
	private List<MountingObj> mountingList = null;// 从服务器端获取的数据对象

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mounting_classify);
		Intent intent = getIntent();
		// The flag defaults to false; when a caller sets it to true, the top-left back button is
		// hidden.
		boolean rebackDisplayFlag = intent.getBooleanExtra("rebackDisplayFlag",
				false);
		mountingClassifyList = (ListView) findViewById(R.id.mountingClassifyList);
		mountingLoadmore = (LinearLayout) findViewById(R.id.mountingLoadmore);
		mountingTopLeft = (Button) findViewById(R.id.mountingTopLeft);
		mountingLoadFailure = (Button) findViewById(R.id.mountingLoadFailure);
		if (rebackDisplayFlag) {
			mountingTopLeft.setVisibility(View.GONE);
		}
		// The loading view is shown again before the reload starts, because the handler's SUCCESS
		// and NETEXCEPTION branches act only while that view is visible; without this, the retry's
		// result would not update the screen.
		mountingLoadFailure.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mountingLoadmore.setVisibility(View.VISIBLE);
				mountingLoadFailure.setVisibility(View.GONE);
				// 执行读取网络的任务
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							listObj = getListItems();
							handler.sendMessage(handler.obtainMessage(
									listObj == null ? UrlConstants.NETEXCEPTION : SUCCESS, listObj));
						} catch (Exception e) {
							e.printStackTrace();
							new NetworkException(handler);
						}

					}
				}).start();
			}
		});
		mountingClassifyList
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// 获取该配件类型的总数据量，总数据量为0时，提示没有数据
						String productCount = mountingList.get(position)
								.getProductCount();
						// A count of "0类" marks an empty category; NOCHILDDATA shows the no-data
						// toast instead of opening the detail page.
						if ("0类".equals(productCount)) {
							Message msg = handler.obtainMessage(UrlConstants.NOCHILDDATA);
							msg.sendToTarget();
						} else {
							// 客户点击了某个配件，获取该配件的sortId
							String sortId = mountingList.get(position)
									.getSortId();
							// 获取语言，英文时不传递分类名称
							String language = Locale.getDefault().getLanguage();
							// sortName stays null when the language is "en". Every other language,
							// e.g. "fr", sends the name from getSortName.
							String sortName = null;
							if ("zh".equals(language)) {
								sortName = mountingList.get(position)
										.getSortName();
							} else if (!"en".equals(language)) {
								sortName = mountingList.get(position)
										.getSortName();
							}
							// 利用Intent类将分类的ID和名称作为参数传递给MountingClassyDetail类
							Intent intent = new Intent();
							intent.putExtra("sortId", sortId);
							intent.putExtra("sortName", sortName);
							// This extra marks a launch from the category list.
							// MachineClassifyActivity sends searchProcess and productItemCode to
							// the same detail page instead.
							intent.putExtra("mountingClassify", "Category");
							intent.setClass(MountingClassity.this,
									MountingClassyDetail.class);
							startActivity(intent);
						}
					}
				});
		mountingTopLeft.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		Resources resources = getResources();
		mountingClassifyList.setDivider(resources
				.getDrawable(R.drawable.list_divide));

		// 执行读取网络的任务
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					listObj = getListItems();
					handler.sendMessage(handler.obtainMessage(
							listObj == null ? UrlConstants.NETEXCEPTION : SUCCESS, listObj));
				} catch (Exception e) {
					e.printStackTrace();
					new NetworkException(handler);
				}

			}
		}).start();

	}

	/**
	 * All three list pages compare this value with msg.what alongside the UrlConstants codes.
	 */
	private static final int SUCCESS = 1;

	// 创建一个Handler
	Handler handler = new Handler() {
		private View moreView;

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SUCCESS:
				// A success also hides the retry button, so after a retried load only the list
				// remains on screen.
				if (mountingLoadFailure.getVisibility() == View.VISIBLE) {
					mountingLoadFailure.setVisibility(View.GONE);
				}
				MountingClassyfyAdapter mountingClassy = new MountingClassyfyAdapter(
						MountingClassity.this, listObj);
				mountingClassifyList.setAdapter(mountingClassy);
				if (mountingLoadmore.getVisibility() == View.VISIBLE) {
					mountingLoadmore.setVisibility(View.GONE);
					mountingClassifyList.setVisibility(View.VISIBLE);
				}
				break;
			case UrlConstants.NETEXCEPTION:
				// Failure swaps the loading view for the retry button. Because of the guard,
				// duplicate failure messages from one load, such as one from getListItems and one
				// from the worker, show it only once.
				if (mountingLoadmore.getVisibility() == View.VISIBLE) {
					mountingLoadmore.setVisibility(View.GONE);
					mountingLoadFailure.setVisibility(View.VISIBLE);
				}
				break;
			case UrlConstants.NOCHILDDATA:

				// This message is sent by the click listener for a category whose count is "0类".
				Toast.makeText(MountingClassity.this,
						getResources().getString(R.string.nodata_tip),
						Toast.LENGTH_SHORT).show();
				break;
			}

		}

	};

	/**
	 * 初始化获得listView数据
	 */
	private List<MountingObj> getListItems() {
		String jsonstr = null;
		String language = null;
		try {
			// 根据系统语言选择对应语言的接口
			language = Locale.getDefault().getLanguage();
			Log.i(TAG, "我要判断中英文" + language);
			if ("zh".equals(language)) {
				jsonstr = DownloadNetImgUtil
						.getNetJsonContent("http://app.vendor.example:8080/json/jsonProductSortList.shtml");
				Log.i(TAG, "我已经进来http://app.vendor.example:8080/json/jsonProductSortList.shtml");
			} else if ("en".equals(language)) {
				jsonstr = DownloadNetImgUtil
						.getNetJsonContent("http://app.vendor.example:8080/jsonen/jsonProductSortList.shtml");
				Log.i(TAG, "我已经进来http://app.vendor.example:8080/jsonen/jsonProductSortList.shtml");
			}  else {
				jsonstr = DownloadNetImgUtil
						.getNetJsonContent("http://app.vendor.example:8080/json/jsonProductSortList.shtml");
			}
			// The whole response body is logged; it is null when the download threw.
			Log.i("mytest", "mountingStr:" + jsonstr);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {// 网络异常处理
			// The failure message goes out before the trace is printed, and the parse below is
			// still attempted with jsonstr null.
			new NetworkException(handler);
			e.printStackTrace();
		}
		try {
			// On JSONException mountingList keeps its previous value, which stays null until a
			// load succeeds, and the worker turns null into NETEXCEPTION.
			mountingList = JsonParserFactory.parseMountingJson(jsonstr);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return mountingList;

	}

	/**
	 * Only the superclass teardown runs here; this page releases none of its own state.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
