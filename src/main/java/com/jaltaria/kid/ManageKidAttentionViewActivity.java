/*
 * Shows a followed kid, looked up in the shared Cache by the "kid_id" extra, and lets the user
 * change their relationship to the kid or stop following it. onCreate checks the extra, then
 * initView binds the widgets, initData fills them from the cached Kid, and initEvent attaches
 * listeners; initData and initEvent both rely on the views found by initView. Picking a
 * relationship from the dialog changes tv_relationship, whose watcher sets isModify, and saveChild
 * requires that flag before posting. Saving and cancelling both post through background tasks
 * whose callbacks turn negative result codes into toasts and, on success, update or remove the kid
 * in Cache, set result 1 and finish.
 */
package com.jaltaria.kid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ej.tool.Cache;
import com.ej.tool.JSONTool;
import com.jaltaria.R;
import com.jaltaria.model.Kid;
import com.ej.tool.AsyncImageLoader;
import com.jaltaria.util.BasicUtilClass;
import com.jaltaria.util.FormFile;
import com.jaltaria.util.MyAsyncTaskSubmit;
import com.jaltaria.util.MyAsyncTaskSubmitWithFiles;
import com.jaltaria.util.RegexUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class ManageKidAttentionViewActivity extends Activity implements
		View.OnClickListener {
	private String TAG = "ManageKidAttentionViewActivity";
	private Activity mActivity;
	private RelativeLayout rl_relationship;
	private EditText et_name;
	private ImageView iv_pic;
	private TextView tv_birth,tv_relationship,tv_sex;
	private ImageView iv_sex;
	private Button btn_cancel;

	private Kid kid;
	private String ser_url = "";
	private String kid_id ;
	/**
	 * Starts false and becomes true on any change to tv_relationship once initEvent has attached
	 * the watcher; saveChild refuses to post while it is still false.
	 */
	private Boolean isModify = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		setContentView(R.layout.kid_managekid_attention_view_activity);
		ser_url = this.getString(R.string.server_url);
		Bundle b = new Bundle();
		b = getIntent().getExtras();
		// The extra must be present and non-empty; otherwise the activity shows a toast and leaves
		// before any view is bound.
		if ((null == b) || (!b.containsKey("kid_id") || ("".equals(b.getString("kid_id"))))) {
			BasicUtilClass.toast(mActivity,
					"获取数据失败");
			this.onBackPressed();
			return;
		}
		kid_id = b.getString("kid_id");
		initView();
		initData();
		// initEvent runs after initData, so the watcher is attached only after tv_relationship has
		// been filled from the cache; loading the stored value therefore does not count as a
		// modification.
		initEvent();
	}

	private void initView() {
		rl_relationship = (RelativeLayout) findViewById(R.id.rl_relationship);
		
		et_name = (EditText) findViewById(R.id.et_name);
		iv_pic = (ImageView) findViewById(R.id.iv_pic);
		tv_birth = (TextView) findViewById(R.id.tv_birth);
		tv_relationship = (TextView) findViewById(R.id.tv_relationship);
		tv_sex =(TextView)  findViewById(R.id.tv_sex);
		iv_sex = (ImageView) findViewById(R.id.iv_sex);
		
		btn_cancel = (Button) findViewById(R.id.btn_cancel);
	}

	private void initData() {
		Cache c = Cache.getInstance();
		kid = c.findKidFromKidList(kid_id);
		if(null == kid){
			BasicUtilClass.toast(mActivity, "获取孩子数据失败");
			this.onBackPressed();
			return;
		}
		
		// pic
		if (kid.getPic() != null && !"".equals(kid.getPic())) {
			// The stored pic is a path relative to the img_base_url resource, so the two strings
			// are joined to form the full address.
			String imageUrl = getString(R.string.img_base_url) + kid.getPic();
			Log.i(TAG,"imageUrl : " + imageUrl);
			AsyncImageLoader asyncImageLoader = new AsyncImageLoader();
			Drawable d = asyncImageLoader.loadDrawable(imageUrl,
					new AsyncImageLoader.ImageCallback() {
						@Override
						public void imageLoaded(Drawable drawable, String imageUrl) {
							if (drawable != null) {
								iv_pic.setImageDrawable(drawable);
							} 
						}
					});
			// A drawable returned at once is shown immediately; otherwise the callback above sets
			// the image, and a null drawable there leaves iv_pic unchanged.
			if (d != null) {
				iv_pic.setImageDrawable(d);
			} 
		}

		// name
		if (!RegexUtil.isNull(kid.getName()))
			et_name.setText(kid.getName());

		// birth
		if (!RegexUtil.isNull(kid.getBirth()))
			tv_birth.setText(kid.getBirth());
		
		// sex
		if (!RegexUtil.isNull(kid.getSex())) {
			if ("男".equals(kid.getSex())) {
				tv_sex.setText("男孩");
				iv_sex.setImageResource(R.drawable.icon_sex_man);
			} else {
				tv_sex.setText("女孩");
				iv_sex.setImageResource(R.drawable.icon_sex_woman);
			}
		}else{
			tv_sex.setText("女孩");
			iv_sex.setImageResource(R.drawable.icon_sex_woman);
		}

		// relationship
		if (!RegexUtil.isNull(kid.getRelationship()))
			tv_relationship.setText(kid.getRelationship());
		
	}

	private void initEvent() {
		rl_relationship.setOnClickListener(this);
		tv_relationship.addTextChangedListener(new myTextWatcher());
		btn_cancel.setOnClickListener(this);
	}
	/**
	 * Behaves exactly like the Back key.
	 */
	public void returnBack(View v){
		this.onBackPressed();
	}
	 public void saveChild(View v){
		 //-1:服务获取数据失败	-2:孩子不存在		 -3:用户不存在 -4:修改关系信息失败 
		 if(!isModify){
			 BasicUtilClass.toast(getApplicationContext(),
						"没有修改内容,不用保存");
			 return ;
		 }
			// The relationship is read from the label rather than from the kid, so the value sent
			// is whatever the dialog last set.
			String relationship = tv_relationship.getText().toString();
			RegexUtil regex = new RegexUtil();
			BasicUtilClass buc = new BasicUtilClass(getApplicationContext());
			if (regex.checkBlank(relationship)) {
				buc.toast("与孩子的关系不能为空");
				return ;
		    }
			
			Cache c = Cache.getInstance();

			String url = ser_url
					+ "kid/kid_modify_attention.php";

			Map<String, String> postParams = new HashMap<String, String>();
			postParams.put("userid", c.getUserId());
			postParams.put("kid_id", kid_id);
			postParams.put("relationship", relationship);
			
			Log.i(TAG,"userid : " + c.getUserId());
			Log.i(TAG,"kid_id : " + kid_id);
			Log.i(TAG,"relationship : " + relationship); 

			// Only text fields are submitted, so no files are attached to the request.
			FormFile[] formFiles = null ;

			MyAsyncTaskSubmitWithFiles task = new MyAsyncTaskSubmitWithFiles(this,
					url, postParams, formFiles);
			task.setM_Dialog_Title("保存中..");
			task.setM_Dialog_Message("正在为你保存，请稍后");
			task.setSuccess_tip("恭喜您，保存成功");
			task.setFailure_tip("对不起，保存失败，请稍后重试");
			task.setCallBack(new MyAsyncTaskSubmitWithFiles.MyAsyncTaskSubmitWithFilesCallback() {
				@Override
				public void onResult(String result) {
					// -1 失败
					if ("-1".equals(result)) {
						BasicUtilClass.toast(getApplicationContext(),
								"服务获取数据失败");
					} else if ("-2".equals(result)) {
						BasicUtilClass.toast(getApplicationContext(), "孩子不存在");
					}else if ("-3".equals(result)) {
						BasicUtilClass.toast(getApplicationContext(), "用户不存在");
					}
					else if ("-4".equals(result)) {
						BasicUtilClass.toast(getApplicationContext(), "修改关系信息失败");
					} else {
						// Any result other than the four error codes, including a non-numeric one,
						// counts as success and is parsed as JSON for the updated kid, which
						// replaces the cached entry; result code 1 lets the calling activity know
						// the data changed.
						BasicUtilClass.toast(getApplicationContext(),
								"恭喜您，保存孩子成功");
               	     Cache c = Cache.getInstance();
                       JSONObject jone = JSONTool.initJson(result
                     );
						Kid kid_ret = new Kid(jone);
						c.updateKidInListKid(kid_ret); 
						mActivity.setResult(1);
						mActivity.finish();
					}
				};
			});
			task.execute();
	 }
	
	private void cancel() {
		new AlertDialog.Builder(ManageKidAttentionViewActivity.this)
				.setTitle("确认取消关注该孩子吗？")
				.setIcon(android.R.drawable.ic_dialog_info)
				.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						// Declared final because the result callback below reads it to remove the
						// kid.
						final Cache c = Cache.getInstance();

						String url = ser_url
								+ "kid/kid_cancel.php";

						// The cancel request sends only the user and kid ids, with no relationship
						// field.
						List<NameValuePair> postParams  = new ArrayList<NameValuePair>();
						postParams.add(new BasicNameValuePair("userid", c.getUserId()));
						postParams.add(new BasicNameValuePair("kid_id", kid_id));
						

						MyAsyncTaskSubmit task = new MyAsyncTaskSubmit(mActivity,
								url, postParams);
						task.setM_Dialog_Title("提交中..");
						task.setM_Dialog_Message("正在为你提交，请稍后");
						task.setSuccess_tip("恭喜您，取消关注成功");
						task.setFailure_tip("对不起，取消关注失败，请稍后重试");
						task.setCallBack(new MyAsyncTaskSubmit.MyAsyncTaskSubmitCallback() {
							@Override
							public void onResult(String result) {
								// -1 失败
								if ("-1".equals(result)) {
									BasicUtilClass.toast(getApplicationContext(),
											"服务获取数据失败");
								} else if ("-2".equals(result)) {
									BasicUtilClass.toast(getApplicationContext(), "孩子不存在");
								}else if ("-3".equals(result)) {
									BasicUtilClass.toast(getApplicationContext(), "用户不存在");
								}
								else if ("-4".equals(result)) {
									BasicUtilClass.toast(getApplicationContext(), "取消关注失败");
								} else if ("0".equals(result)) {
									BasicUtilClass.toast(getApplicationContext(),
											"修改成功");
									// The kid is removed from the cached list before finishing, so
									// screens reading Cache no longer see it.
									c.deleteKidInListKid(kid_id); 
									
									
									mActivity.setResult(1);
									mActivity.finish();
								}
							};
						});
						task.execute();

					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show(); 
	}

	
	@Override
	public void onClick(View v) {
		// Only the cancel button and the relationship row are routed here; clicks on any other
		// view fall through to the empty default.
		switch (v.getId()) {
		case R.id.btn_cancel: 
			cancel();		
			break;
		case R.id.rl_relationship:
			showRelationshipDialog();
			break;
		default:
			break;
		}
	}
	
    private void showRelationshipDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("与孩子的关系");
		builder.setItems(R.array.kid_relationship,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The chosen index is looked up in the same kid_relationship array the
						// dialog lists, so the label shows exactly the picked item.
						String relationship = getResources().getStringArray(
								R.array.kid_relationship)[which];
						// Setting the label is what triggers myTextWatcher and marks the screen as
						// modified.
						tv_relationship.setText(relationship);
					}
				});
		builder.create().show();

	}
    
    

    /**
     * Only onTextChanged does anything: it sets isModify, which saveChild checks; the other two
     * callbacks are empty.
     */
    private class myTextWatcher implements TextWatcher{
		@Override
		public void afterTextChanged(Editable s) {
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			isModify = true;
		}
    }
}
