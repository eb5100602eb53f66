// Stand-in for youth Banner 1.x (com.youth.banner, not served): a ViewPager of images drawn by the
// ImageLoader, one page per item of setImages, with a tap listener; start() builds the pages (no indicator,
// no auto-play).
package com.youth.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private final ViewPager viewPager;
    private final List<Object> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerClickListener clickListener;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(-1, -1));
    }

    /** No indicator is drawn here: the page position is the ViewPager's. */
    public Banner setIndicatorGravity(int gravity) {
        return this;
    }

    /**
     * The style is ignored here. youth Banner uses it to choose which indicator and title views to
     * show.
     */
    public Banner setBannerStyle(int style) {
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageList) {
        images.clear();
        images.addAll(imageList);
        return this;
    }

    public Banner setOnBannerClickListener(OnBannerClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    public Banner start() {
        viewPager.setAdapter(new BannerAdapter());
        return this;
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // There is exactly one page per image, so swiping stops at either end. youth Banner
            // pads both ends with extra pages so paging loops.
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = imageLoader.createImageView(getContext());
            imageLoader.displayImage(getContext(), images.get(position), imageView);
            imageView.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.OnBannerClick(position + 1);
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(-1, -1));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
