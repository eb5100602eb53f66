/*
 * A RecyclerView adapter base that can wrap each item's content view in a swipe layout with left
 * and right menus. Subclasses supply the content view, the holder and the binding. The adapter
 * fixes creation and payload binding as final methods. When a menu creator is set,
 * onCreateViewHolder asks it to fill a left and a right menu for each view type. It keeps the
 * wrapper only if at least one side has items. On each bind, the menu views receive the current
 * holder before the subclass binds the item.
 */
package com.talnevel.dgj.widget.sliderecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talnevel.sxzfzs.R;

import java.util.List;

import swipe.AsyncContext;
import swipe.ViewVisibilityUtils;
import swipe.OnMenuClickListener;

/**
 * 适配器
 */
public abstract class SwipeMenuAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    // 这个用来创建侧滑菜单
    public ViewVisibilityUtils menuCreator;
    // 侧滑菜单Item的点击事件
    public OnMenuClickListener menuClickListener;

    public abstract View createContentView(ViewGroup parent, int viewType);

    public abstract VH newViewHolder(View contentView, int viewType);

    /**
     * By default the payloads are dropped and the full two-argument bind runs.
     */
    public void bindItem(VH holder, int position, List<Object> payloads) {
        onBindViewHolder(holder, position);
    }

    /**
     * content is the view the holder will own, either the swipe wrapper or the bare content view.
     * The default ignores contentView.
     */
    public VH wrapViewHolder(View content, View contentView, int viewType) {
        // content is the wrapped view of contentView. If you want bind extra data ( like listeners ),
        // you should operate with the contentView, rather than content.
        return newViewHolder(content, viewType);
    }

    /**
     * It is read only in onCreateViewHolder, so it must be set before holders are created for
     * menus to appear.
     */
    public void setMenuCreator(ViewVisibilityUtils menuCreator) {
        this.menuCreator = menuCreator;
    }

    /**
     * The listener's value at holder creation is passed to the menus, so replacing it later does
     * not reach holders that already exist.
     */
    public void setMenuClickListener(OnMenuClickListener listener) {
        menuClickListener = listener;
    }


    @Override
    public final void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        View itemView = holder.itemView;
        // Each SwipeMenuView is given the holder being bound, so a menu click in a recycled row
        // refers to its current item.
        if (itemView instanceof SwipeMenuLayout) {
            SwipeMenuLayout menuLayout = (SwipeMenuLayout) itemView;
            int childCount = menuLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = menuLayout.getChildAt(i);
                if (child instanceof SwipeMenuView) {
                    ((SwipeMenuView) child).bindViewHolder(holder);
                }
            }
        }
        bindItem(holder, position, payloads);
    }

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Create content view
        View contentView = createContentView(parent, viewType);
        View itemView = contentView;
        // Without a menu creator, the content view itself is the item view.
        if (menuCreator != null) { // Wrap in a menu layout only when a menu creator is set
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.slide_item_default, parent, false);
            SwipeMenuLayout menuLayout = (SwipeMenuLayout) itemView;
            //构建左侧
            AsyncContext leftCreator = new AsyncContext(menuLayout, viewType);
            //构建右侧
            AsyncContext rightCreator = new AsyncContext(menuLayout, viewType);
            //调用回调添加菜单
            menuCreator.onCreateMenu(leftCreator, rightCreator, viewType);
            int leftSize = leftCreator.getMenuItems().size();
            if (leftSize > 0) {
                SwipeMenuView leftMenu = menuLayout.findViewById(R.id.swipe_left);
                leftMenu.setOrientation(leftCreator.getOrientation());
                // The second argument is 1 for the left menu and -1 for the right.
                leftMenu.createMenu(leftCreator, 1);
                leftMenu.bindItemClickListener(menuClickListener, menuLayout);
            }
            int rightSize = rightCreator.getMenuItems().size();
            if (rightSize > 0) {
                SwipeMenuView rightMenu = menuLayout.findViewById(R.id.swipe_right);
                rightMenu.setOrientation(rightCreator.getOrientation());
                rightMenu.createMenu(rightCreator, -1);
                rightMenu.bindItemClickListener(menuClickListener, menuLayout);
            }
            // If neither side received items, the inflated wrapper is discarded and the bare
            // content view is used.
            if (leftSize > 0 || rightSize > 0) {
                ViewGroup wrapper = menuLayout.findViewById(R.id.swipe_content);
                wrapper.addView(contentView);
            } else {
                itemView = contentView;
            }
        }
        return wrapViewHolder(itemView, contentView, viewType);
    }
}
