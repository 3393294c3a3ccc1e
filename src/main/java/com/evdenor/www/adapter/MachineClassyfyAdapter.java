/*
 * Binds a list of MachineObj items to list rows that each show a remote picture and a name. The
 * constructor keeps the caller's list and creates one ImageLoader that every row shares. getView
 * reuses recycled row views through a ListItemView holder stored in the view's tag, loads the
 * picture from a fixed server prefix joined to the item's picture path, and chooses the name text
 * by the device language.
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
import com.evdenor.www.entity.MachineObj;
import com.evdenor.www.util.ImageLoader;

import java.util.List;
import java.util.Locale;

/**
 * 按车型，按年份分类
 * */
public class MachineClassyfyAdapter extends BaseAdapter{
	
	private LayoutInflater listContainer;//视图容器
	private List<MachineObj> listItems;//视图列表
	private ImageLoader imageLoader;													//各种加载远程图片
	private Context mContext;
	
	//视图组件
	public final class ListItemView{
		public TextView sortName;//分组名称
		public ImageView sortSmallPic;
		
	}
	//构造函数
	public MachineClassyfyAdapter(Context context,List<MachineObj> listData){
			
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
		// A null convertView means there is no row to reuse, so mounting_list_model1 is inflated
		// and its two child views are cached in a new holder. Otherwise the holder saved in the
		// tag avoids repeating the findViewById lookups.
		if (convertView == null) {  
			
			listItemView = new ListItemView();
	
			//获取list_item布局文件的视图
			convertView = listContainer.inflate(R.layout.mounting_list_model1, null);
	
			listItemView.sortSmallPic=(ImageView)convertView.findViewById(R.id.mountingImage);
			listItemView.sortName=(TextView)convertView.findViewById(R.id.mountingName);
			
			//设置控件集到convertView
			convertView.setTag(listItemView);
	}else {
		listItemView = (ListItemView)convertView.getTag();
	}
		//设置文字和图片
		final String strImagePath = "http://images.example:8080"+listItems.get(position).getMechanicsPic();
		// The prefix and the picture path are joined with no separator in between, so the path
		// supplies everything after the port.
		imageLoader.DisplayImage(strImagePath, listItemView.sortSmallPic);
		
		
		//  获象系统语言源码
		 //中文：zh  ,英文：en
	   String language = Locale.getDefault().getLanguage();
		// getLanguage returns the lowercase ISO code. English shows the English item code, and
		// Chinese and every other language show the Chinese item code.
		if("zh".equals(language)){
			listItemView.sortName.setText(listItems.get(position).getMechanicsItemcode());
		}else if("en".equals(language)){
			String temp = listItems.get(position).getMechanicsItemcodeEn();
			// A 20-character English code keeps characters 0 to 15, and one of 16 characters or
			// fewer is shown whole. The English code must be non-null.
			if(temp.length() >16){
				temp = temp.substring(0, 16);
			}
			listItemView.sortName.setText(temp);
		}else{
			listItemView.sortName.setText(listItems.get(position).getMechanicsItemcode());
		}
		return convertView;
	}


}
