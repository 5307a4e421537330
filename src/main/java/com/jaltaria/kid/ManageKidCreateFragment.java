/*
 * Lists, from the cached kid list, only the kids whose owner flag is "1", shows them through a
 * SimpleAdapter and, on a tap, opens the attention list for that kid with its id as the "kid_id"
 * extra. No request is made, so the loading indicator is hidden at once and a text appears when no
 * kid matches.
 */
package com.jaltaria.kid;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.ej.tool.Cache;
import com.jaltaria.R;
import com.jaltaria.model.Kid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户创建的孩子；点一个孩子看关注它的亲友
 */
public class ManageKidCreateFragment extends Fragment {
	/**
	 * Row maps keyed by the adapter's from-keys, plus "id" for the click handler.
	 */
	private final List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.kid_managekid_attention_fragment, container, false);
		rootView.findViewById(R.id.ll_loading).setVisibility(View.GONE);
		// A null cached list leaves the list empty.
		if (Cache.getInstance().getKidList() != null) {
			for (Kid kid : Cache.getInstance().getKidList()) {
				if ("1".equals(kid.getIsWoner())) {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("id", kid.getId());
					// Every row shows the same placeholder picture.
					map.put("pic", R.drawable.cehua_nopic);
					map.put("name", kid.getName());
					// "男" picks the male icon; any other value, null included, picks the female
					// one.
					map.put("sex", "男".equals(kid.getSex()) ? R.drawable.icon_sex_man : R.drawable.icon_sex_woman);
					map.put("birth", kid.getBirth() + "出生。");
					list.add(map);
				}
			}
		}
		((TextView) rootView.findViewById(R.id.tv_show)).setText(list.isEmpty() ? "没有任何数据" : "");
		ListView listview = (ListView) rootView.findViewById(R.id.listview);
		// Keys bind to views in order: pic, name, sex and birth to the picture, name, sex icon and
		// birthday views; integer values on ImageViews are set as resource ids.
		listview.setAdapter(new SimpleAdapter(getActivity(), list, R.layout.kid_managekid_listview_item,
				new String[] { "pic", "name", "sex", "birth" },
				new int[] { R.id.iv_pic, R.id.tv_name, R.id.iv_sex, R.id.tv_birth }));
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), ManageKidAttentionListActivity.class);
				// The list has no header rows, so the position indexes the list directly; the id
				// is sent as a string.
				intent.putExtra("kid_id", list.get(position).get("id").toString());
				startActivity(intent);
			}
		});
		return rootView;
	}
}
