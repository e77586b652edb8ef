package com.evneza.undelete.reveal.social.media.messages.chatView.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.evneza.undelete.reveal.social.media.messages.chatView.builder.BuilderManager;
import com.evneza.undelete.reveal.social.media.messages.chatView.message.bean.Content;
import com.evneza.undelete.reveal.social.media.messages.chatView.message.bean.Message;
import com.evneza.undelete.reveal.social.media.messages.chatView.uitls.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A message list with an input panel under it. Messages are shown top to bottom in the order they
 * were added; nothing is sorted or merged, so the same message added twice shows twice. Each row
 * is built by the builder registered for its Content class.
 */
public class ChatView extends LinearLayout {

    /**
     * Set before add to scroll to the new message even when the list is not at the bottom. add
     * clears it again.
     */
    public boolean mForceToBottom;

    private boolean mAutoScroll;
    private List<Message> mMessages = new ArrayList<>();
    private BuilderManager mBuilderManager = new BuilderManager();
    private RecyclerView mRecyclerView;
    private MessageAdapter mAdapter;
    private FrameLayout mInputPanelContainer;

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new MessageAdapter();
        mRecyclerView.setAdapter(mAdapter);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        mInputPanelContainer = new FrameLayout(context);
        addView(mInputPanelContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * left builds the rows that are not isSelf, right the rows that are.
     */
    public void registerMessageViewBuilder(Class<? extends Content> type, BuilderManager.ViewBuilder left, BuilderManager.ViewBuilder right) {
        mBuilderManager.register(type, left, right);
    }

    /**
     * The same builder is used on both sides.
     */
    public void registerMessageViewBuilder(Class<? extends Content> type, BuilderManager.ViewBuilder builder) {
        mBuilderManager.register(type, builder, builder);
    }

    /**
     * When enabled, add scrolls to the new message if the list was at the bottom before it.
     */
    public void enableAutoScroll(boolean enable) {
        mAutoScroll = enable;
    }

    /**
     * Replaces the panel shown under the list.
     */
    public void setInputPanel(View panel) {
        mInputPanelContainer.removeAllViews();
        mInputPanelContainer.addView(panel, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void add(Message message) {
        boolean atBottom = !mRecyclerView.canScrollVertically(1);
        mMessages.add(message);
        mAdapter.notifyItemInserted(mMessages.size() - 1);
        if (mForceToBottom || (mAutoScroll && atBottom)) {
            scrollToBottom();
        }
        mForceToBottom = false;
    }

    public void scrollToBottom() {
        if (mMessages.size() > 0) {
            mRecyclerView.scrollToPosition(mMessages.size() - 1);
        }
    }

    public void scrollToTop() {
        if (mMessages.size() > 0) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    private class MessageAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return mBuilderManager.getViewType(mMessages.get(position));
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return mBuilderManager.createViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.onBindViewHolder(mMessages.get(position));
        }

        @Override
        public int getItemCount() {
            return mMessages.size();
        }
    }
}
