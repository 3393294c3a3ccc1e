/*
 * Lists the products of one model a page at a time and opens either a tapped product or a
 * comparison of two checked ones. onCreate reads the model id, search flag and item code from the
 * intent, adds a footer holding a load button and progress bar, and starts a worker thread for
 * page 1. getListItems builds the URL with the page number, downloads and parses on the calling
 * thread, and keeps the rows in mountingList. handler runs on the main thread: it builds the
 * adapter once, shows toasts and hides the footer when no further page is expected. The footer
 * button fetches later pages, and the top-right button reads the adapter's state map of checked
 * rows.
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
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.evdenor.www.adapter.MountingProductByAdapter;
import com.evdenor.www.constants.UrlConstants;
import com.evdenor.www.entity.MountingProductObj;
import com.evdenor.www.parser.JsonParserFactory;
import com.evdenor.www.util.DownloadNetImgUtil;
import com.evdenor.www.util.NetworkException;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

public class MountingClassyProduct extends Activity implements AbsListView.OnScrollListener {
	private static final String TAG = "MountingClassyProduct";
	private Button productTopRight;
	private Button productTopLeft;
	private TextView productTopMiddle;
	private ListView productList;
	private String sortName;
	private String modelId;
	private String modelName;
	private String productItemCode;
	private List<MountingProductObj> listObj;
	private MountingProductByAdapter mountingClassy;
	/**
	 * These codes share the handler's switch with UrlConstants.NETEXCEPTION, so each value must
	 * stay distinct for the switch to compile.
	 */
	public static final int SUCCESS = 0x01;
	public	static final int ACCOUNTSONLYONE=0x02;//少于两台
	public static final int ACCOUNTSOVERTWO=0x03;//多于两台
	public static final int ACCOUNTSISNULL=0x04;
	/**
	 * Sent when a parse yields fewer than 15 rows, or when a page check finds every row loaded. It
	 * hides both the button and the progress bar.
	 */
	public 	static final int ACCOUNTSLOW15=0x05;//小于15台的隐藏下拉加载更多的按钮
	private List<MountingProductObj> mountingList = null;
	private boolean searchProcess;
	private String mountingStr = null;
	private LinearLayout productLoadmore;
	private String mountingNetFail;
	private String mountingProductNull;
	private String mounting_productLowTwo;
	private View moreView;// 点击更多的View
	private Button bt;// 底部的按钮
	private ProgressBar pg;// 按钮左边的进度条
	/**
	 * Sent as "pageno". The footer button pre-increments it before each extra fetch, so the second
	 * fetch asks for page 2; a fetch that fails steps it back, so the same page is asked for again.
	 */
	private int pageNo=1;
	private boolean isFirstTime;
	
	/**
	 * Passed to every parse call in getListItems, so one list object lasts across all pages.
	 */
	List<MountingProductObj> allMountingList = new ArrayList<MountingProductObj>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_activity);

		mountingNetFail = getString(R.string.mounting_network_fail);
		mountingProductNull = getString(R.string.mounting_product_null);
		mounting_productLowTwo = getString(R.string.mounting_product_lowTwo);

		// 从点击的分类中获取分类名称
		Intent intent = getIntent();
		sortName = intent.getStringExtra("sortName");
		modelId = intent.getStringExtra("modelId");
		modelName = intent.getStringExtra("modelName");
		Log.i(TAG, "我是MountingClassyProduct页面我要取到"+modelName);
		productItemCode = intent.getStringExtra("productItemCode");
		searchProcess = intent.getBooleanExtra("searchProcess", false);
		
		productList = (ListView) findViewById(R.id.productList);
		productTopRight = (Button) findViewById(R.id.productTopRight);
		productTopLeft = (Button) findViewById(R.id.productTopLeft);
		productTopMiddle = (TextView) findViewById(R.id.productTopMiddle);// 标题
		productLoadmore = (LinearLayout) findViewById(R.id.productLoadmore);

		productTopLeft.setText("Back");

		// 底部显示更多的View
		moreView = getLayoutInflater().inflate(R.layout.moredata, null);
		bt = (Button) moreView.findViewById(R.id.bt_load);
		pg = (ProgressBar) moreView.findViewById(R.id.pg);
		//添加进ListView中
		productList.addFooterView(moreView);
		// 设置滚动监听
		productList.setOnScrollListener(this);

		// 点击PK按钮后进入的对比页面
		productTopRight.setOnClickListener(listener);
		Resources res = getResources(); // 资源对象
		productList.setDivider(res.getDrawable(R.drawable.list_divide));// 分隔条

		// 开启一个线程执行长时间工作
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Reads the field, which is still 1 here; only the footer button raises it.
					listObj = getListItems(pageNo);// 第一页数据
					handler.sendMessage(handler.obtainMessage(
							listObj == null ? UrlConstants.NETEXCEPTION : SUCCESS, listObj));
				} catch (Exception e) {
					e.printStackTrace();
					new NetworkException(handler);
				}
			}
		}).start();

		// 退出当前页面
		productTopLeft.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				MountingClassyProduct.this.finish();
			}
		});
		
		// 点击翻页
		bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pg.setVisibility(View.VISIBLE);
				// Hiding the button blocks a second click while a page loads. It comes back only
				// when more rows remain.
				bt.setVisibility(View.GONE);
				// After 2000 ms, while the progress bar stands in for the hidden button, a worker
				// thread fetches the page, and the views change back on the main thread.
				handler.postDelayed(new Runnable() {
					public void run() {
						new Thread(new Runnable() {
							public void run() {
								// temp is what getListItems returns: the parsed rows, or
								// mountingList as it stood when the download failed.
								final List<MountingProductObj> temp = getListItems(++pageNo);// 新一页数据
								handler.post(new Runnable() {
									public void run() {
										// 已加载全部数据时隐藏加载更多
										if(temp.size() == Integer.parseInt(temp.get(0).getTotalRows())){
											Message message = handler
														.obtainMessage(ACCOUNTSLOW15);
												message.sendToTarget();
											// The adapter keeps the list it was built with; this
											// call only redraws it.
											mountingClassy.notifyDataSetChanged();
											return;
										}
										//显示按钮
										bt.setVisibility(View.VISIBLE);
										pg.setVisibility(View.GONE);
										// 旧数据刷新
										mountingClassy.notifyDataSetChanged();
									}
								});
							}
						}).start();
					}
				}, 2000);
			}
		});
		// 短按点击事件
		productList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				System.out.println("-------------------------------");
				String itemCode = null;
				String itemCodeEn = null;

				String productId = mountingList.get(position).getProductId();
				// This local modelId, read from the row, shadows the field, so the row's value is
				// what gets forwarded.
				String modelId = mountingList.get(position).getModelId();

				// 判断语言环境
				String language = Locale.getDefault().getLanguage();

				if ("zh".equals(language)) {
					itemCode = mountingList.get(position).getItemCode();
				} else if ("en".equals(language)) {
					itemCodeEn = mountingList.get(position).getItemCodeEn();
					// 当配件的名称多于5个字符的时候，只截取前5位
					if (itemCodeEn.length() > 5) {
						itemCodeEn = itemCodeEn.substring(0, 5);
					}
				} else {
					itemCode = mountingList.get(position).getItemCode();
				}
				Log.i(TAG, "我是MountingClassyProduct页面的productId"+productId);
				Log.i(TAG, "我是MountingClassyProduct页面的modelId"+modelId);
				Log.i(TAG, "我是MountingClassyProduct页面的itemCode"+itemCodeEn);
				Log.i(TAG, "我是MountingClassyProduct页面的modelName"+modelName);
				Intent intent = new Intent();
				// 配件的产品ID跟型号ID
				intent.putExtra("productId", productId);
				intent.putExtra("modelId", modelId);

				// Under "en" only modelName goes with the ids; "zh" and every other language also
				// send itemCode.
				if ("zh".equals(language)) {
					intent.putExtra("itemCode", itemCode);
					intent.putExtra("modelName", modelName);
				} else if ("en".equals(language)) {
					intent.putExtra("modelName", modelName);
				} else {
					intent.putExtra("modelName", modelName);
					intent.putExtra("itemCode", itemCode);
				}

				intent.setClass(MountingClassyProduct.this,
						SingleProductDetail.class);
				startActivity(intent);
			}
		});

	}

	/**
	 * 获取显示的数据
	 */
	private List<MountingProductObj> getListItems(int pageNo) {
		// Runs on a worker thread and blocks on the download. The parameter pageNo shadows the
		// field, so the URL uses the argument while the failure paths step back the field.
		String URL = null;
		try {
			// 判断语言环境
			String language = Locale.getDefault().getLanguage();

			// Only "en" switches to the jsonen paths and the productItemCodeEn parameter; "zh" and
			// every other language build identical URLs, each ending in pageno.
			if ("zh".equals(language)) {
				// With searchProcess set, productItemCode must be non-null, since
				// URLEncoder.encode throws on null and that exception leaves this method.
				if (searchProcess) {
					URL = "http://app.vendor.example:8080/json/jsonSeachProductByModelIdList.shtml?modelId="
							+ modelId + "&productItemCode=" + URLEncoder.encode(productItemCode, "UTF-8")+"&pageno="+pageNo;
				} else {
					URL = "http://app.vendor.example:8080/json/jsonProductByModelIdList.shtml?modelId="
							+ modelId + "&productItemCode=" +"&pageno="+pageNo;
				}
			} else if ("en".equals(language)) {
				if (searchProcess) {
					URL = "http://app.vendor.example:8080/jsonen/jsonSeachProductByModelIdList.shtml?modelId="
							+ modelId + "&productItemCodeEn=" + URLEncoder.encode(productItemCode, "UTF-8")+"&pageno="+pageNo;
				} else {
					URL = "http://app.vendor.example:8080/jsonen/jsonProductByModelIdList.shtml?modelId="
							+ modelId + "&productItemCodeEn="+"&pageno="+pageNo;
				}
			} else {
				if (searchProcess) {
					URL = "http://app.vendor.example:8080/json/jsonSeachProductByModelIdList.shtml?modelId="
							+ modelId + "&productItemCode=" + URLEncoder.encode(productItemCode, "UTF-8")+"&pageno="+pageNo;
				} else {
					URL = "http://app.vendor.example:8080/json/jsonProductByModelIdList.shtml?modelId="
							+ modelId + "&productItemCode="+"&pageno="+pageNo;
				}
			}
			//打印URL地址
			System.out.println("url = " + URL);
			// 获取从网络上下载的json数据
			mountingStr = DownloadNetImgUtil.getNetJsonContent(URL);

		} catch (ClientProtocolException e1) {
			// Handled like the IOException below except for the NetworkException: the page is
			// stepped back and the old rows are returned.
			e1.printStackTrace();
			this.pageNo--;
			return mountingList;
		} catch (IOException e1) {
			e1.printStackTrace();
			// A failed fetch parses nothing: the rows stay as they are (none on the first page),
			// and the page is asked for again next time.
			new NetworkException(handler);
			this.pageNo--;
			return mountingList;
		}
		/**
		 * 解析返回的数据
		 */
		try {
			mountingList = JsonParserFactory.parseMountingProductJson(mountingStr,allMountingList);
			// Example: a parse that returns 9 entries sends ACCOUNTSLOW15, which hides the footer.
			// The message is sent from this worker thread and handled on the main thread.
			if(mountingList.size()<15){//当listView里面提取到的数据小于15个
				Message message = handler
							.obtainMessage(ACCOUNTSLOW15);
					message.sendToTarget();
			}
		} catch (JSONException e) {
			// A JSONException keeps mountingList as it was, which is null if no page has parsed
			// yet; in that case onCreate's thread sends NETEXCEPTION.
			e.printStackTrace();
		}
		return mountingList;

	}

	/**
	 * 接收消息
	 */
	Handler handler = new Handler() {
		// Created while the activity is constructed on the main thread, so every case runs there,
		// including messages sent from worker threads.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UrlConstants.NETEXCEPTION:
				if (productLoadmore.getVisibility() == View.VISIBLE) {
					productLoadmore.setVisibility(View.GONE);
					Toast.makeText(MountingClassyProduct.this,
							mountingNetFail, Toast.LENGTH_SHORT).show();
				}
				break;
			case SUCCESS:
				// The adapter is built once, from the first page's list; later pages only trigger
				// notifyDataSetChanged on it.
				if (mountingClassy == null) {
					mountingClassy = new MountingProductByAdapter(
							MountingClassyProduct.this, listObj,handler);
					productList.setAdapter(mountingClassy);
				}
				if (productLoadmore.getVisibility() == View.VISIBLE) {
					productLoadmore.setVisibility(View.GONE);
					productList.setVisibility(View.VISIBLE);
				}
				break;
			// ACCOUNTSONLYONE and ACCOUNTSISNULL come from the compare button, for one checked row
			// or none.
			case ACCOUNTSONLYONE:
				Toast.makeText(MountingClassyProduct.this,
						mounting_productLowTwo, Toast.LENGTH_SHORT).show();
				break;
			case ACCOUNTSISNULL:
				Toast.makeText(MountingClassyProduct.this,
						mountingProductNull, Toast.LENGTH_SHORT).show();
				break;
			case ACCOUNTSLOW15:
				pg.setVisibility(View.GONE);
				bt.setVisibility(View.GONE);
				break;
			}
		}
	};

	/**
	 * 当选中了对比按钮之后，显示对比配件的页面
	 */
	View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// state is keyed by list position, and only positions that have an entry count as
			// checked. Before the first page has loaded, nothing is.
			HashMap<Integer, CompoundButton> state = mountingClassy == null
					? new HashMap<Integer, CompoundButton>() : mountingClassy.state;

			if (state.size() == 1) {
				Message message = handler.obtainMessage(ACCOUNTSONLYONE);
				message.sendToTarget();
			} else {
				if (state.size() != 0) {
					// Rows are scanned in position order and only the first two checked product
					// ids are sent. Example: checked positions 7, 2 and 5 send the ids at
					// positions 2 and 5.
					List<String> productList = new ArrayList<String>();
					for (int i = 0; i < mountingClassy.getCount(); i++) {
						if (state.get(i) != null) {
							System.out.println("state");
							MountingProductObj temp = (MountingProductObj) mountingClassy
									.getItem(i);
							productList.add(temp.getProductId());
						}
					}

					for (int i = 0; i < productList.size(); i++) {
						System.out.println(productList.get(i));
					}

					Intent intent = new Intent();
					// 传递到下一个对比页面所需要的参数
					intent.putExtra("productOne", productList.get(0));
					intent.putExtra("productTwo", productList.get(1));

					intent.setClass(MountingClassyProduct.this,
							MountingProductDetail.class);
					startActivity(intent);
				} else {
					Message message = handler.obtainMessage(ACCOUNTSISNULL);
					message.sendToTarget();
				}
			}
		}
	};

	/**
	 * Both scroll callbacks are empty, so scrolling loads nothing; further pages come only from
	 * the footer button.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}
}
