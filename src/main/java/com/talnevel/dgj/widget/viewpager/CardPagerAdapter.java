/*
 * Pager adapter that shows one card per share item. Each page inflates a card layout and loads the
 * item's image with Picasso; once that succeeds, it draws a QR code of the item's share URL.
 * cardViews mirrors items by index and holds the CardView of each live page, or null, so a
 * ShadowTransformer can scale cards through getCardView. The click and long-click listeners
 * receive the page position.
 */
package com.talnevel.dgj.widget.viewpager;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.core.QrCodeGenerator;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.talnevel.dgj.entity.response.InvitedShareResponse;
import com.talnevel.sxzfzs.R;

import com.squareup.picasso.Callback;
import java.util.ArrayList;
import java.util.List;

import pager.ShadowPagerAdapter;

public class CardPagerAdapter extends PagerAdapter implements ShadowPagerAdapter{

    /**
     * Slot i is set in instantiateItem and cleared in destroyItem. The list is never shortened, so
     * after replaceItems with fewer items it can be longer than items.
     */
    public List<CardView> cardViews;
    public List<InvitedShareResponse> items;

    public int maxElevation = 9;
    public Context context;
    public OnCardClickListener clickListener;
    public OnCardLongClickListener longClickListener;

    public CardPagerAdapter(Context context, List<InvitedShareResponse> items) {
        this.context = context;
        this.items = items;
        // cardViews starts with a null slot per item and is padded further in notifyDataSetChanged
        // when items grow.
        cardViews = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            cardViews.add(null);
        }
    }

    public void setClickListener(OnCardClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setLongClickListener(OnCardLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    /**
     * Clears and refills the list given to the constructor, so a caller still holding that list
     * sees the change.
     */
    public void replaceItems(List<InvitedShareResponse> items){
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public CardView getCardView(int position) {
        return cardViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        cardViews.set(position, null);
    }

    /**
     * The default result is POSITION_UNCHANGED, so pages already built keep their views after
     * notifyDataSetChanged.
     */
    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.cardview, container, false);
        // Both listeners capture position, so a page always reports the index it was built for.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.onClick(position);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickListener != null){
                    longClickListener.onItemLongClick(position);
                    // Consuming the long press stops a normal click from also firing; with no
                    // listener, the event is left unhandled.
                    return true;
                }
                return false;
            }
        });
        container.addView(view);
        bindCardImage(items.get(position), view);
        CardView cardView = view.findViewById(R.id.cardView);
        cardView.setMaxCardElevation(maxElevation);
        // Recorded so the transformer can scale this page. The slot exists because
        // notifyDataSetChanged pads the list to items.size().
        cardViews.set(position, cardView);
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        // Pads cardViews with nulls before the pager asks for pages. With 3 slots and 5 items, i =
        // 3 and i = 4 each add one slot, so set(4, ...) in instantiateItem stays in range.
        for(int i = 0;i<items.size();i++){
            if (i > cardViews.size() - 1){
                cardViews.add(null);
            }
        }
        super.notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public final void bindCardImage(final InvitedShareResponse item, View view){
        final ImageView qrCode = view.findViewById(R.id.ivQrCode);
        ImageView img = view.findViewById(R.id.item_iv);
        // MemoryPolicy.NO_CACHE skips Picasso's memory cache on both read and write, so each bind
        // decodes the image again instead of reusing a cached bitmap.
        Picasso.get()
                .load(item.getImgUrl())
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(img, new Callback() {
                    @Override
                    public void onSuccess() {
                        // The QR code is drawn only after the image loads successfully. Its side
                        // is the dp_120 dimension converted to pixels, used for both width and
                        // height.
                        item.setLoadImageSuccess(true);
                        //生成二维码
                        int size = (int) context.getResources().getDimension(R.dimen.dp_120);
                        Bitmap qrBitmap = QrCodeGenerator.createQrBitmap(item.getShareUrl(), size, size);
                        qrCode.setImageBitmap(qrBitmap);
                    }

                    @Override
                    public void onError(Exception e) {
                        item.setLoadImageSuccess(false);
                    }
                });
    }

    public void setMaxElevation(int mMaxElevation) {
        this.maxElevation = mMaxElevation;
    }

    public interface OnCardClickListener{
        void onClick(int pos);
    }
    public interface OnCardLongClickListener{
        void onItemLongClick(int pos);
    }
}
