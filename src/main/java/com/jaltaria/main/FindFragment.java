/*
 * Lists the diary entries of the current kid taken from Cache, and lets the user add a diary entry
 * or a growth record. onCreateView sets up the list with an empty adapter, and onActivityCreated
 * triggers the first load. loadData posts kid_id and user_id to the diary list endpoint and hands
 * the parsed rows to the adapter. Both add screens are started for a result, and a result code of
 * 1 reloads the list.
 */
package com.jaltaria.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ej.tool.Cache;
import com.ej.tool.JSONTool;
import com.jaltaria.R;
import com.jaltaria.dyna.AddDynaActivity;
import com.jaltaria.dyna.AddGrowthRecordActivity;
import com.jaltaria.dyna.DynaCustomListViewAdapter;
import com.jaltaria.dyna.DynaCustomListViewAsyncTaskLoadListData;
import com.jaltaria.model.DynaListItemDatas;
import com.jaltaria.util.BasicApacheHttpClinet;
import com.jaltaria.util.BasicUtilClass;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

/**
 * 发现：当前孩子的日记动态，可写日记、记成长
 */
public class FindFragment extends Fragment implements View.OnClickListener {
	private View rootView;
	private TextView tv_dyna_empty;
	private DynaCustomListViewAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.main_tab_find_fragment, container, false);
		tv_dyna_empty = (TextView) rootView.findViewById(R.id.tv_dyna_empty);
		adapter = new DynaCustomListViewAdapter(getActivity(), new ArrayList<DynaListItemDatas>());
		((ListView) rootView.findViewById(R.id.lv_dyna)).setAdapter(adapter);
		rootView.findViewById(R.id.btn_add_dyna).setOnClickListener(this);
		rootView.findViewById(R.id.btn_add_growth).setOnClickListener(this);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		loadData();
	}

	private void loadData() {
		Cache c = Cache.getInstance();
		// With no selected kid no request is made, so the list and the empty hint stay as they
		// are.
		if (c.getCurKid() == null) {
			return;
		}
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("kid_id", c.getCurKid().getId()));
		params.add(new BasicNameValuePair("user_id", c.getUserId()));
		new DynaCustomListViewAsyncTaskLoadListData(getActivity(), getString(R.string.server_url) + "dyna/diary_list.php",
				params, new DynaCustomListViewAsyncTaskLoadListData.DynaCustomListViewAsyncTaskLoadListDataCallback() {
					public void onResult(String json_ret) {
						// The loader reports a network failure with this marker string instead of
						// JSON. checkhttp handles that case, and the list is left unchanged.
						if ("noNetwork".equals(json_ret)) {
							BasicApacheHttpClinet.checkhttp(getActivity());
							return;
						}
						JSONArray rows = JSONTool.initJsonlist(json_ret);
						if (rows == null) {
							BasicUtilClass.toast(getActivity(), "获取日记失败");
							return;
						}
						List<DynaListItemDatas> list = new ArrayList<DynaListItemDatas>();
						for (int i = 0; i < rows.length(); i++) {
							list.add(new DynaListItemDatas(rows.optJSONObject(i)));
						}
						// Each load builds a new list from every returned row. The empty hint
						// shows only when the server returned zero rows, for example an empty JSON
						// array.
						adapter.notifyDataSetChangedEx(list);
						tv_dyna_empty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
					}
				}).execute();
	}

	@Override
	public void onClick(View v) {
		// Only the two add buttons register this listener, so any id other than the diary button
		// means the growth-record button.
		Class<?> screen = v.getId() == R.id.btn_add_dyna ? AddDynaActivity.class : AddGrowthRecordActivity.class;
		startActivityForResult(new Intent(getActivity(), screen), 1);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 1) {
			loadData();
		}
	}
}
