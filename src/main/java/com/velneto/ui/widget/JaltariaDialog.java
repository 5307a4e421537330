/*
 * Two-button confirmation dialog with a title and a message, built from its own layout. onCreate
 * inflates the layout and looks up the four text views, and the init methods then put text and
 * click listeners into them. onCreate only runs on the first show(), so an init method called
 * before that finds a null view and does nothing. Callers must therefore show the dialog first.
 */
package com.velneto.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velneto.R;

/**
 *@类名 JaltariaDialog
 *@功能 Dialog
 */
public class  JaltariaDialog extends AlertDialog{
    private static final String TAG = "JaltariaDialog";
    private TextView leftBtn;
    private TextView rightBtn;
    private TextView tipView;
    private Context mContext;
    private TextView titleView;


	public JaltariaDialog(Context context) {
		super(context);
		mContext = context;
	}

	public JaltariaDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        Log.d(TAG, " onCreate -->> ");
        // The layout is inflated with a null parent, so the inflater does not apply the root
        // layout params from the XML.
        View mainView = LayoutInflater.from(mContext).inflate(R.layout.jaltaria_dialog_layout, null);
        setContentView(mainView);
        titleView = (TextView) findViewById(R.id.id_title_tv);
        leftBtn = (TextView) findViewById(R.id.cart_dialog_left);
        rightBtn = (TextView) findViewById(R.id.cart_dialog_right);
        tipView = (TextView) findViewById(R.id.cart_dialog_text);
		// Touching outside the dialog dismisses it without calling either button listener.
		setCanceledOnTouchOutside(true);
	}

    /**
     * 左边按钮的处理
     * @param listener
     */
    public void initLeftButton(String text,
			View.OnClickListener listener) {
        Log.d(TAG, " initLeftButton -->> leftBtn : " + leftBtn);
        if (leftBtn != null) {
            Log.d(TAG,
                    " initLeftButton -->>in ");
            leftBtn.setText(text);
            // Setting a click listener does not make the button close the dialog; the listener
            // must call dismiss if that is wanted.
            leftBtn.setOnClickListener(listener);
        }
	}

    /**
     * 右边按钮的处理
     * @param listener
     */
	public void initRightButton(String text,
			View.OnClickListener listener) {
        if (rightBtn != null) {
            rightBtn.setText(text);
            rightBtn.setOnClickListener(listener);
        }
	}

    /**
     * 提示文字
     * @param tip
     */
	public void initTipView(String tip) {
        if (tipView != null) {
            tipView.setText(tip);
        }
	}

    /**
     * 初始化标题
     * @param title
     */
    public void initTitle(String title) {
        if (titleView!=null) {
            titleView.setText(title);
        }
    }
}
