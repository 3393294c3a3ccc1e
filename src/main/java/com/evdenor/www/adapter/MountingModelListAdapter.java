/*
 * Binds MountingModelListObj models to list rows that show a picture, a model name and a product
 * count. The constructor stores the caller's list and creates one ImageLoader shared by all rows.
 * getView reuses row views through a ListItemView holder held in the view's tag, then loads the
 * picture from a fixed server prefix plus getModelPic and sets the text. The name comes from the
 * device language, with the English name shortened to 16 characters. A private helper can load an
 * icon through AsyncImageTask instead of the ImageLoader.
 */
package com.evdenor.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdenor.www.activity.R;
import com.evdenor.www.entity.MountingModelListObj;
import com.evdenor.www.util.AsyncImageTask;
import com.evdenor.www.util.ImageLoader;

import java.util.List;
import java.util.Locale;

/**
 * 型号列表ListAdapter
 * */
public class MountingModelListAdapter extends BaseAdapter{
	
	private LayoutInflater listContainer;//视图容器
	private List<MountingModelListObj> listItems;//视图列表
	private ImageLoader imageLoader;													//各种加载远程图片
	private Context mContext;
	
	//视图组件
	public final class ListItemView{
		public TextView sortName;
		public TextView sortNameEn;
		public TextView productCount;
		public ImageView sortSmallPic;
		
	}
	//构造函数
	public MountingModelListAdapter(Context context,List<MountingModelListObj> listData){
			
		this.listContainer = LayoutInflater.from(context);
		this.listItems = listData;
		this.mContext = context;
		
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
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		
		ListItemView  listItemView = null;//视图列表
		// A null convertView leads to inflating mounting_list_model, the same layout as the
		// accessory group list, and caching its views in a new holder. Otherwise the holder comes
		// back from the tag.
		if (convertView == null) {  
			
			listItemView = new ListItemView();
	
			//获取list_item布局文件的视图
			convertView = listContainer.inflate(R.layout.mounting_list_model, null);
	
			listItemView.sortSmallPic=(ImageView)convertView.findViewById(R.id.mountingImage);
			listItemView.sortName = (TextView)convertView.findViewById(R.id.mountingName);
			listItemView.productCount = (TextView)convertView.findViewById(R.id.mountingCount);
			// Both sortName and sortNameEn are bound to the mountingName view, so every language
			// branch writes the name into one TextView.
			listItemView.sortNameEn = (TextView)convertView.findViewById(R.id.mountingName);
			//设置控件集到convertView
			convertView.setTag(listItemView);
	}else {
		listItemView = (ListItemView)convertView.getTag();
	}
		//设置文字和图片
		final String strImagePath = "http://images.example:8080"+ listItems.get(position).getModelPic();
		
		 //获象系统语言源码
        //中文：zh  ,英文：en
        String language = Locale.getDefault().getLanguage();
		// The language code is lowercase ISO. "en" shows the English model name, while "zh" and
		// any other language show getModelName.
		if("zh".equals(language)){
			imageLoader.DisplayImage(strImagePath, listItemView.sortSmallPic);
			listItemView.sortName.setText( listItems.get(position).getModelName());
			listItemView.productCount.setText( listItems.get(position).getProductCount());
		}else if("en".equals(language)){
			
			
			imageLoader.DisplayImage(strImagePath, listItemView.sortSmallPic);
			//定义变量来接收英文名称
			String  temp = listItems.get(position).getModelNameEn();
			// A 30-character English name becomes its first 16 characters. The else branch reads
			// the same name again, so a name of 16 or fewer characters is shown as it is. The name
			// must be non-null.
			if(temp.length() >16){
				//取前16位
				temp = temp.substring(0, 16);
			}else{
				temp = listItems.get(position).getModelNameEn();
			}
			
			listItemView.sortNameEn.setText(temp);
			listItemView.productCount.setText( listItems.get(position).getProductCount());
			
			
		}else{
			//默认
			imageLoader.DisplayImage(strImagePath, listItemView.sortSmallPic);
			listItemView.sortName.setText( listItems.get(position).getModelName());
			listItemView.productCount.setText( listItems.get(position).getProductCount());
		}
	
		
		return convertView;
	}


	/**
	 * Creates an AsyncImageTask for iv with mContext and runs it on iconPath. An exception raised
	 * while setting up or starting the task is caught and reported only by a printed line.
	 */
	private void asyncImageLoad(ImageView iv , String iconPath){
		try{
			AsyncImageTask imageTask = new AsyncImageTask(iv,mContext);
			imageTask.execute(iconPath);

		}catch(Exception e){
			System.out.println("有问题");
		}

	}
}
