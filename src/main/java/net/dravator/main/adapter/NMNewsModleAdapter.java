/*
 * Binds NewsModel items into list rows through the base adapter's view binder and image callback.
 * Video rows show a play icon only when they have an image. The summary and tag views are hidden
 * when their text is empty, and the title line count depends on whether a summary exists. Every
 * ImageView the binder sees is recorded so that releseMermory can later recycle their bitmaps.
 */
package net.dravator.main.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.base.adapter.PowerAdapter;
import com.chinainternetthings.utils.ImageLoaderUtil;

import java.util.ArrayList;

import net.dravator.d0429.R;
import net.dravator.temp.bean.NewsModel;

/**
 * 背景：新闻模板适配器，增加扩展方法在于单独处理newstype的显示
 */
public class NMNewsModleAdapter extends PowerAdapter<NewsModel> {
    private Context context;
    /**
     * Holds each ImageView passed to the binder, once each, so that releseMermory can reach them;
     * it grows as rows are bound.
     */
    private ArrayList<ImageView> views;

    public NMNewsModleAdapter(Context context, int itemlayid, int[] viewsid, Class<?> cls, String[] columnName) {
        super(context, itemlayid, viewsid, cls, columnName);
        this.context = context;
        // Field initializers have already run after super(), so both callbacks are non-null when
        // they are registered here.
        setAdapterLoadNetWorkImgCallBack(adapterLoadNetWorkImgCallBack);
        setViewBinder(viewBinder);
        views = new ArrayList<ImageView>();
    }

    /**
     * 背景：对需要特殊控制逻辑的字段进行处理，并记录绑定过的ImageView以便释放内存
     */
    PowerAdapter.ViewBinder viewBinder = new PowerAdapter.ViewBinder() {
        @Override
        public void binderViewValue(View parantView, View view, int position) {
            // The null check covers calls made before the list is created below, and contains
            // stops a recycled row's view from being added twice.
            if (views != null && !views.contains(view) && view instanceof ImageView) {
                views.add((ImageView) view);
            }
            // The play icon shows only when both tests pass, for example type 100002 with a
            // non-empty image URL; any other type, or an empty URL, hides it.
            if (view.getId() == R.id.videoPlay) {
                NewsModel model = getItem(position);
                ImageView ivPlay = (ImageView) view.findViewById(R.id.videoPlay);
                if (model.getNewsType() == 100002) {// 视频
                    if (TextUtils.isEmpty(model.getImgUrl())) {
                        ivPlay.setVisibility(View.GONE);
                    } else {
                        ivPlay.setVisibility(View.VISIBLE);
                    }
                } else {
                    ivPlay.setVisibility(View.GONE);
                }
            } else if (view.getId() == R.id.tvNewssummary) {// 正文摘要
                NewsModel model = getItem(position);
                TextView textCont = (TextView) view.findViewById(R.id.tvNewssummary);
                // The title and tag views are looked up from the parent row because the binder is
                // handed only the summary view.
                TextView txt = (TextView) parantView.findViewById(R.id.tvNewsTxt);

                TextView txtFlag = (TextView) parantView.findViewById(R.id.tvNewsTag);
                // 有摘要时标题单行显示，否则标题最多两行
                if (!TextUtils.isEmpty(model.getDescription())) {
                    textCont.setVisibility(View.VISIBLE);
                    txt.setSingleLine(true);
                    textCont.setText(model.getDescription());
                } else {
                    textCont.setVisibility(View.GONE);
                    txt.setSingleLine(false);
                    txt.setMaxLines(2);
                }
                // A null or empty tag hides the tag view, so a recycled row does not keep the
                // previous item's tag.
                if (!TextUtils.isEmpty(model.getNewsTag())) {
                    txtFlag.setText(model.getNewsTag());
                    txtFlag.setVisibility(View.VISIBLE);
                } else {
                    txtFlag.setVisibility(View.GONE);
                }

            }

        }
    };

    PowerAdapter.IAdapterLoadNetWorkImgCallBack adapterLoadNetWorkImgCallBack = new PowerAdapter.IAdapterLoadNetWorkImgCallBack() {
        @Override
        public void loadImgCallBack(String imagePath, ImageView iv, int position) {
            // A null or empty path hides the image instead of loading it, which keeps a recycled
            // row from showing a stale picture.
            if (TextUtils.isEmpty(imagePath)) {
                iv.setVisibility(View.GONE);
            } else {
                iv.setVisibility(View.VISIBLE);
                ImageLoaderUtil.display(iv, imagePath);
            }
        }
    };

    /**
     * Recycles the bitmap of every recorded ImageView; those views cannot draw again until they
     * get new images, because Android throws when drawing a recycled bitmap.
     */
    public void releseMermory() {
        for (int index = 0; index < views.size(); ++index) {
            releaseMemory(views.get(index));
        }
    }

    private void releaseMemory(Object imgView) {
        if (imgView instanceof ImageView) {
            ImageView imageView = (ImageView) imgView;
            Drawable drawable = imageView.getDrawable();
            // Only a BitmapDrawable exposes a bitmap, and the isRecycled test makes repeat calls
            // harmless.
            if (drawable != null && drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                Bitmap bitmap = bitmapDrawable.getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
    }

}
