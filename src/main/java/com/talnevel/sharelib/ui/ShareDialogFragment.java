/*
 * Bottom-anchored, full-width dialog that lists share platforms in a grid and reports the one
 * chosen. Arguments from newInstance set the column count and platform list in onCreate.
 * onCreateView then inflates the layout, and setupViews builds a SimpleAdapter over those
 * platforms. Tapping a cell calls the share listener with that platform and dismisses, while the
 * cancel view only dismisses.
 */
package com.talnevel.sharelib.ui;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import app.model.ServiceItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import share.ImageInfo;
import share.ShareIconIds;
import share.ShareLayoutIds;
import share.ShareStyleIds;
import share.ShareViewIds;

public class ShareDialogFragment extends DialogFragment{

    public GridView gridView;
    public RelativeLayout cancelView;
    public SimpleAdapter adapter;

    public View rootView;

    public OnShareListener shareListener;
    public int numColumns = 4;
    /**
     * These four default platforms and the four default columns remain when the fragment is made
     * with the plain constructor and has no arguments.
     */
    public List<ServiceItem> platforms = new ArrayList<ServiceItem>() {
        {
            add(new ServiceItem(ShareIconIds.WECHAT_ICON, "微信好友", ImageInfo.WECHAT));
            add(new ServiceItem(ShareIconIds.WECHAT_MOMENT_ICON, "朋友圈", ImageInfo.WECHATMOMENT));
            add(new ServiceItem(ShareIconIds.QQ_ICON, "QQ", ImageInfo.QQ));
            add(new ServiceItem(ShareIconIds.QZONE_ICON, "QQ空间", ImageInfo.QZONE));
        }
    };

    /**
     * platforms must be an ArrayList, or the cast throws ClassCastException.
     */
    public static ShareDialogFragment newInstance(int numColumns, List<ServiceItem> platforms) {
        Bundle bundle = new Bundle();
        bundle.putInt("numColumns", numColumns);
        bundle.putParcelableArrayList("sharePlatform", (ArrayList<? extends Parcelable>) platforms);
        ShareDialogFragment dialogFragment = new ShareDialogFragment();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    /**
     * Needs rootView, so it only runs from onCreateView after inflation.
     */
    public final void setupViews(){

        gridView = (GridView) rootView.findViewById(ShareViewIds.gvSharePlatform);
        gridView.setNumColumns(numColumns);
        cancelView = (RelativeLayout) rootView.findViewById(ShareViewIds.rlCancel);

        // Each map's keys pair in order with the view ids below, so ItemImage fills ivItemImage
        // and ItemText fills tvItemText. data_list keeps the order of platforms, which lets the
        // click handler index platforms by grid position.
        List<Map<String, Object>> data_list = new ArrayList<>();
        for (int i = 0; i < platforms.size(); i++) {
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("ItemImage", platforms.get(i).getType());//添加图像资源的ID
            hashMap.put("ItemText", platforms.get(i).getName());
            data_list.add(hashMap);
        }

        adapter = new SimpleAdapter(getActivity(),
                data_list,
                ShareLayoutIds.SHARE_ITEM,
                new String[]{"ItemImage","ItemText"},//对应map中的key
                new int[]{ShareViewIds.ivItemImage,ShareViewIds.tvItemText});//对应R的Id

        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (shareListener != null)
                    shareListener.onShareSelected(platforms.get(position));
                dismiss();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setShareListener(OnShareListener listener) {
        this.shareListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("ShareDialogFragment", "onCreate: ==");
        setStyle(DialogFragment.STYLE_NORMAL, ShareStyleIds.STYLE);
        // Bundles made by newInstance always carry both keys, so both defaults are replaced.
        if (getArguments() != null) {
            numColumns = getArguments().getInt("numColumns");
            platforms = getArguments().getParcelableArrayList("sharePlatform");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params are dropped; the window size is
        // set in onStart instead.
        rootView = inflater.inflate(ShareLayoutIds.SHARE_DIALOG, null);
        setupViews();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        //实现宽度为全屏
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Done in onStart because the dialog and its window exist by then. Width matches the
        // screen, height wraps the content and the window sits at the bottom.
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //宽度为全屏
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; //高度为自适应
        lp.gravity = Gravity.BOTTOM; //设置位置为底部
        getDialog().getWindow().setAttributes(lp);
    }

    /**
     * Commits with state loss allowed, so showing the dialog after the host has saved its state
     * does not throw. The commit runs later, so isAdded may stay false until pending transactions
     * execute. Any IllegalStateException raised here is logged and the dialog is not shown.
     */
    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(this,tag);
            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            Log.d("ShareDialogFragment", "Exception" + e.toString());
        }
    }

    public interface OnShareListener{
        void onShareSelected(ServiceItem target);
    }
}
