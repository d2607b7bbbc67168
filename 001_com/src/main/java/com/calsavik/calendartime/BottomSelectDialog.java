package com.calsavik.calendartime;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.pedaily.yc.ycdialoglib.R;

import java.util.List;

/**
 * Des  : 底部item选择Dialog
 */
public class BottomSelectDialog extends Dialog {

	/**activity主体*/
	public Activity activity;
	/**item点击回调*/
	public OnItemSelectListener itemListener;
	/**取消点击回调*/
	public ButtonClickListener cancelListener;

	/**内容选项*/
	public List<String> items;
	public String title;

	/**选中item字体颜色*/
	public int selectedColor;
	/**未选中item字体颜色*/
	public int normalColor;
	/**是否主动设置了颜色*/
	public boolean colorsInitialized = false;
	
	/**
	 * Closes when touched outside.
	 */
	public BottomSelectDialog(Activity activity,int theme,OnItemSelectListener itemListener,List<String> items) {
		super(activity, theme);
		this.activity = activity;
		this.itemListener = itemListener;
		this.items = items;
		this.setCanceledOnTouchOutside(true);
	}

	/**
	 * With a cancel listener but no title, touches outside are ignored and the cancel button
	 * closes the dialog.
	 */
	public BottomSelectDialog(Activity activity, int theme,OnItemSelectListener itemListener,ButtonClickListener cancelListener,List<String> items) {
		super(activity, theme);
		this.activity = activity;
		this.itemListener = itemListener;
		this.cancelListener = cancelListener;
		this.items = items;
		this.setCanceledOnTouchOutside(false);
	}

	public BottomSelectDialog(Activity activity, int theme,OnItemSelectListener itemListener,List<String> items,String title) {
		super(activity, theme);
		this.activity = activity;
		this.itemListener = itemListener;
		this.items = items;
		this.title = title;
		this.setCanceledOnTouchOutside(true);
	}

	/**
	 * This variant closes on an outside touch, and cancelListener is not called then.
	 */
	public BottomSelectDialog(Activity activity, int theme,OnItemSelectListener itemListener,ButtonClickListener cancelListener,List<String> items,String title) {
		super(activity, theme);
		this.activity = activity;
		this.itemListener = itemListener;
		this.cancelListener = cancelListener;
		this.items = items;
		this.title = title;
		this.setCanceledOnTouchOutside(true);
	}

	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = getLayoutInflater();
		View dialogView = inflater.inflate(R.layout.view_dialog_select, null);
		// Full width, with height sized to the content.
		this.setContentView(dialogView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		initViews();
	}

	/**
	 * Des  : 初始化用于选择的列表
	 */
	public final void initViews() {
		// items must be non-null, because the adapter calls size() on it.
		ItemAdapter itemAdapter = new ItemAdapter(items);
		ListView itemList = (ListView) findViewById(R.id.dialog_list);
		Button btn_Cancel = (Button) findViewById(R.id.mBtn_Cancel);
		TextView tv_Title = (TextView) findViewById(R.id.mTv_Title);
		
		itemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The listener runs before dismissal, so the dialog is still showing when it is
				// called.
				itemListener.onItemClick(parent, view, position, id);
				dismiss();
			}
		});
		itemList.setAdapter(itemAdapter);

		btn_Cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is dismissed even when no cancel listener was set.
				if (cancelListener != null) {
					cancelListener.onButtonClick(v);
				}
				BottomSelectDialog.this.dismiss();
			}
		});

		// A null or empty title hides the title row.
		if (!TextUtils.isEmpty(title)){
			tv_Title.setVisibility(View.VISIBLE);
			tv_Title.setText(title);
		} else {
			tv_Title.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Des  : 设置item颜色，默认为灰色
	 */
	public void setColors(int selectedColor, int normalColor){
		// Rows already bound keep their old colors; only rows bound after this call use the new
		// pair.
		this.selectedColor = selectedColor;
		this.normalColor = normalColor;
		colorsInitialized = true;
	}
	
	@Override
	public void onStart() {
		super.onStart();

		Window win = this.getWindow();
		// Without a window, the animation and layout changes are skipped.
		if (win == null) {
			return;
		}
		win.setWindowAnimations(R.style.BottomDialogAnimationStyle);
		WindowManager.LayoutParams lParams = win.getAttributes();
		lParams.x = 0;
		lParams.y = activity.getWindowManager().getDefaultDisplay().getHeight();
		lParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		lParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// Applies the edited attributes so the animation, width and offset take effect.
		this.onWindowAttributesChanged(lParams);
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Des  : item Data
	 */
	public class ItemAdapter extends BaseAdapter {
		/**
		 * One shared holder field, reassigned on every getView; it only refers to the row bound
		 * last.
		 */
		public ViewHolder holder;
		public List<String> items;
		public LayoutInflater inflater;
		
		public ItemAdapter(List<String> itemList) {
			this.items = itemList;
			inflater = activity.getLayoutInflater();
		}
		
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Item ids are just positions, so an id changes when the list changes.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (null == convertView) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.view_dialog_item, null);
				holder.textView = (TextView) convertView.findViewById(R.id.dialog_item_bt);
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.textView.setText(items.get(position));
			// Without setColors, both colors become the same gray, so the first row looks like the
			// others.
			if (!colorsInitialized) {
				selectedColor = activity.getResources().getColor(R.color.grayText);
				normalColor = activity.getResources().getColor(R.color.grayText);
			}

			// 如果item只有一个
			if (1 == items.size()) {
				// A single row gets the selected color and the standalone background.
				holder.textView.setTextColor(selectedColor);
				// 独立行样式
				holder.textView.setBackgroundResource(R.drawable.shape_dialog_item_bg_only);
			}else if (position == 0) {
				// For example, with three items, row 0 gets selectedColor and the top background,
				// row 1 the center background, and row 2 the bottom background, both in
				// normalColor.
				holder.textView.setTextColor(selectedColor);
				// 顶行的选择样式
				holder.textView.setBackgroundResource(R.drawable.select_dialog_item_bg_top);
			} else if (position == items.size() - 1) {
				holder.textView.setTextColor(normalColor);
                // 底行的选择样式
                holder.textView.setBackgroundResource(R.drawable.select_dialog_item_bg_buttom);
            } else {
				holder.textView.setTextColor(normalColor);
                // 中间行的选择样式
				holder.textView.setBackgroundResource(R.drawable.select_dialog_item_bg_center);
			}
			return convertView;
		}
	}
	
	public static class ViewHolder{
		public TextView textView;
	}
	
	/**
	 * Des  : item选中事件
	 */
	public interface OnItemSelectListener {
		void onItemClick(AdapterView<?> parent, View view, int position, long id);
	}

	/**
	 * Des  : 取消Button点击事件
	 */
	public interface ButtonClickListener {
		void onButtonClick(View view);
	}
}
