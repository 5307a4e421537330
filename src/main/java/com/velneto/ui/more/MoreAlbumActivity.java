/*
 * Shows a paged album list for either the signed-in user or a friend passed in the intent, loading
 * pages through a presenter that reports back through the onLoadComplete callbacks. The bundle is
 * read before the adapter is built, so the adapter gets either the cached list for the user's own
 * album or a fresh one. Pull-to-refresh resets to page one and load-more advances the page
 * counter; the callback then either fills the adapter or rolls the counter back on error. For the
 * user's own album, the list and page are written to the cache on destroy and read back on the
 * next launch.
 */
package com.velneto.ui.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.common.lib.utils.CacheUtils;
import com.common.lib.widget.material.MaterialDialogUtils;
import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;
import com.velneto.common.JaltariaApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.common.CacheInfoModel;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.grow.GrowListModel;
import com.velneto.model.message.FriendDetailModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.more.MoreAlbumPresenter;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class MoreAlbumActivity extends AppCompatActivity implements XListView.IXListViewListener, ILoadPVListener{
	@InjectView(R.id.id_title)
	TextView mTitle;
	@InjectView(R.id.id_rightImage)
	ImageView mRightImage;
	@InjectView(R.id.id_rightText)
	TextView mRightText;
	@InjectView(R.id.id_nodata_tv)
	TextView mNodataTv;
	@InjectView(R.id.id_xListView)
	XListView mXListView;
	@InjectView(R.id.id_rightLay)
	LinearLayout mRightLay;

	private MoreAlbumPresenter mPresenter;
	private MoreAlbumAdapter mAdapter;
	private Context mContext;
	private Handler mHandler;
	/**
	 * Replaced in processBundle by the cached list for the user's own album, so the adapter must
	 * not be created before that call.
	 */
	private List<GrowListModel.DataEntity> mDataList = new ArrayList<GrowListModel.DataEntity>();
	private UserInfoModel user;
	private FriendDetailModel friendDetailModel;
	private MaterialDialog waitDialog;
	/**
	 * Album owner id sent with every request: the signed-in user's id, or the friend's id when a
	 * friend model is passed.
	 */
	private String id = "";
	/**
	 * Page counter starting at 1; load-more raises it before the request and a failed later page
	 * lowers it again.
	 */
	private int curPage = 1;
	private CacheInfoModel mCacheInfoModel;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_album_activity_layout);
		ButterKnife.inject(this);
		mContext = this;
		//获取个人信息
		user = LebaoDataBase.getInstance(JaltariaApplication.getInstance()).loadUserInfo();
		mPresenter = new MoreAlbumPresenter(this);
		init();
	}
	private void init(){
		processBundle();
		mRightLay.setVisibility(View.INVISIBLE);
		mTitle.setText("宝贝相册");
		mNodataTv.setVisibility(View.GONE);
		mAdapter = new MoreAlbumAdapter(MoreAlbumActivity.this,mDataList,friendDetailModel);
		mXListView.setAdapter(mAdapter);
		mXListView.setPullLoadEnable(false); //不显示加载更多
		mXListView.setXListViewListener(this);
		mXListView.setDivider(null);
		// The wait dialog is shown only for a friend's album; the user's own album can show its
		// cached list at once instead.
		if (friendDetailModel!=null){
			if (waitDialog == null)
				waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
			waitDialog.show();
		}
		mPresenter.getAlbum(mContext, user.getData().getToken(), String.valueOf(curPage),id);
	}
	private void processBundle(){
		friendDetailModel = (FriendDetailModel) getIntent().getSerializableExtra("friendDetailModel");
		if (friendDetailModel == null){
			id = user.getData().getId();
            // A missing cache gives null, which is replaced by an empty list just below so the
            // adapter always receives a list.
            mDataList = (List<GrowListModel.DataEntity>) CacheUtils.getInstance().loadCache(StaticDataUtils.MOREALBUM);
            mCacheInfoModel = (CacheInfoModel) CacheUtils.getInstance().loadCache(StaticDataUtils.CACHEINFO);
            if(mDataList==null){
                mDataList = new ArrayList<GrowListModel.DataEntity>();
            }
		}else {
			id = friendDetailModel.getData().getId();
		}
	}
	/**
	 * Uses whatever curPage currently holds, so callers set or change the page before calling.
	 */
	private void getDataList(){
		mPresenter.getAlbum(mContext, user.getData().getToken(), String.valueOf(curPage),id);
	}
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The post detail (request 113) reports a deleted post or comment with RESULT_OK.
		if (requestCode == 113 && resultCode == RESULT_OK) {
			onRefresh();
		}
	}

	@OnClick({R.id.id_leftLay, R.id.id_rightLay})
    public void onClick(View v){
		if(v.getId() == R.id.id_leftLay){
			finish();
		}
	}
	/**
	 * 下拉空间停止加载，进度条消失
	 */
	private void onLoad() {
		mXListView.stopRefresh();
		mXListView.stopLoadMore();
	}
	/**
	 * 加载更多
	 */
	@Override
	public void onLoadMore() {
		curPage++;
		getDataList();
	}
	/**
	 * 刷新
	 */
	String data = "";
	@Override
	public void onRefresh() {
		curPage = 1;
		getDataList();
			// Trace: the first refresh shows today's date and stores it; a second refresh on the
			// same day shows the fixed label instead; if the stored date is from an earlier day,
			// neither branch applies and that old date is shown, and today's date is then stored.
			if (data.equals("")) {
				data = TimeUtils.getTodayDate();
			}else if (data.equals(TimeUtils.getTodayDate())){
				data = "刚刚";
			}
		mXListView.setRefreshTime(data);
		data = TimeUtils.getTodayDate();
	}

	@Override
	public void onLoadComplete(Object object) {
		if (waitDialog!=null && waitDialog.isShowing())
			waitDialog.dismiss();
		if (object instanceof HttpErrorModel){
			HttpErrorModel errorModel = (HttpErrorModel) object;
			// Example: load-more moves the page from 2 to 3; if page 3 fails, the else branch
			// returns it to 2, so the next load-more asks for page 3 again.
			if(curPage==1){
                // An empty first page (e.g. a refresh after the last post was deleted) empties the list.
                if (errorModel.getState().equals("40020")||errorModel.getState().equals("404")){
                    mDataList.clear();
                    mAdapter.notifyDataSetChanged();
                }
                // A failed first page takes the saved page from the last visit when one was
                // cached, so the next load-more continues after it.
                if(mCacheInfoModel!=null&&mCacheInfoModel.getMoreAlbumPage()!=0){
                    curPage = mCacheInfoModel.getMoreAlbumPage();
                }
            }else {
                curPage--;
            }
			// These two states only stop load-more quietly; any other error is shown to the user
			// in a snackbar.
			if (errorModel.getState().equals("40020")||errorModel.getState().equals("404")){
				mXListView.setPullLoadEnable(false);
			}else {
				Snackbar.make(mTitle, errorModel.getMsg(),Snackbar.LENGTH_SHORT).show();
			}
			onLoad();
		}else if (object instanceof GrowListModel){
            GrowListModel info = (GrowListModel) object;
			mXListView.setPullLoadEnable(true);
			onLoad();
            // A first-page result replaces the list rather than adding to it, and refreshData is
            // told the same through its second argument.
            if(curPage==1){
                mDataList.clear();
            }
            mAdapter.refreshData(info, curPage==1);
			// A page with fewer than 10 items is taken to be the last one, so load-more is turned
			// off.
			if(info.getData().size()<10){
				mXListView.setPullLoadEnable(false);
			}

		}
	}

	@Override
	public void onLoadComplete(Object object, Class itemClass) {
		if (waitDialog!=null && waitDialog.isShowing())
			waitDialog.dismiss();
	}

    @Override
    protected void onDestroy() {
        // For the user's own album, the list and current page are saved here, and the saved page
        // is read back above when page 1 fails.
        if (friendDetailModel == null){
        CacheUtils.getInstance().saveCache(StaticDataUtils.MOREALBUM,mDataList);
        if(mCacheInfoModel==null){
            mCacheInfoModel = new CacheInfoModel();
        }
        mCacheInfoModel.setMoreAlbumPage(curPage);
        CacheUtils.getInstance().saveCache(StaticDataUtils.CACHEINFO,mCacheInfoModel);
        }
        super.onDestroy();
    }
}
