/*
 * Shows the models of one sort as a list and opens the product page for a tapped model. onCreate
 * reads the sort id, search flag and item code from the starting intent, wires the views and
 * starts one worker thread that calls getListItems. That method downloads and parses the list into
 * mountingList. The result reaches the main thread as a handler message, which builds the adapter
 * and hides the loading view. Taps read mountingList by position, the same list the adapter shows.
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
import android.widget.TextView;
import android.widget.Toast;

import com.evdenor.www.adapter.MountingModelListAdapter;
import com.evdenor.www.constants.UrlConstants;
import com.evdenor.www.entity.MountingModelListObj;
import com.evdenor.www.parser.JsonParserFactory;
import com.evdenor.www.util.DownloadNetImgUtil;
import com.evdenor.www.util.NetworkException;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

public class MountingClassyDetail extends Activity {

	private static final String TAG = "MountingClassyDetail";
	private Button productTopLeft;
	private TextView mountingTopMiddle;
	private String sortId;
	private String sortName;
	private ListView mountingClassifyList;
	private String productItemCode;
	private String mountingClassify;
	private String productItemCodeEn;
	/**
	 * Selects the search endpoints in getListItems and is forwarded unchanged to the product page.
	 */
	private boolean searchProcess;
	/**
	 * Loading view. NETEXCEPTION shows its toast only while this is visible, and both that case
	 * and SUCCESS hide it.
	 */
	private LinearLayout mountingLoadmore;
	private List<MountingModelListObj> listObj;
	/**
	 * Shares the handler's switch with the UrlConstants codes, so it has to differ from them for
	 * the switch to compile.
	 */
	private static final int SUCCESS = 0x01;
	/**
	 * Written by getListItems on the worker thread and read by the click listener. After a fetch,
	 * listObj refers to this same list.
	 */
	private List<MountingModelListObj> mountingList = null;
	private String mountingNetFail;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mounting_classify);
		
		mountingNetFail = getString(R.string.mounting_network_fail);
		//接收其它页面传递过来的参数
		Intent intent = getIntent();
		sortId = intent.getStringExtra("sortId");
		sortName = intent.getStringExtra("sortName");
		productItemCode = intent.getStringExtra("productItemCode");
		searchProcess = intent.getBooleanExtra("searchProcess", false);
		mountingClassify = intent.getStringExtra("mountingClassify");
		Log.i(TAG, "未知参数"+productItemCode+searchProcess);
		//设置控件实例
		productTopLeft = (Button) findViewById(R.id.mountingTopLeft);
		mountingTopMiddle = (TextView) findViewById(R.id.mountingTopMiddle);
		mountingClassifyList = (ListView) findViewById(R.id.mountingClassifyList);
		mountingLoadmore = (LinearLayout) findViewById(R.id.mountingLoadmore);
		//设置控件显示内容
		productTopLeft.setText("Back");
		// The title stays blank; sortName is only logged.
		mountingTopMiddle.setText("");
		Log.i(TAG, "我是MountingClassyDetail的sortName"+sortName);
		mountingClassifyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes mountingList directly, which lines up with the rows because the
				// adapter is built from this same list.
				String productCount = mountingList.get(position)
						.getProductCount();
				Log.i(TAG, "mountingList的长度"+ mountingList.size());
				// "0类" is compared as literal text from the entry. Such a row shows the no-data
				// toast through NOCHILDDATA instead of opening the product page.
				if ("0类".equals(productCount)) {
					Message message = handler.obtainMessage(UrlConstants.NOCHILDDATA);
					message.sendToTarget();
				} else {
					String modelId = null;
					String modelName = null;
					// modelName stays null only under an "en" locale, so the next page then gets
					// a null "modelName" extra. Every other language, not just "zh", sends the
					// model name.
					modelId = mountingList.get(position).getModelId();
					// 判断语言环境
					String language = Locale.getDefault().getLanguage();

					// 英文环境下不传递型号名称
					if ("zh".equals(language)) {
						modelName = mountingList.get(position).getModelName();
					} else if (!"en".equals(language)) {
						modelName = mountingList.get(position).getModelName();
					}

					// 携带参数到下一个页面
					Intent intent = new Intent();
					intent.putExtra("modelId", modelId);
					intent.putExtra("modelName", modelName);
					intent.putExtra("productItemCode", productItemCode);
					intent.putExtra("searchProcess", searchProcess);
					intent.setClass(MountingClassyDetail.this,
							MountingClassyProduct.class);
					// searchProcess and productItemCode travel on so the product page builds the
					// same kind of request, search or plain.
					startActivity(intent);
				}
			}
		});
		//退出当前Activity
		productTopLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MountingClassyDetail.this.finish();
			}
		});

		Resources res = getResources(); // 资源对象
		mountingClassifyList.setDivider(res.getDrawable(R.drawable.list_divide));// 分隔条
		
		// 开启一个线程执行长时间工作
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// This runs off the main thread, so the list reaches the adapter only through
					// the SUCCESS message. An exception, or an answer that did not parse, sends the
					// failure message instead.
					listObj = getListItems();
					handler.sendMessage(handler.obtainMessage(
							listObj == null ? UrlConstants.NETEXCEPTION : SUCCESS, listObj));
				} catch (Exception e) {
					e.printStackTrace();
					// This path sends no SUCCESS message itself.
					new NetworkException(handler);
				}
			}
		}).start();

	}

	/**
	 * Builds the URL from the locale and searchProcess, downloads the JSON on the calling thread
	 * and parses it into mountingList, which it also returns. The download blocks, so this runs
	 * only from the worker thread. Example: locale "de" without search gives the same URL as "zh",
	 * ending in an empty productItemCode value.
	 */
	private List<MountingModelListObj> getListItems() {
		String mountingStr = null;
		try {
			String URL = null;
			// 判断语言环境
			String language = Locale.getDefault().getLanguage();

			// Only "en" switches to the jsonen paths and the productItemCodeEn parameter name;
			// "zh" and every other language build identical URLs.
			if ("zh".equals(language)) {
				// With searchProcess set, productItemCode must be non-null. URLEncoder.encode
				// throws on null, and that exception leaves this method and reaches the catch in
				// the worker thread.
				if (searchProcess) {
					URL = "http://app.vendor.example:8080/json/jsonSeachProductBySortIdList.shtml?sortID="
							+ sortId + "&productItemCode=" + URLEncoder.encode(productItemCode, "UTF-8");
				} else {
					URL = "http://app.vendor.example:8080/json/jsonProductBySortIdList.shtml?sortID="
							+ sortId + "&productItemCode=";
				}
			} else if ("en".equals(language)) {
				if (searchProcess) {
					URL = "http://app.vendor.example:8080/jsonen/jsonSeachProductBySortIdList.shtml?sortID="
							+ sortId + "&productItemCodeEn=" + URLEncoder.encode(productItemCode, "UTF-8");
				} else {
					URL = "http://app.vendor.example:8080/jsonen/jsonProductBySortIdList.shtml?sortID="
							+ sortId + "&productItemCodeEn=";
				}
			} else {
				if (searchProcess) {
					URL = "http://app.vendor.example:8080/json/jsonSeachProductBySortIdList.shtml?sortID="
							+ sortId + "&productItemCode=" + URLEncoder.encode(productItemCode, "UTF-8");
				} else {
					URL = "http://app.vendor.example:8080/json/jsonProductBySortIdList.shtml?sortID="
							+ sortId + "&productItemCode=";
				}
			}
			//打印URL地址
			System.out.println("url = " + URL);
			// 获取从网络上下载的json数据
			mountingStr = DownloadNetImgUtil.getNetJsonContent(URL);

		} catch (ClientProtocolException e1) {
			// Either failure leaves mountingStr null, and it is still handed to the parser below.
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
			new NetworkException(handler);
		}

		try {
			// A JSONException keeps mountingList as it was, which is null on this screen's single
			// fetch, so run then sends NETEXCEPTION.
			mountingList = JsonParserFactory.parseMountingModelJson(mountingStr);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return mountingList;

	}

	/**
	 * Created while the activity is constructed on the main thread, so each message runs there and
	 * may touch the views.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UrlConstants.NETEXCEPTION:
				// Once the loading view is hidden, a later NETEXCEPTION does nothing.
				if (mountingLoadmore.getVisibility() == View.VISIBLE) {
					mountingLoadmore.setVisibility(View.GONE);
					Toast.makeText(MountingClassyDetail.this,
							mountingNetFail, Toast.LENGTH_SHORT).show();
				}
				break;
			case SUCCESS:// 列表显示的数据
			{
				// onCreate starts a single fetch, so this adapter is built at most once per
				// activity.
				MountingModelListAdapter mountingClassy = new MountingModelListAdapter(
						MountingClassyDetail.this, listObj);
				mountingClassifyList.setAdapter(mountingClassy);
				// 刷新界面
				if (mountingLoadmore.getVisibility() == View.VISIBLE) {
					mountingLoadmore.setVisibility(View.GONE);
					mountingClassifyList.setVisibility(View.VISIBLE);
				}
			}
				break;
			case UrlConstants.NOCHILDDATA:
				Toast.makeText(MountingClassyDetail.this,
						getResources().getString(R.string.nodata_tip),
						Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

}
