/*
 * Shows one product's picture and, on tap, its details. onCreate reads modelId and productId from
 * the launching intent and starts a worker thread. The worker fetches and parses the product JSON
 * into productObj, then downloads the picture and posts its Uri to handler. On the main thread the
 * handler hides the loading view and decodes the picture into productImg, or shows a network
 * toast. The image tap hands productObj to SelectPicPopupWindow, so a tap before the worker has
 * set it passes null.
 */
package com.evdenor.www.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evdenor.www.constants.UrlConstants;
import com.evdenor.www.entity.SingleProductObj;
import com.evdenor.www.parser.JsonParserFactory;
import com.evdenor.www.util.DownloadNetImgUtil;
import com.evdenor.www.util.NetworkException;

import java.io.IOException;
import java.util.Locale;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

/**
 * 选择了产品的单个产品详细页面：
 * 
 *
 */
public class SingleProductDetail extends Activity {
	private static final String TAG = "SingleProductDetail";
	private Button productTopLeft;
	private TextView productTopMiddle;
	private ImageView productImg;
	private LinearLayout productLoadmore;
	
	private static final int SUCCESS = 1;
	private String productId;
	private String modelId;
	private String itemCode;
	private String modelName;
	private SingleProductObj singleProductObj;
	
	private SelectPicPopupWindow menuWindow; //自定义的弹出框类
	private SingleProductObj productObj;

	@SuppressWarnings("unused")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.single_product);
		
		Intent intent = getIntent();
		productId = intent.getStringExtra("productId");
		modelId = intent.getStringExtra("modelId");
		itemCode = intent.getStringExtra("itemCode");
		modelName = intent.getStringExtra("modelName");
		System.out.println("modelId="+modelId);
		System.out.println("productId="+productId);
		System.out.println("itemCode="+itemCode);
		productTopMiddle = (TextView) findViewById(R.id.productTopMiddle);
		productTopLeft = (Button) findViewById(R.id.productTopLeft);
		productImg = (ImageView) findViewById(R.id.productImg);
		
		//下拉动图：
		productLoadmore = (LinearLayout) findViewById(R.id.productLoadmore);
		
		Log.i(TAG, "我是SingleProductDetail页面的itemCode" + itemCode);
		Log.i(TAG, "我是SingleProductDetail页面的modelName" + modelName);
		
		// Download and parse run off the main thread, and then the image loads. Any exception here
		// (a failed download, or an answer without the product) is a failure: the loading view goes.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					//下载获取JSONObject对象：
					productObj = getListItems();
					Log.i(TAG, "我是SingleProductDetail页面的productObj" + String.valueOf(productObj));
					// The picture is fetched on the same worker thread, after the parse, because
					// its path comes from the parsed product.
					loadImg(productObj.getProductPic());
				} catch (Exception e) {
					e.printStackTrace();
					new NetworkException(handler);
				}
			}
		}).start();
		
		//返回之前界面“撤销查看产品详情”
		productTopLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		//产品图标弹出自定义菜单零件描述
		productImg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//弹出自定义的对话框
				menuWindow = new SelectPicPopupWindow(SingleProductDetail.this, itemsOnClick, productObj);
				View view = findViewById(R.id.productImg);
				menuWindow.showAtLocation(view, Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, 0);
				
			}
		});
		
	}
	
	@SuppressWarnings({ "unused"})
	private OnClickListener itemsOnClick = new OnClickListener(){
		@Override
		public void onClick(View v) {
			// Passed to the popup as its click listener, and menuWindow is already set by the
			// image tap that created the popup.
			menuWindow.dismiss();
		}
	};
	
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UrlConstants.NETEXCEPTION:
				// If this message arrives again after the loading view is gone, no second toast
				// appears.
				if (productLoadmore.getVisibility() == View.VISIBLE) {
					productLoadmore.setVisibility(View.GONE);
					Toast.makeText(SingleProductDetail.this, getString(R.string.mounting_network_fail), Toast.LENGTH_SHORT).show();
				}
				break;
				
			case SUCCESS:
				Uri uri = (Uri) msg.obj;
				
				// The picture is set only while the loading view is still up, so a SUCCESS
				// arriving after a failure has hidden it leaves the image unset.
				if (productLoadmore.getVisibility() == View.VISIBLE) {
					productLoadmore.setVisibility(View.GONE);
					productImg.setVisibility(View.VISIBLE);
					
					// uri.getPath() is read as a local file path, and decodeFile returns null for
					// an unreadable file, which leaves the image empty.
					Bitmap pngBM = BitmapFactory.decodeFile(uri.getPath());
					productImg.setImageBitmap(pngBM); //设置到ImageView上
				}
				
				
				break;
			}
		}
	};
	
	@SuppressWarnings("unused")
	protected void loadImg(String strUrl){
		try {
			// strUrl is a server-relative path appended after the host and port, so "/img/p1.png"
			// becomes a full picture address on the catalog server.
			Uri uri = DownloadNetImgUtil.getImage("http://catalog.example:8080" + strUrl);
			Message message = handler.obtainMessage(SUCCESS);
			message.obj = uri;
			message.sendToTarget();
		} catch (Exception e) {
			e.printStackTrace();
			new NetworkException(handler);
		}
	}
	
	/**
	 * 根据型号ID"modelId"和产品ID"productId"号获取JSONObject对象
	 * @return 解析得到的单个产品对象
	 */
	private SingleProductObj getListItems() {
		String result = null;
		try {
			String language = Locale.getDefault().getLanguage();
			// English devices query the jsonen path, while Chinese and all other languages query
			// the json path, both with the same modelId and productId.
			if ("zh".equals(language)) {
				//中文显示
				result = DownloadNetImgUtil.getNetJsonContent("http://catalog.example:8080/json/jsonProductView.shtml?modelId=" + modelId + "&productId=" + productId);
			} else if ("en".equals(language)) {
				//英文显示 
				result = DownloadNetImgUtil.getNetJsonContent("http://catalog.example:8080/jsonen/jsonProductView.shtml?modelId=" + modelId + "&productId=" + productId);
			} else {
				result = DownloadNetImgUtil.getNetJsonContent("http://catalog.example:8080/json/jsonProductView.shtml?modelId=" + modelId + "&productId=" + productId);
			}

		} catch (ClientProtocolException e) {
			// A ClientProtocolException is only logged, while an IOException also goes to
			// NetworkException. Either way result stays null and the parse below still runs.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			new NetworkException(handler);
		}
		
		try {
			// A JSONException leaves singleProductObj as it was, which is null on first use, and
			// the worker then fails when it calls getProductPic.
			singleProductObj = JsonParserFactory.parseSingleProductList1(result);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return singleProductObj;
	}
	
}
