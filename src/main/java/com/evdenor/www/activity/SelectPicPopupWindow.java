/*
 * Builds a bottom popup showing the text fields of one product. The constructor inflates the
 * alert_dialog layout, fills six text views from the SingleProductObj, and sets the window's
 * width, height, animation and translucent background. English devices get the En fields, while
 * Chinese and every other language get the Chinese ones. A touch on the popup content that no
 * child view takes dismisses the popup, and showing it is left to the caller.
 */
package com.evdenor.www.activity;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evdenor.www.entity.SingleProductObj;

import java.util.Locale;

public class SelectPicPopupWindow extends PopupWindow {

	private static final String TAG = "SelectPicPopupWindow";
	private View mMenuView;
	
	/**
	 * productObj must not be null, because the logging and every text setter below call it and
	 * would throw NullPointerException.
	 */
	public SelectPicPopupWindow(Activity context, OnClickListener itemsOnClick, SingleProductObj productObj) {
		super(context);
		Log.i(TAG, "我是SelectPicPopupWindow的productObj" + productObj);
		Log.i(TAG, "我是SelectPicPopupWindow的productObjxxxx" + productObj.getProductSize());
		@SuppressWarnings("static-access")
		WindowManager wm = (WindowManager)context.getSystemService(context.WINDOW_SERVICE);
		//获取屏幕的宽和高
		@SuppressWarnings("deprecation")
		int width = wm.getDefaultDisplay().getWidth();
		@SuppressWarnings("deprecation")
		int height = wm.getDefaultDisplay().getHeight();

		LayoutInflater inflater = (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated with no parent, so its size comes from the width and height set
		// on the window further down.
		mMenuView = inflater.inflate(R.layout.alert_dialog, null);
		
		TextView popuClassy = (TextView) mMenuView.findViewById(R.id.popuClassy);
		TextView popuType = (TextView) mMenuView.findViewById(R.id.popuType);
		TextView popuName = (TextView) mMenuView.findViewById(R.id.popuName);
		TextView popuSize = (TextView) mMenuView.findViewById(R.id.popuSize);
		TextView popuCharater = (TextView) mMenuView.findViewById(R.id.popuCharater);
		TextView popuAdapter = (TextView) mMenuView.findViewById(R.id.popuAdapter);
		
		//设置TextView可滚动
		popuCharater.setMovementMethod(ScrollingMovementMethod.getInstance());
		
		Log.i(TAG, "我是SelectPicPopupWindow的productObj.getProductStatus()" + productObj.getProductStatusCh());
		String language = Locale.getDefault().getLanguage();
		if ("zh".equals(language)) {
			//中文显示
			popuClassy.setText(productObj.getSortName()); //类别名称
			popuType.setText(productObj.getModelName()); //型号名称
			popuName.setText(productObj.getProductName()); //产品名称
			// popuSize shows the product status rather than a size: the Ch status field in Chinese
			// and the En one in English.
			popuSize.setText(productObj.getProductStatusCh()); //状态（是否成品）
			popuAdapter.setText(productObj.getProductAdapterModel()); //适配器型号
			popuCharater.setText(productObj.getProductTrait()); //特性
		} else if ("en".equals(language)) {
			//英文显示
			popuClassy.setText(productObj.getSortNameEn()); //类别名称
			popuType.setText(productObj.getModelNameEn()); //型号名称
			popuName.setText(productObj.getProductNameEn()); //产品名称
			popuSize.setText(productObj.getProductStatusEn()); //状态（是否成品）
			popuAdapter.setText(productObj.getProductAdapterModelEn()); //适配器型号
			popuCharater.setText(productObj.getProductTraitEn()); //特性
		} else {
			popuClassy.setText(productObj.getSortName()); //类别名称
			popuType.setText(productObj.getModelName()); //型号名称
			popuName.setText(productObj.getProductName()); //产品名称
			popuSize.setText(productObj.getProductStatusCh()); //状态（是否成品）
			popuAdapter.setText(productObj.getProductAdapterModel()); //适配器型号
			popuCharater.setText(productObj.getProductTrait()); //特性
		}

		//设置SelectPicPopupWindow的View
		this.setContentView(mMenuView);
		//设置SelectPicPopupWindow弹出窗口的宽度
		this.setWidth(LayoutParams.FILL_PARENT);
		//设置SelectPicPopupWindow弹出窗口的长度：取决于内容多少
		this.setHeight(LayoutParams.WRAP_CONTENT);
		//设置SelectPicPopupWindow弹出窗口动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		
		//实例化一个ColorDrawable颜色：具有透明度
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		//设置SelectPicPopupWindow弹出窗口的背景
		this.setBackgroundDrawable(dw);
		
		//为整个layout设置事件
		mMenuView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only touches that no child view consumes reach this listener, so scrolling the
				// trait text may not close the popup. Returning true marks the touch as handled.
				dismiss();
				return true;
			}
		});
		
	}
	
	
}
