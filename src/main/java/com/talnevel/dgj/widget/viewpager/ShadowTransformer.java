/*
 * Scales neighbouring cards of a pager while it scrolls. On each scroll callback, the outgoing and
 * incoming cards taken from the adapter grow in proportion to the scroll offset, up to 1 +
 * maxScale. Direction is inferred by comparing the offset with the one from the previous callback,
 * kept in lastPositionOffset. transformPage and the other listener methods do nothing.
 */
package com.talnevel.dgj.widget.viewpager;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import pager.ShadowPagerAdapter;

public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    public ShadowPagerAdapter adapter;
    public float lastPositionOffset;
    public float maxScale = 0.1f;


    public void attach(ViewPager viewPager, ShadowPagerAdapter adapter){
        viewPager.addOnPageChangeListener(this);
        this.adapter = adapter;
    }

    @Override
    public void transformPage(View page, float position) {

    }

    @Override
    public void onPageScrolled(int position,
                  float positionOffset,
                  int positionOffsetPixels) {
        //向左为true
        boolean directionLeft = lastPositionOffset > positionOffset;
        // Example with maxScale 0.1: position 2 with offset 0.3 after 0.2 is a rightward scroll,
        // so shadowOffset is 0.3, card 2 is scaled to 1.07 and card 3 to 1.03.
        float shadowOffset = directionLeft ? 1 - positionOffset : positionOffset;
        int leftPosition = directionLeft ? position + 1 : position;
        int rightPosition = directionLeft ? position : position + 1;
        // With a single card, card 0 is held at the full 1 + maxScale.
        if (adapter != null && adapter.getCount() == 1) {
            FrameLayout card = adapter.getCardView(0);
            if (card != null) {
                card.setScaleX(1 + maxScale);
                card.setScaleY(1 + maxScale);
            }
        }
        // Skips the pair when the page after position does not exist, as on the last page.
        if (leftPosition > adapter.getCount() - 1 || rightPosition > adapter.getCount() - 1)
            return;

        FrameLayout cardLeft = adapter.getCardView(leftPosition);
        if (cardLeft != null) {
            cardLeft.setScaleX(1 + maxScale * (1 - shadowOffset));
            cardLeft.setScaleY(1 + maxScale * (1 - shadowOffset));
        }
        FrameLayout cardRight = adapter.getCardView(rightPosition);
        if (cardRight != null) {
            cardRight.setScaleX(1 + maxScale * shadowOffset);
            cardRight.setScaleY(1 + maxScale * shadowOffset);
        }

        //将之前放大的卡片还原为原始大小
        if (shadowOffset == 1f) {
            // Reached only on a leftward scroll whose offset has come to 0, since offsets stay
            // below 1. The card two places from rightPosition is then reset to scale 1.
            FrameLayout oldScaleCardView = null;
            if (directionLeft && (rightPosition + 2)<adapter.getCount()){
                oldScaleCardView = adapter.getCardView(rightPosition + 2);
            }else if (directionLeft && rightPosition - 2 > 0){
                oldScaleCardView = adapter.getCardView(rightPosition - 2);
            }
            if (oldScaleCardView != null){
                oldScaleCardView.setScaleX(1f);
                oldScaleCardView.setScaleY(1f);
            }
        }
        lastPositionOffset = positionOffset;
    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }
}
