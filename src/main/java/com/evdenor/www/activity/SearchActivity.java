/*
 * Lets the user type a product code, fetches the matching product categories from the catalog
 * server on a worker thread and shows them in a list, and tapping a row opens MountingClassyDetail
 * for that category. The worker stores the parsed list in mountingList and productList, which are
 * the same list object because getListItems returns the field. It then posts a message to handler,
 * which runs on the main thread and swaps the loading view for the list. The row click handler
 * reads mountingList, so it relies on an earlier search having filled it.
 */
package com.evdenor.www.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.evdenor.www.adapter.MountingClassyfyAdapter;
import com.evdenor.www.constants.UrlConstants;
import com.evdenor.www.entity.MountingObj;
import com.evdenor.www.parser.JsonParserFactory;
import com.evdenor.www.util.CompareUtil;
import com.evdenor.www.util.DownloadNetImgUtil;
import com.evdenor.www.util.NetworkException;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

/**
 * 搜索按码查产品界面
 *
 */
public class SearchActivity extends Activity {
	
	private Button searchSure, searchDelBtn;
	private EditText searchEdtContent; 
	private ListView searchProductList;
	
	private LinearLayout searchLoadmore;
	private static final int SUCCESS = 1;
	private MountingClassyfyAdapter mountingClassy;
	private List<MountingObj> productList;
	
	/**
	 * Set by getListItems on the worker thread and read by the row click handler. After a
	 * successful search it is the same list the adapter shows, so a tapped position indexes the
	 * matching row.
	 */
	private List<MountingObj> mountingList = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_activity);
		
		searchSure = (Button) findViewById(R.id.searchSure);
		searchDelBtn = (Button) findViewById(R.id.searchDelBtn);
		searchEdtContent = (EditText) findViewById(R.id.searchEdtContent);
		searchProductList = (ListView) findViewById(R.id.searchProductList);
		
		//下拉动图
		searchLoadmore = (LinearLayout) findViewById(R.id.searchLoadmore);
		
		Resources res = getResources();
		Drawable dra = res.getDrawable(R.drawable.list_divide);
        searchProductList.setDivider(dra);
		
		searchEdtContent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!"".equals(searchEdtContent)) {
					searchEdtContent.selectAll();
				}
				
			}
		});
		
		//实现删除按钮功能：
		searchDelBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				searchEdtContent.setText("");
			}
		});
		
		//实现确定按钮功能：
		searchSure.setOnClickListener(new OnClickListener() {
			@SuppressWarnings("unused")
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(SearchActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				
				final String searchContent = searchEdtContent.getText().toString();
				
				if (searchLoadmore.getVisibility() == View.GONE) {
					searchLoadmore.setVisibility(View.VISIBLE);
					
					if (searchProductList.getVisibility() == View.VISIBLE) {
						searchProductList.setVisibility(View.INVISIBLE);
					}
				}
				
				// Blank or whitespace-only input such as "   " skips the network and takes the
				// else branch, which clears any earlier results and shows the no-data tip.
				if (!searchContent.trim().equals("")) {
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
								// The result is posted as msg.obj, but the SUCCESS case reads the
								// productList field set here.
								productList = getListItems(searchContent);
								handler.sendMessage(handler.obtainMessage(
										productList == null ? UrlConstants.NETEXCEPTION : SUCCESS, productList));
							} catch (Exception e) {
								// A failed download leaves nothing to parse, so it ends here too.
								e.printStackTrace();
								new NetworkException(handler);
							}
						}
					}).start();
				} else {
					// The adapter exists only after a first successful search, so before that
					// there is nothing to clear. The loading view gives way to the list again.
					if (mountingClassy != null) {
						productList.clear(); //清除listView集合中的所有元素
						mountingClassy.notifyDataSetChanged();
					}
					searchLoadmore.setVisibility(View.GONE);
					searchProductList.setVisibility(View.VISIBLE);
					Toast.makeText(SearchActivity.this, getString(R.string.search_nodata_tip), Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		//子列表点击跳转-“产品下规格”
		searchProductList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String productCount = mountingList.get(position).getProductCount();
				// A count of "0类" marks a category with nothing under it, so the tap only sends
				// NOCHILDDATA for a toast instead of opening the detail screen.
				if ("0类".equals(productCount)) {
					Message message = handler.obtainMessage(UrlConstants.NOCHILDDATA);
					message.sendToTarget();
				} else {
					String sortId = mountingList.get(position).getSortId();
					//选中的类别名称
					String sortName;
					//子列表顶部的类别名称
					String productItemCode;
					
					// English devices use the En fields, while Chinese and every other language
					// use the Chinese ones.
					String language = Locale.getDefault().getLanguage();
					if ("zh".equals(language)) {
						//中文显示
						sortName = mountingList.get(position).getSortName();
						productItemCode = mountingList.get(position).getProductItemCode();
					} else if ("en".equals(language)) {
						//英文显示
						sortName = mountingList.get(position).getSortNameEn();
						// English names are cut to five characters, so "Brackets" becomes "Brack"
						// and shorter names pass unchanged.
						if (sortName.length() > 5) {
							sortName = sortName.substring(0, 5); 
						}
						productItemCode = mountingList.get(position).getProductItemCodeEn();
					} else {
						sortName = mountingList.get(position).getSortName();
						productItemCode = mountingList.get(position).getProductItemCode();
					}
					
					Intent intent = new Intent();
					intent.putExtra("sortId", sortId);
					intent.putExtra("sortName", sortName);
					intent.putExtra("productItemCode", productItemCode);
					intent.putExtra("searchProcess", true);
					intent.putExtra("mountingClassify", "Search");
					intent.setClass(SearchActivity.this, MountingClassyDetail.class);
					startActivity(intent);
				}
			}
		});
	}
	
	/**
	 * 异步加载搜索到的数据
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Created as a field on the main thread, so worker messages are handled where views
			// may be touched. SUCCESS comes from the worker, NOCHILDDATA from an empty result or a
			// tapped empty category, and NETEXCEPTION from a failure.
			switch (msg.what) {
			case SUCCESS:
				// A new adapter is built on each success. An empty list also arrives here, so the
				// list is shown empty after the no-data toast.
				mountingClassy = new MountingClassyfyAdapter(SearchActivity.this, productList);
				searchProductList.setAdapter(mountingClassy);
				
				if (searchLoadmore.getVisibility() == View.VISIBLE) {
					searchLoadmore.setVisibility(View.GONE);
					searchProductList.setVisibility(View.VISIBLE);
				}
				break;
			case UrlConstants.NOCHILDDATA:
				Toast.makeText(SearchActivity.this, getString(R.string.nodata_tip), Toast.LENGTH_SHORT).show();
				break;
			case UrlConstants.NETEXCEPTION:
				// The toast appears only while the loading view is up, so a repeat failure message
				// after it is hidden shows no second toast.
				if (searchLoadmore.getVisibility() == View.VISIBLE) {
					searchLoadmore.setVisibility(View.GONE);
					Toast.makeText(SearchActivity.this, getString(R.string.mounting_network_fail), Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}
	};
	
	/**
	 * 根据搜索的产品码从服务器端获取数据解析成JSON格式数据
	 * @param stringContent 搜索的产品码
	 * @return 将数据封装到集合List中
	 */
	private List<MountingObj> getListItems(String stringContent) {
		String result1 = null;
		try {			
			// Encodes the code for the query string, so "A 1" becomes "A+1" and non-ASCII
			// characters become %XX UTF-8 bytes.
			String query = URLEncoder.encode(stringContent, "UTF-8");
			String language = Locale.getDefault().getLanguage();
			if ("zh".equals(language)) {
				//中文显示
				result1 = DownloadNetImgUtil.getNetJsonContent("http://catalog.example:8080/json/jsonSeacherProductSort.shtml?itemCode=" + query);
			} else if ("en".equals(language)) {
				//英文显示
				result1 = DownloadNetImgUtil.getNetJsonContent("http://catalog.example:8080/jsonen/jsonSeacherProductSort.shtml?itemCodeEn=" + query);
			} else {
				result1 = DownloadNetImgUtil.getNetJsonContent("http://catalog.example:8080/json/jsonSeacherProductSort.shtml?itemCode=" + query);
			}
			
		} catch (ClientProtocolException e) {
			// A download failure is only logged here, so result1 stays null and is still passed to
			// the parser.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		try {
			//把服务器端的JSON格式数据解析成对应的实体类对象
			mountingList = JsonParserFactory.parseSearchProductList(result1);
			// If the parser returns null, the sort throws and the exception reaches the catch in
			// the worker thread.
			CompareUtil compareUtil = new CompareUtil();
			// 对搜索到的数据进行排序
			Collections.sort(mountingList, compareUtil);
			
			// An empty result posts NOCHILDDATA but still returns the empty list, so the caller
			// then posts SUCCESS too.
			if (mountingList.size() == 0) {
				Message message = handler.obtainMessage(UrlConstants.NOCHILDDATA);
				message.sendToTarget();
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return mountingList;
	}
}
