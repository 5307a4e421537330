/*
 * Shows one photo from the shared upload directory full size and can delete it. The photo name
 * arrives as the "picName" extra. Deleting sets result 3, so the caller rebuilds its thumbnail
 * list.
 */
package com.jaltaria.dyna;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltaria.R;
import com.jaltaria.util.BasicUtilClass;
import com.jaltaria.util.FileCacheManage;

import java.io.File;

public class AddDynaPicViewActivity extends Activity {
	
	final Activity mActivity = this;
	File dynaUppicFile = null;
	private String picName = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dyna_add_pic_view_activity);
		
		Bundle bundle = new Bundle();
		bundle = this.getIntent().getExtras();
		// Without a non-empty picName there is nothing to load. The screen closes, and the return
		// stops initData from running.
		if(bundle == null || !bundle.containsKey("picName") || "".equals(bundle.getString("picName"))){
			BasicUtilClass.toast(mActivity, "获取数据失败");
			onBackPressed();
			return;
		}
		picName = bundle.getString("picName");
		
		initData();
		initEvent();
	}
	
	/**
	 * 初始化数据
	 */
	private void initData(){
		if(dynaUppicFile == null){
			dynaUppicFile = FileCacheManage.getInstance(getApplicationContext()).getImageDynaUppicFile();
		}

		ImageView img = (ImageView) findViewById(R.id.img_view);
		// Builds the path from the same directory AddDynaActivity saves into, joined with the
		// picked name.
		Bitmap bt = BitmapFactory.decodeFile(dynaUppicFile.getPath() + "/" + picName);
		img.setImageBitmap(bt);	
	}
	
	/**
	 * 初始化页面事件
	 */
	private void initEvent(){
		//处理返回
		TextView txt_reBack = (TextView) findViewById(R.id.txt_reback);
		txt_reBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mActivity.finish();
			}
		});
		
		ImageView del = (ImageView) findViewById(R.id.btn_del);
		del.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				File file = new File(dynaUppicFile.getPath() +"/"+ picName);
				file.delete();
				// Result 3 is the code AddDynaActivity checks in onActivityResult to reload its
				// thumbnails.
				mActivity.setResult(3);
				mActivity.finish();
			}
		});
		
	}
}
