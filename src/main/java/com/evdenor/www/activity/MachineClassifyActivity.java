/*
 * Lists the categories that belong to one machine type. The type's item code arrives in the
 * "machineItemcode" extra. A worker thread downloads and parses the list from a language-dependent
 * endpoint, then posts the result to a main-thread Handler, which shows it through
 * MountingClassyfyAdapter or reports a failure. getMClassyObj stores the parsed list in
 * machineDataList and returns that same object into listObj, so the adapter and the click listener
 * index one list. Clicking a non-empty category opens MountingClassyDetail with its sortId, a
 * display name and the machine item code.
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

import com.evdenor.www.adapter.MountingClassyfyAdapter;
import com.evdenor.www.constants.UrlConstants;
import com.evdenor.www.entity.MountingObj;
import com.evdenor.www.parser.JsonParserFactory;
import com.evdenor.www.util.DownloadNetImgUtil;
import com.evdenor.www.util.NetworkException;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

public class MachineClassifyActivity extends Activity {
	private static final String TAG = "MachineClassifyActivity";
	private static final int SUCCESS = 1;
	private ListView machineClassifyList;
	private LinearLayout machineLoadmore;
	private Button mountingLoadFailure;
	private List<MountingObj> listObj;
	private List<MountingObj> machineDataList = null;
	private String machineItemcode;// 接受机型搜索页面传递过来的参数，用于获取客户点击机型分类项的机型对应的数据
	private String nodataTip;
	private TextView mountingTopMiddle;
	private Button mountingTopLeft;
	private String machineClassify;
	private String mountingClassify;
	private String mountingNetFail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mounting_classify);
		mountingNetFail = getString(R.string.mounting_network_fail);
		nodataTip = getString(R.string.nodata_tip);
		mountingClassify = getString(R.string.mounting_classify);
		machineClassify = getString(R.string.machine_search);

		// This layout is shared with the other two list pages, which is why the view ids keep
		// their mounting names.
		machineClassifyList = (ListView) findViewById(R.id.mountingClassifyList);
		machineLoadmore = (LinearLayout) findViewById(R.id.mountingLoadmore);
		mountingTopMiddle = (TextView) findViewById(R.id.mountingTopMiddle);
		mountingTopLeft = (Button) findViewById(R.id.mountingTopLeft);
		mountingLoadFailure = (Button) findViewById(R.id.mountingLoadFailure);
		mountingTopLeft.setText(machineClassify);
		// 获取机型搜索页面传递过来的参数
		Intent intent = getIntent();
		// MachineSearchListActivity sets this extra. Under English it holds the English code cut
		// to at most five characters, and getMClassyObj then sends that code as productItemCodeEn.
		machineItemcode = intent.getStringExtra("machineItemcode");
		if (!machineItemcode.equals("")) {
			this.mountingTopMiddle.setText("");
		}
		Log.i(TAG, "MachineClassifyActivity页面的machineItemcode"
				+ machineItemcode);

		machineClassifyList
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// 获取该配件类型的总数据量，总数据量为0时，提示没有数据
						String productCount = machineDataList.get(position)
								.getProductCount();

						// A count of "0类" marks an empty category; NOCHILDDATA shows the no-data
						// toast instead of opening the detail page.
						if ("0类".equals(productCount)) {
							Message msg = handler.obtainMessage(UrlConstants.NOCHILDDATA);
							msg.sendToTarget();
						} else {
							// 客户点击了某个机型分类，获取该机型的sortId
							String sortId = machineDataList.get(position)
									.getSortId();
							// 获取语言,利用消息传递的方法将该页面的中英文字段传递到显示详细页面
							String language = Locale.getDefault().getLanguage();
							String searchName = "";
							if ("zh".equals(language)) {
								searchName = machineDataList.get(position)
										.getSortName();
							} else if ("en".equals(language)) {
								searchName = machineDataList.get(position)
										.getSortNameEn();
								// English names longer than five characters keep only their first
								// five, e.g. "Excavator" becomes "Excav". The length check keeps
								// substring from throwing on shorter names.
								if (searchName.length() > 5) {
									searchName = searchName.substring(0, 5);
								}
							} else {
								searchName = machineDataList.get(position)
										.getSortName();
							}
							Intent i = new Intent();
							i.putExtra("sortId", sortId);
							i.putExtra("sortName", searchName);
							// searchProcess and productItemCode mark a launch from the machine
							// path. MountingClassity sends mountingClassify instead, so both paths
							// end in the same detail page.
							i.putExtra("searchProcess", true);
							i.putExtra("productItemCode", machineItemcode);
							i.setClass(MachineClassifyActivity.this,
									MountingClassyDetail.class);
							startActivity(i);
						}
					}
				});
		// Finishing returns to the page below this one on the back stack.
		mountingTopLeft.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		Resources resources = getResources();
		machineClassifyList.setDivider(resources
				.getDrawable(R.drawable.list_divide));

		// Loading does network I/O, so it cannot run on the UI thread. Any exception, or an answer
		// that did not parse, sends the failure message.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// listObj is written here on the worker thread and read by the handler on the
					// main thread once the message arrives. A null result means parsing failed,
					// and it is turned into NETEXCEPTION.
					listObj = getMClassyObj();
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
		// The handler is a field built when the activity object is constructed on the main thread.
		// It therefore exists before onCreate starts the worker, and all of its cases run on the
		// main thread.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SUCCESS:
				// The whole result counts as empty when it has no entry or its first entry reports
				// "0类". The retry button then shows the no-data text, and the list stays hidden.
				if (listObj.isEmpty() || listObj.get(0).getProductCount().equals("0类")) {
					// Both SUCCESS branches change visibility only while the loading view is still
					// visible, so the first result of a load decides what is shown.
					if (machineLoadmore.getVisibility() == View.VISIBLE) {
						machineLoadmore.setVisibility(View.GONE);
						mountingLoadFailure.setText(getString(R.string.nodata));
						mountingLoadFailure.setVisibility(View.VISIBLE);
					}
				} else {
					MountingClassyfyAdapter mountingClassy = new MountingClassyfyAdapter(
							MachineClassifyActivity.this, listObj);
					machineClassifyList.setAdapter(mountingClassy);
					if (machineLoadmore.getVisibility() == View.VISIBLE) {
						machineLoadmore.setVisibility(View.GONE);
						machineClassifyList.setVisibility(View.VISIBLE);
					}
				}
				break;
			// NetworkException sends NETEXCEPTION when the download or the parse fails.
			case UrlConstants.NETEXCEPTION:
				// When one load sends more than one failure message, e.g. one from getMClassyObj
				// and one from the worker, only the first hides the loading view and shows the
				// toast.
				if (machineLoadmore.getVisibility() == View.VISIBLE) {
					machineLoadmore.setVisibility(View.GONE);
					Toast.makeText(MachineClassifyActivity.this, mountingNetFail,
							Toast.LENGTH_SHORT).show();
				}
				break;
			// This message is sent from the click listener on the main thread; posting it through
			// the handler only delays the toast to a later pass of the message loop.
			case UrlConstants.NOCHILDDATA:
				Toast.makeText(MachineClassifyActivity.this, nodataTip,
						Toast.LENGTH_SHORT).show();
				break;
			}

		}

	};

	/**
	 * 初始化获得listView数据
	 */
	private List<MountingObj> getMClassyObj() {
		String jsonstr = null;
		String url = null;
		try {
			// The language picks both the path and the query parameter name. "en" uses the jsonen
			// path with productItemCodeEn, and every other language uses the json path with
			// productItemCode. The code is URL-encoded as UTF-8, so "A B" becomes "A+B".
			String language = Locale.getDefault().getLanguage();
			if ("zh".equals(language)) {
				System.out.println("machineItemcode= " + machineItemcode);
				url = "http://app.vendor.example:8080/json/jsonProductSortByItemCodeList.shtml"
						+ "?productItemCode=" + URLEncoder.encode(machineItemcode, "UTF-8");
				jsonstr = DownloadNetImgUtil.getNetJsonContent(url);
			} else if ("en".equals(language)) {
				url = "http://app.vendor.example:8080/jsonen/jsonProductSortByItemCodeList.shtml"
						+ "?productItemCodeEn=" + URLEncoder.encode(machineItemcode, "UTF-8");
				jsonstr = DownloadNetImgUtil.getNetJsonContent(url);
			}  else {
				url = "http://app.vendor.example:8080/json/jsonProductSortByItemCodeList.shtml"
						+ "?productItemCode=" + URLEncoder.encode(machineItemcode, "UTF-8");
				jsonstr = DownloadNetImgUtil.getNetJsonContent(url);
			}

		} catch (ClientProtocolException e) {
			// ClientProtocolException extends IOException, so it has to be caught first. It is
			// only printed here; parsing the missing answer then throws, and the worker reports it.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			// The failure is reported at once, yet the parse below is still attempted with jsonstr
			// still null.
			new NetworkException(handler);
		}
		try {
			// On JSONException machineDataList keeps its earlier value, which is null for the
			// first load, and the worker turns that null into NETEXCEPTION.
			machineDataList = JsonParserFactory.parseMountingJson(jsonstr);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return machineDataList;
	}

}
