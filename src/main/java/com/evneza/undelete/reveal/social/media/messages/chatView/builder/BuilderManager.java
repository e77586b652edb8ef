package com.evneza.undelete.reveal.social.media.messages.chatView.builder;

import android.view.ViewGroup;

import com.evneza.undelete.reveal.social.media.messages.chatView.message.bean.Content;
import com.evneza.undelete.reveal.social.media.messages.chatView.message.bean.Message;
import com.evneza.undelete.reveal.social.media.messages.chatView.uitls.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the row builders of a ChatView per Content class: a left builder for messages that are not
 * isSelf and a right builder for those that are. The view type of a row is 2 * (index of its
 * Content class) + (1 if isSelf).
 */
public class BuilderManager {

    public interface ViewBuilder {
        ViewHolder onCreateViewHolder(ViewGroup parent);
    }

    private List<Class<? extends Content>> types = new ArrayList<>();
    private List<ViewBuilder[]> builders = new ArrayList<>();

    /**
     * Registering a class again replaces its builders.
     */
    public void register(Class<? extends Content> type, ViewBuilder left, ViewBuilder right) {
        int index = types.indexOf(type);
        if (index < 0) {
            types.add(type);
            builders.add(new ViewBuilder[]{left, right});
        } else {
            builders.set(index, new ViewBuilder[]{left, right});
        }
    }

    public int getViewType(Message message) {
        int index = types.indexOf(message.getContent().getClass());
        return index * 2 + (message.isSelf() ? 1 : 0);
    }

    public ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return builders.get(viewType / 2)[viewType % 2].onCreateViewHolder(parent);
    }
}
