/*
 * Shows two products side by side, taking their ids from the starting Intent's "productOne" and
 * "productTwo" extras. A background thread started in onCreate calls getListItems, which fetches
 * one JSON answer for both ids from a Chinese or English endpoint chosen by the device language
 * and parses it into mountingList. The thread then posts SUCCESS or UrlConstants.NETEXCEPTION to
 * handler, which runs on the main thread. There the loading view is swapped for the table and
 * eight TextViews are filled from list items 0 and 1, or a failure toast is shown.
 */
package com.evdenor.www.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evdenor.www.constants.UrlConstants;
import com.evdenor.www.entity.MountingCompareProductObj;
import com.evdenor.www.parser.JsonParserFactory;
import com.evdenor.www.util.DownloadNetImgUtil;
import com.evdenor.www.util.NetworkException;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

public class MountingProductDetail extends Activity {

	/**
	 * What value 1 marks a loaded comparison; the handler treats UrlConstants.NETEXCEPTION as a
	 * network failure.
	 */
	private static final int SUCCESS = 1;
	private static final String TAG = "MountingProductDetail";
	private Button mountingTopLeft;
	private LinearLayout mountingLoadmore;
	private TableLayout productTable;
	/**
	 * Each "One" view shows list item 0 and each "Two" view shows item 1.
	 */
	private TextView productTypeOne,productTypeTwo,productNameOne,productNameTwo,
	productAdapterOne,productAdapterTwo,productCharacterOne,productCharacterTwo;
	/**
	 * Set on the background thread and used there only to choose the message code.
	 */
	private List<MountingCompareProductObj> listObj;
	/**
	 * The two ids come from Intent extras; mountingNetFail is the toast text used on failure.
	 */
	private String productOneId,productTwoId,mountingNetFail;
	/**
	 * Written by getListItems on the background thread and read by handler on the main thread;
	 * null until a parse succeeds.
	 */
	List<MountingCompareProductObj> mountingList = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mounting_product_detail);
		// The text is read here so handler only has to show it.
		mountingNetFail = getString(R.string.mounting_network_fail);
		
		//获取传递过来的要比较的产品的id
		Intent intent = getIntent();
		productOneId = intent.getStringExtra("productOne");
		productTwoId = intent.getStringExtra("productTwo");
		System.out.println("productOneId="+productOneId);
		System.out.println("productTwoId="+productTwoId);
		
		//初始化对象
		productTypeOne = (TextView) findViewById(R.id.productTypeOne);
		productTypeTwo = (TextView) findViewById(R.id.productTypeTwo);
		productNameOne = (TextView) findViewById(R.id.productNameOne);
		productNameTwo = (TextView) findViewById(R.id.productNameTwo);
		productAdapterOne = (TextView) findViewById(R.id.productAdapterOne);
		productAdapterTwo = (TextView) findViewById(R.id.productAdapterTwo);
		productCharacterOne = (TextView) findViewById(R.id.productCharacterOne);
		productCharacterTwo = (TextView) findViewById(R.id.productCharacterTwo);
		mountingTopLeft = (Button) findViewById(R.id.mountingTopLeft);
		mountingLoadmore = (LinearLayout) findViewById(R.id.mountingLoadmore);
		productTable = (TableLayout) findViewById(R.id.productTable);
		
		//返回按钮的点击事件
		mountingTopLeft.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// The fetch runs off the main thread because Android does not allow network access on the
		// main thread; results come back through handler, since views may only be changed on the
		// main thread.
		new Thread(new Runnable() {			
			@Override
			public void run() {
				try {
					listObj = getListItems();
					// The message carries the list as obj, but handleMessage reads the
					// mountingList field, which getListItems assigns before returning. An answer
					// that did not parse, or that lacks one of the two products, is a failure.
					handler.sendMessage(handler.obtainMessage(
							listObj == null || listObj.size() < 2 ? UrlConstants.NETEXCEPTION : SUCCESS, listObj));
				} catch (Exception e) {
					e.printStackTrace();
					new NetworkException(handler);
				}
			}
		}).start();
	}
	
	//定义获取List对象的方法
	private List<MountingCompareProductObj> getListItems(){
		
		// Stays null if the fetch throws, and is then passed to the parser as null.
		String mountingStr = null;
		
		try {
			//首先判断当前是中文还是英文
			String language = Locale.getDefault().getLanguage();
			Log.i(TAG, "我要判断中英文"+language);
			// Both ids go in one comma-joined productId parameter, so ids 12 and 34 give
			// productId=12,34.
			if("zh".equals(language)){
				mountingStr = DownloadNetImgUtil.getNetJsonContent("http://app.vendor.example:8080/json/jsonProductBjView.shtml?productId="+productOneId+","+productTwoId);
			}else if("en".equals(language)){
				mountingStr = DownloadNetImgUtil.getNetJsonContent("http://app.vendor.example:8080/jsonen/jsonProductBjView.shtml?productId="+productOneId+","+productTwoId);
			}else{
				mountingStr = DownloadNetImgUtil.getNetJsonContent("http://app.vendor.example:8080/json/jsonProductBjView.shtml?productId="+productOneId+","+productTwoId);
			}
		} catch (ClientProtocolException e) {
			
			e.printStackTrace();
		} catch (IOException e) {
			
			e.printStackTrace();
			//判断当前是否存在网络连接异常
			new NetworkException(handler);
		}
		
		try{
			// On a JSONException the field keeps its earlier value, which is null on the first
			// call.
			mountingList = JsonParserFactory.parseMountingCompareProduct1(mountingStr);
		}catch(JSONException e){
			e.printStackTrace();
		}
		
		return mountingList;
	}
	
	//定义获取的产品的数据的handle
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			
			switch (msg.what) {
			case SUCCESS:
				// The loading view is swapped for the table only while it is still showing.
				if(mountingLoadmore.getVisibility()==View.VISIBLE){
					mountingLoadmore.setVisibility(View.GONE);
					productTable.setVisibility(View.VISIBLE);
				}
				
				// Debug output only; it prints each parsed item.
				for(int i=0;i<mountingList.size();i++){
					System.out.println("mountingList="+mountingList.get(i));
				}
				
				
				//首先判断当前显示的中文还是英文
				String language = Locale.getDefault().getLanguage();
				
				// The language is read again here with the same rule as getListItems, so the text
				// matches the endpoint used: "en" takes the *En getters and anything else takes
				// the Chinese ones.
				if("zh".equals(language)){
					// Items 0 and 1 exist here because the thread sends SUCCESS only for a list
					// with at least two entries.
					productTypeOne.setText(mountingList.get(0).getItemCode());
					productTypeTwo.setText(mountingList.get(1).getItemCode());
					productNameOne.setText(mountingList.get(0).getProductName());
					productNameTwo.setText(mountingList.get(1).getProductName());
					productAdapterOne.setText(mountingList.get(0).getProductAdapterModel());
					productAdapterTwo.setText(mountingList.get(1).getProductAdapterModel());
					productCharacterOne.setText(mountingList.get(0).getProductDesc());
					productCharacterTwo.setText(mountingList.get(1).getProductDesc());
				}else if("en".equals(language)){
					productTypeOne.setText(mountingList.get(0).getItemCodeEn());
					productTypeTwo.setText(mountingList.get(1).getItemCodeEn());
					productNameOne.setText(mountingList.get(0).getProductNameEn());
					productNameTwo.setText(mountingList.get(1).getProductNameEn());
					productAdapterOne.setText(mountingList.get(0).getProductAdapterModelEn());
					productAdapterTwo.setText(mountingList.get(1).getProductAdapterModelEn());
					productCharacterOne.setText(mountingList.get(0).getProductDescEn());
					productCharacterTwo.setText(mountingList.get(1).getProductDescEn());
				}else{
					productTypeOne.setText(mountingList.get(0).getItemCode());
					productTypeTwo.setText(mountingList.get(1).getItemCode());
					productNameOne.setText(mountingList.get(0).getProductName());
					productNameTwo.setText(mountingList.get(1).getProductName());
					productAdapterOne.setText(mountingList.get(0).getProductAdapterModel());
					productAdapterTwo.setText(mountingList.get(1).getProductAdapterModel());
					productCharacterOne.setText(mountingList.get(0).getProductDesc());
					productCharacterTwo.setText(mountingList.get(1).getProductDesc());
				}
				
				break;
			case UrlConstants.NETEXCEPTION:
				// The toast is shown only while the loading view is visible, so a failure after it
				// has been hidden shows nothing.
				if(mountingLoadmore.getVisibility()==View.VISIBLE){
					mountingLoadmore.setVisibility(View.GONE);
					Toast.makeText(MountingProductDetail.this, mountingNetFail, Toast.LENGTH_SHORT).show();
				}
				break;

			// Any other message code is ignored.
			default:
				break;
			}
		}
	};
}
