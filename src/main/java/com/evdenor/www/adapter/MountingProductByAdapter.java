package com.evdenor.www.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdenor.www.activity.R;
import com.evdenor.www.entity.MountingProductObj;
import com.evdenor.www.util.AsyncImageTask;
import com.evdenor.www.util.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * 多车型ListAdapter
 * */
public class MountingProductByAdapter extends BaseAdapter{
	
	private LayoutInflater listContainer;//视图容器
	private List<MountingProductObj> listItems;//视图列表
	private Handler handler;
	private ImageLoader imageLoader;													//各种加载远程图片
	private Context mContext;
	private AsyncImageTask asyncImageTask;
	
	//已选中的CheckBox，同时只能选择两个产品
	public LinkedHashMap<Integer, CompoundButton> state = new LinkedHashMap<Integer, CompoundButton>(); 
	ArrayList<HashMap<Integer,Boolean>>  arrayList = new ArrayList<HashMap<Integer, Boolean>>();
	ArrayList<CompoundButton > arrayList1= new ArrayList<CompoundButton >();
	//视图组件
	public final class ListItemView{
		public ImageView productPic;
		public TextView productType;
		public CheckBox productChk;//商品合作响应的checkbox控件
		
	}
	//构造函数
	public MountingProductByAdapter(Context context,List<MountingProductObj> listData , Handler handler){
			
		this.listContainer = LayoutInflater.from(context);
		this.listItems = listData;
		this.mContext = context;
		this.handler = handler;
		
		 imageLoader = new ImageLoader(context);
	
	}

	@Override
	public int getCount() {
		return listItems.size();
	}

	@Override
	public Object getItem(int position) {
		return listItems.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		
		ListItemView  listItemView = null;//视图列表
		if (convertView == null) {  
			
			listItemView = new ListItemView();
	
			//获取list_item布局文件的视图
			convertView = listContainer.inflate(R.layout.product_list_model, null);
			
			//获得控件对象
			listItemView.productPic=(ImageView)convertView.findViewById(R.id.productImage);
			listItemView.productType=(TextView)convertView.findViewById(R.id.productType);
			listItemView.productChk=(CheckBox)convertView.findViewById(R.id.productChk);
			
			//设置控件集到convertView
			convertView.setTag(listItemView);
	}else {
		listItemView = (ListItemView)convertView.getTag();
	}
		
		// 多选事件
		
		
		listItemView.productChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			// Checking stores the position with its button in state, which keeps insertion order,
			// so the first key is the oldest selection. When a third box is checked the oldest is
			// unchecked, leaving at most two.
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					state.put(position,buttonView);
					System.out.println("productChkposition="+position);
				}else{
					state.remove(position);
				}
				
				if (state.size() > 2) {
					System.out.println("state.size");
					// Only the first key from the iteration is kept, the oldest still held.
					int i = 0;
					Integer tempKey = null;
					Iterator<Integer> iterator = state.keySet().iterator();
					// 循环遍历state找出第一个值
				    while (iterator.hasNext()) {
						Integer key = iterator.next();
						if (i == 0) {
							tempKey = key;
						}
						i++;
					}
				    System.out.println("tempKey="+tempKey);
					// 取消并移除最早选中的CheckBox. A button that the list has since recycled for
					// another row (its tag says which) is left alone: that row's own check stays.
					if (tempKey.equals(state.get(tempKey).getTag())) {
						state.get(tempKey).setChecked(false);
					}
					// The setChecked(false) above re-enters this listener for that button; this
					// remove makes sure tempKey leaves state even when the button was left alone.
					state.remove(tempKey);
					
				}
				
				
			}
		});
		//设置文字和图片
		final String strImagePath = "http://images.example:8080"+listItems.get(position).getProductPic();
		
		imageLoader.DisplayImage(strImagePath, listItemView.productPic);
		System.out.println("VVVVVVVVVVVVVVV"+listItems.get(position).getItemCode());
		//  获象系统语言源码
		 //中文：zh  ,英文：en
	   String language = Locale.getDefault().getLanguage();
		// Every language other than "en" shows the Chinese item code.
		if("zh".equals(language)){
			listItemView.productType.setText(listItems.get(position).getItemCode());
		}else if("en".equals(language)){
			String temp = listItems.get(position).getItemCodeEn();
			// getItemCodeEn must not be null; codes over 16 characters keep only the first 16.
			if(temp.length() >16){
				temp = temp.substring(0, 16);
			}
			listItemView.productType.setText(temp);
		}else{
			listItemView.productType.setText(listItems.get(position).getItemCode());
		}
		
		
		// Restores this row's check from state, since a recycled view may still show another row's
		// mark. The listener was rebound above, so a change here updates state for this position,
		// not the previous one. The box's tag names the row it now shows.
		listItemView.productChk.setTag(position);
		listItemView.productChk.setChecked(state.get(position)!= null);//根据HashMap中保存的此条目的状态设置改CheckBox的选中情况
		
		return convertView;
	}
	
	
	private void asyncImageLoad(ImageView iv , String iconPath){
		try{
			asyncImageTask = new AsyncImageTask(iv,mContext);
			asyncImageTask.execute(iconPath);

		}catch(Exception e){
			System.out.println("有问题");
		}

	}
	
}
