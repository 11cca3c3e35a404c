// Stand-in for the TaurusX ads SDK: one loaded feed ad. Its view is plain: a title and an
// advertiser line, with the ids of the request's native layout. It reports shown when the view
// is first attached to a window and clicked when tapped.
package com.taurusx.ads.core.api.ad.feedlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taurusx.ads.core.api.tracker.contentinfo.AdContentInfo;

public class Feed {
    private final FeedList feedList;
    private final AdContentInfo feedData;
    private View view;

    Feed(FeedList feedList, AdContentInfo feedData) {
        this.feedList = feedList;
        this.feedData = feedData;
    }

    public AdContentInfo getFeedData() {
        return feedData;
    }

    public View getView() {
        if (view == null) {
            Context context = feedList.getContext();
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            TextView title = feedList.newText(context, feedData.getTitle());
            title.setId(feedList.getLayout().getTitleId());
            TextView advertiser = feedList.newText(context, feedData.getAdvertiser());
            advertiser.setId(feedList.getLayout().getAdvertiserId());
            root.addView(title);
            root.addView(advertiser);
            int widthDp = feedList.getExpressWidthDp();
            int width = widthDp > 0 ? (int) (widthDp * context.getResources().getDisplayMetrics().density)
                    : ViewGroup.LayoutParams.MATCH_PARENT;
            root.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    root.removeOnAttachStateChangeListener(this);
                    feedList.reportShown(Feed.this);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            root.setOnClickListener(v -> feedList.reportClicked(Feed.this));
            view = root;
        }
        return view;
    }
}
