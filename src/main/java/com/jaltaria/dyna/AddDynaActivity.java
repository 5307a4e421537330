/*
 * Lets the user write a diary entry for the current kid, with text, date, mood, time, visibility
 * and up to nine photos, and sends it to the server. Gallery or camera photos are scaled and saved
 * as JPEGs into a shared upload directory. LoadPicData rebuilds the thumbnail strip from that
 * directory whenever it changes, and keeps the strip's last child in place, so the child count is
 * one more than the number of photos shown. Saving posts the form on a worker thread, then uploads
 * and deletes each file in the directory, and reports back through a Handler on the main thread.
 */
package com.jaltaria.dyna;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ej.tool.BasicApacheHttpClinet;
import com.ej.tool.Cache;
import com.jaltaria.R;
import com.jaltaria.util.BasicUtilClass;
import com.jaltaria.util.FileCacheManage;
import com.jaltaria.util.RegexUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AddDynaActivity extends Activity implements OnClickListener{
	private String TAG = "AddDynaActivity";

	/**
	 * The same object as this, kept so anonymous listeners can reach the activity directly.
	 */
	private final Activity context = this;
	private LinearLayout ll_box_img;
	/**
	 * Target file for the camera, which writes its full image here; request code 2 decodes it back
	 * from this path.
	 */
	File tempFile = null;
	/**
	 * Directory of scaled photos waiting to upload; the thumbnail strip, the upload loop and
	 * AddDynaPicViewActivity all read it.
	 */
	File dynaUppicFile = null;
	private TextView txt_date,txt_ftime,txt_emot,txt_show;
	private EditText txt_des;
	private ProgressDialog dialog;
	/**
	 * Random id made once per screen and sent both as txt_no with the form and with each image
	 * upload.
	 */
	private String no;
	/*
	 * 页面初始化事件
	 * (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters: initData writes into txt_date, so initView must run first, and
		// LoadPicData needs both ll_box_img and dynaUppicFile.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dyna_add_activity);
		initView();
		initData();
		initEvent();
		LoadPicData();
	}

	private void initView(){
		dialog = new ProgressDialog(context);
		txt_emot = (TextView)context.findViewById(R.id.txt_emot);
		txt_ftime = (TextView)context.findViewById(R.id.txt_ftime);
		txt_date = (TextView)context.findViewById(R.id.txt_date);
		txt_show = (TextView)context.findViewById(R.id.txt_show);
		txt_des = (EditText)context.findViewById(R.id.txt_des);
		ll_box_img = (LinearLayout)context.findViewById(R.id.ll_box_img);
	}

	private void initData(){
		no = getRandom();
		Calendar c = Calendar.getInstance();

		//设置日期
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int date = c.get(Calendar.DATE);
		// Calendar.MONTH is zero-based, hence the +1, and no field is zero-padded, so month index
		// 2 and day 5 end in "-3-5".
		txt_date.setText(new StringBuilder().append(year).append("-").append((month + 1)).append("-").append((date)));

		//临时文件处理
		if(tempFile == null){
			// The temp name comes from getPhotoFileName, so it is fixed when the screen opens and
			// each camera shot reuses it.
			tempFile = new File(FileCacheManage.getInstance(getApplicationContext()).getTempFile(),getPhotoFileName());
		}

		if(dynaUppicFile == null){
			dynaUppicFile = FileCacheManage.getInstance(getApplicationContext()).getImageDynaUppicFile();
		}
	}
	private void initEvent(){
		//绑定触屏事件
		LinearLayout ll_emot = (LinearLayout)findViewById(R.id.ll_emot);
		ll_emot.setOnClickListener(this);

		LinearLayout ll_ftime = (LinearLayout)findViewById(R.id.ll_ftime);
		ll_ftime.setOnClickListener(this);

		RelativeLayout rl_date = (RelativeLayout)findViewById(R.id.rl_date);
		rl_date.setOnClickListener(this);

		RelativeLayout rl_show = (RelativeLayout)findViewById(R.id.rl_show);
		rl_show.setOnClickListener(this);
		Button btn_save = (Button)context.findViewById(R.id.btn_save);
		btn_save.setOnClickListener(this);
		Button btn_cancel = (Button)context.findViewById(R.id.btn_cancel);
		btn_cancel.setOnClickListener(this);
	}

	public void onClick(View v) {
		AlertDialog.Builder sb = new AlertDialog.Builder(context);
		switch (v.getId()) {
		case R.id.btn_cancel:
			context.finish();
			break;
		case R.id.btn_save:
			// Saving goes ahead if the description is not blank or the strip has more than its one
			// fixed child, that is, at least one photo.
			if(!RegexUtil.isNull(txt_des.getText().toString()) || ll_box_img.getChildCount() != 1)
			{
				uploadPic();
			}else{
				Toast.makeText(context, "什么都没有吗?请多少为孩子留下点什么!", 3000).show();
			}
			break;
		case R.id.ll_ftime:
			// One builder serves every picker branch; each branch sets its own title and items
			// before showing it.
			final String[] ftime_items = getResources().getStringArray(R.array.ftime_item);
			sb.setTitle("请选择");
			sb.setItems(ftime_items, new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int which) {
					txt_ftime.setText(ftime_items[which]);
				}
			});
			sb.show();

			break;
		case R.id.ll_emot://触发心情选项
			final String[] emot_items = getResources().getStringArray(R.array.emot_item);
			sb.setTitle("请选择");
			sb.setItems(emot_items, new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int which) {
					txt_emot.setText(emot_items[which]);
				}
			});
			sb.show();
			break;
		case R.id.rl_date://触发日期
			Calendar c = Calendar.getInstance();
			// The picker always opens on today's date, not on the date currently shown in
			// txt_date.
			DatePickerDialog dpd = new DatePickerDialog(
					this,
					new DatePickerDialog.OnDateSetListener(){
						public void onDateSet(DatePicker dp, int year, int mouth,int dayOfMonth) {
							txt_date.setText(new StringBuilder().append(year).append("-").append((mouth + 1)).append("-").append(dayOfMonth));
						}
					},c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
			dpd.show();
			break;
		case R.id.rl_show://触发权限
			final String[] show_items = getResources().getStringArray(R.array.show_item);
			sb.setTitle("请选择");
			sb.setItems(show_items, new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int which) {
					txt_show.setText(show_items[which]);
				}
			});
			sb.show();
			break;
		}
	}

	/**
	 * Shows a progress dialog, then does all network work on a new thread, so the UI thread is not
	 * blocked by the HTTP calls.
	 */
	public void uploadPic(){
		dialog.setMessage("请稍候...");
        dialog.show();
		// Created here on the main thread, so handleMessage runs there and may dismiss the dialog,
		// show toasts and finish the activity.
		final Handler hd = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// msg.obj is the result string; it is "-1" only when the form post returned null.
				String res = String.valueOf(String.valueOf(msg.obj));
				dialog.dismiss();
				if(res.equals("-1")){
					Toast.makeText(context, "网络异常", 20000).show();
				}else{
					// On success the toast shows the length of all server replies joined together,
					// and result 1 tells the caller an entry was added.
					Toast.makeText(context, "上传成功:" + res.length(), 3000).show();
					context.setResult(1);
					context.finish();
				}
			}
		};
		new Thread(new Runnable(){
			public void run() {
				BasicApacheHttpClinet hp = new BasicApacheHttpClinet();
				Cache c = Cache.getInstance();
				String kid_id =c.getCurKid().getId();
				String user_id =c.getUserId();
				ArrayList<NameValuePair> pp = new ArrayList<NameValuePair>();
				pp.add(new BasicNameValuePair("kid_id", kid_id));
				pp.add(new BasicNameValuePair("txt_no", no));
				pp.add(new BasicNameValuePair("txt_des", txt_des.getText().toString()));
				pp.add(new BasicNameValuePair("user_id", user_id));
				pp.add(new BasicNameValuePair("doDate", txt_date.getText().toString()));
				pp.add(new BasicNameValuePair("emot", txt_emot.getText().toString()));
				pp.add(new BasicNameValuePair("ftime", txt_ftime.getText().toString()));
				pp.add(new BasicNameValuePair("range", txt_show.getText().toString()));
				String res = hp.httpPost(getString(R.string.server_url) + "dyna/diary_add.php", pp);
				if (res == null) {// 网络不通
					res = "-1";
				}
				// Files go from last to first, and each is deleted right after its upload call
				// whatever the reply. Each reply is appended to res. The loop is skipped when the
				// form post failed, since res is then "-1".
				File[] fs = dynaUppicFile.listFiles();
				int i = fs.length - 1;
				for(; i >= 0 && !"-1".equals(res); i--)
				{
					res += hp.uploadFile(getString(R.string.server_url) + "dyna/diary_img.php", fs[i],"pic",no);
					fs[i].delete();
				}
	  	        Message msg = new Message();
	  		    msg.obj = res;
	  		    hd.sendMessage(msg);
			}
		}).start();
	}

	/**
	 * Takes a View so it can serve as a click handler. Ten children means nine photos plus the
	 * fixed child, hence the "at most 9" message. Request code 1 is the gallery and 2 is the
	 * camera.
	 */
	public void showBox(View input) {
		if(ll_box_img.getChildCount() >= 10){
			BasicUtilClass.toast(context, "最多添加9张图片");
		}else{
			final CharSequence[] items = { "相册", "拍照" };
			AlertDialog.Builder ad = new AlertDialog.Builder(context);
			ad.setItems(items, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					if (which == 0) {
						Intent intent = new Intent();
						intent.setType("image/*");
						intent.setAction(Intent.ACTION_GET_CONTENT);
						startActivityForResult(intent, 1);
					}
					if (which == 1) {
						// 拍照
						Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						// With EXTRA_OUTPUT the camera writes its image to tempFile instead of
						// returning it in the Intent, which is why case 2 decodes the file.
						intent.putExtra(MediaStore.EXTRA_OUTPUT,
								Uri.fromFile(tempFile));
						startActivityForResult(intent, 2);
					}
				}
			});
			ad.show();
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.i("result",String.valueOf(resultCode));
		// Result code 3 is what AddDynaPicViewActivity returns after deleting a photo. It is
		// checked before RESULT_OK and for any request code, and only reloads the strip.
		if(resultCode == 3)
		{
			Log.i("ss:","lail");
			LoadPicData();
		}else if (resultCode == RESULT_OK) {  //获取图片
			// Each saved photo gets a fresh random name, so repeated picks add files instead of
			// overwriting one.
			String fileName = getRandom();
			String bigPic = fileName + ".jpg";

			switch (requestCode) {
			case 1://相册
				Uri uri = data.getData();
				ContentResolver cr = this.getContentResolver();
				try {
					InputStream in = cr.openInputStream(uri);
					Bitmap temppic;
					try {
						temppic = BitmapFactory.decodeStream(in);
					} finally {
						try {
							in.close();
						} catch (IOException e) {
							Log.e(TAG, e.getMessage(), e);
						}
					}
					// Gallery images are scaled toward 800 pixels and camera images toward 500
					// before saving.
					Bitmap bitmap = resizeImage(temppic, 800, 800);
					saveBitmap(bitmap, bigPic);
				} catch (FileNotFoundException e) {
					Log.e(TAG, e.getMessage(), e);
					Toast.makeText(context,e.getMessage(),2000).show();
				}
				break;
			case 2://拍照
				Bitmap temppic = BitmapFactory.decodeFile(tempFile.getPath());
				Bitmap bitmap = resizeImage(temppic, 500, 500);
				saveBitmap(bitmap, bigPic);
				break;
			default:
				break;
			}
			LoadPicData();
		}
	}

	//显示图片
	public void LoadPicData(){
		// Clears every thumbnail but keeps the last child; with only that child present this
		// removes zero views.
		ll_box_img.removeViews(0, ll_box_img.getChildCount()-1);
		File[] files = dynaUppicFile.listFiles();
		// Walking backwards and inserting each item at index 0 keeps listFiles order ahead of the
		// fixed child: for files [a, b], b goes in first, then a in front of it, giving a, b,
		// fixed.
		int i = files.length - 1;
		while(i >= 0){
			View item = View.inflate(context, R.layout.dyna_add_upimg_item, null);
			ImageView img = (ImageView) item.findViewById(R.id.img_s);
			Bitmap bt = BitmapFactory.decodeFile(dynaUppicFile.getPath() + "/"+files[i].getName());
			// The full image is decoded, then ThumbnailUtils crops and scales it to a 100 by 100
			// thumbnail.
			img.setImageBitmap(ThumbnailUtils.extractThumbnail(bt, 100, 100));
			// Copied into a final local so the click listener can pass this name to the preview,
			// opened with request code 3.
			final String fn = files[i].getName();
			ll_box_img.addView(item,0);
			Log.i("img", files[i].getName());
			item.setOnClickListener(new OnClickListener(){
				public void onClick(View arg0) {
					Intent it = new Intent();
					it.putExtra("picName", fn);
					it.setClass(context, AddDynaPicViewActivity.class);
					context.startActivityForResult(it, 3);
				}
			});
			i--;
		}
	}

	//保存图片
	public void saveBitmap(Bitmap bm, String fileName){
		// Any existing file of that name is replaced and the bitmap is written as JPEG at quality
		// 80. Failures are only printed, so no file appears and the next LoadPicData shows nothing
		// for it.
		File f = new File(dynaUppicFile, fileName);
		if (f.exists()) {
			f.delete();
		}
		try {
			FileOutputStream out = new FileOutputStream(f);
			bm.compress(Bitmap.CompressFormat.JPEG, 80, out);
			out.flush();
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	//图片缩放
	private Bitmap resizeImage(Bitmap bm, int newWidth, int newHeight) {
		// 获得图片的宽高
		int width = bm.getWidth();
		int height = bm.getHeight();
		// 计算缩放比例
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		// 取得想要缩放的matrix参数
		Bitmap newbm = null;
		// Scales uniformly so the shorter side meets its target. For 1600x1200 toward 800, the
		// height scale 800/1200 gives about 1067x800, and 1200x1600 gives about 800x1067. Smaller
		// images are scaled up the same way.
		if (width > height) {
			Matrix matrix = new Matrix();
			matrix.postScale(scaleHeight, scaleHeight);
			newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
		} else {
			Matrix matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleWidth);
			newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
		}
		return newbm;
	}

	// 随机数
	public String getRandom() {
		// Builds an id from the current time, with the seconds field zero-padded to four digits by
		// "ssss", giving 14 characters. Six random digits from 0 to 9 follow, for 20 characters in
		// all.
		SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmmssss");
		String temp = sdf.format(new java.util.Date());// 当前时间
		for (int i = 0; i < 6; i++) {
			int r = (int) (Math.random() * 10);
			temp += r;
		}
		return temp;
	}

	/**
	 * 临时文件名
	 * @return
	 */
	private String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		// The quoted IMG and the underscores are literal text, so the name is IMG_, then eight
		// date digits, an underscore and six time digits, plus ".png".
		SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
		return dateFormat.format(date) + ".png";
	}
}
