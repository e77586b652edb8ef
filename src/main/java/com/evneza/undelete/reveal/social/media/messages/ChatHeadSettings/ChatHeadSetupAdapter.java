/*
 * Lists chat-head options in a RecyclerView, one row per ChatHeadModel with a name, an icon and a
 * checkbox. onBindViewHolder copies each model's status into its checkbox and makes a tap anywhere
 * on the row call changeStatus with the opposite of the checkbox's current state. changeStatus
 * writes that boolean to the default SharedPreferences under a key picked by row position, then
 * updates the model and the checkbox and rebinds the list. The constructor keeps the caller's list
 * reference, so that list's order must match the key order in changeStatus.
 */
package com.evneza.undelete.reveal.social.media.messages.ChatHeadSettings;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evneza.undelete.reveal.social.media.messages.R;

import java.util.ArrayList;

public class ChatHeadSetupAdapter extends RecyclerView.Adapter<ChatHeadSetupAdapter.MyViewHolder> {

    /**
     * The constructor replaces this initial empty list with the caller's list, so getItemCount and
     * binding follow whatever list was passed in.
     */
    public ArrayList<ChatHeadModel> dataList = new ArrayList<>();
    /**
     * Context used to open the default SharedPreferences in changeStatus.
     */
    Activity activity;

    public ChatHeadSetupAdapter(Activity activity, ArrayList<ChatHeadModel> dataList) {
        this.dataList = dataList;
        this.activity=activity;
    }

    @Override
    public ChatHeadSetupAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView adds the row itself; passing the parent
        // still lets the layout's params apply.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_one_chathead, parent, false);
        return new ChatHeadSetupAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChatHeadSetupAdapter.MyViewHolder holder, final int position) {
        final ChatHeadModel object= dataList.get(position);
        holder.title.setText(object.getAppName());
        holder.ivIcon.setBackgroundResource(object.getIcon());
        // Both branches are needed because holders are reused, and a recycled row would otherwise
        // keep the previous item's check.
        if (object.isStatus()){
            holder.checkBox.setChecked(true);
        }else {
            holder.checkBox.setChecked(false);
        }
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new state comes from the checkbox, not the model: a tap on a checked row
                // passes false, and a tap on an unchecked row passes true.
                if (holder.checkBox.isChecked()){
                    changeStatus(false,position,object,holder.checkBox);

                }else {
                    changeStatus(true,position,object,holder.checkBox);
                }

        }
        });

    }

    /**
     * Saves, then updates the model and the checkbox. Any position above 10 writes the last key.
     */
    public void changeStatus(boolean status, int position, ChatHeadModel object, CheckBox checkBox){
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        // preference key is chosen by the item's position in the list
        edit.putBoolean(position==0?"KEY_CHAT_HEAD_WHATSAPP"
                        :position==1?"KEY_CHAT_HEAD_MESSENGER"
                        :position==2?"KEY_CHAT_HEAD_TELEGRAM"
                        :position==3?"KEY_CHAT_HEAD_INSTAGRAM"
                        :position==4?"KEY_CHAT_HEAD_VIBER"
                        :position==5?"KEY_CHAT_HEAD_HIKE"
                        :position==6?"KEY_CHAT_HEAD_WECHAT"
                        :position==7?"KEY_CHAT_HEAD_KAKAO_TALK"
                        :position==8?"KEY_CHAT_HEAD_LINE"
                        :position==9?"KEY_CHAT_HEAD_VK"
                        :position==10?"KEY_CHAT_HEAD_IMO"
                        :"KEY_CHAT_HEAD_LINKEDIN"
                ,status
        );
        // commit writes synchronously, so the stored value is in place before the model and the
        // view change below.
        edit.commit();

        // notifyDataSetChanged rebinds every row from the models, so setStatus must come before it
        // or the rebind would restore the old check.
        object.setStatus(status);
        checkBox.setChecked(status);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so each bind only sets values.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        RelativeLayout checkLayout;
        CheckBox checkBox;
        ImageView ivIcon;
        RelativeLayout mainLayout;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            checkLayout = (RelativeLayout) view.findViewById(R.id.checkLayout);
            ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
            mainLayout = (RelativeLayout) view.findViewById(R.id.mainLayout);
            checkBox = (CheckBox) view.findViewById(R.id.checkBox);

        }
    }

}
