/*
 * Lists apps with a name, icon and checkbox, and lets the user register or unregister an app and
 * reorder the list. Tapping a row adds the app to DatabaseHandlerApplications under its
 * lowercased, space-free name and sets a preference flag, or deletes it and clears the flag,
 * depending on the checkbox state. Touching the handle starts a drag through mDragStartListener,
 * and EditItemTouchHelperCallback then calls onItemMove. onItemMove reorders mAppList in place,
 * and the same list object is handed to ManageAppActivity.reference.changedList so the activity
 * sees the new order.
 */
package com.evneza.undelete.reveal.social.media.messages.ApplicationSettings;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.evneza.undelete.reveal.social.media.messages.AppUtils;
import com.evneza.undelete.reveal.social.media.messages.GlideApp;
import com.evneza.undelete.reveal.social.media.messages.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {
    /**
     * The only view type, because getItemViewType always returns it.
     */
    private static final int TYPE_ITEM = 0;
    private ArrayList<ItemModel> mAppList;
    OnItemClickListener mItemClickListener;
    private final LayoutInflater mInflater;
    private final OnStartDragListener mDragStartListener;
    private Context mContext;
  /**
   * One editor is kept and reused for every saveState call.
   */
  SharedPreferences prefs;
   SharedPreferences.Editor edit;

    DatabaseHandlerApplications db;
   Activity activity;
   ArrayList<String> SequenceSavedList;


    /**
     * The context is used for inflating views, Glide, the database and preferences; the activity
     * is only stored.
     */
    public ItemAdapter(Activity activity,Context context, ArrayList<ItemModel> appItems, OnStartDragListener dragStartListener) {

        this.activity=activity;
        mAppList = appItems;
        mInflater = LayoutInflater.from(context);
        mDragStartListener = dragStartListener;
        mContext = context;
      db=new DatabaseHandlerApplications(mContext);

        prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        edit=prefs.edit();

        // The activity gets the same list object, not a copy, so in-place swaps in onItemMove are
        // visible there without assigning it again.
        if (ManageAppActivity.reference!=null)
            ManageAppActivity.reference.changedList=mAppList;



    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ITEM:
                View itemView = mInflater.inflate(R.layout.person_item, parent, false);
                return new VHItem(itemView);

            default:
                // Only reached if getItemViewType returns a value other than TYPE_ITEM.
                throw new RuntimeException("there is no type that matches the type "
                        + viewType + " + make sure your using types correctly");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof VHItem) {
            final VHItem itemController = (VHItem) holder;

            itemController.title.setText(mAppList.get(position).getName());


            // Both branches set the checkbox because a recycled holder still has the previous
            // row's state.
            if (mAppList.get(position).isStatus())
            itemController.checkBox.setChecked(true);
            else itemController.checkBox.setChecked(false);

            itemController.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The checkbox's current state picks the action: unchecked adds the app,
                    // checked removes it. The row's current position is read here, because a drag
                    // moves rows without binding them again.
                    int position = itemController.getAdapterPosition();
                    if (!itemController.checkBox.isChecked())
                    {

                        // The row's current position is passed as text and becomes the stored
                        // app_number value.
                        addApp(mAppList.get(position),mAppList.get(position).getName(),db,String.valueOf(position),itemController.checkBox);
                    }
                    else
                    {
                        removeApp(mAppList.get(position),mAppList.get(position).getName(),db,itemController.checkBox);
                    }
                }
            });



            // Both listener methods return false, so Glide still does its normal handling and puts
            // the result or error into the target.
            GlideApp.with(mContext).load(mAppList.get(position).getIcon()).centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(itemController.imageView);

            // ACTION_DOWN on the handle starts a drag at once, without a long press. Returning
            // false lets the touch event carry on to other handlers.
            itemController.image_menu.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {


                    if (MotionEventCompat.getActionMasked(event) ==
                            MotionEvent.ACTION_DOWN) {
                        mDragStartListener.onStartDrag(itemController);
                    }
                    return false;
                }
            });

        }
    }


    /**
     * Registers the app unless a row with the same name already exists. The check strips spaces
     * from both names and lowercases the argument, and stored names are already lowercase. For
     * example, "Whats App" becomes "whatsapp", which matches a stored "whatsapp", so no second row
     * is added. In both cases the preference, checkbox and model are all set to true.
     */
    public void addApp(ItemModel itemModel,String appname, DatabaseHandlerApplications db, String pos, CheckBox checkBox)
    {

        Log.e("addNeww","START     ADDDD ONE --------------------------------   "+appname);

        if (db!=null)
        {

            // All rows are read on every call so the app can be checked against each stored name.
            List<ApplicationModel> applicationModels=db.getAllAppObjects();


            boolean appExists=false;

            if (applicationModels.size()>0)
            {

                for (ApplicationModel appModel:applicationModels )
                {

                    if (appModel.getAppName().replaceAll(" ","").equals(appname.toLowerCase().replaceAll(" ","")))
                    {
                        appExists=true;
                        break;
                    }
                }

            }

            if (!appExists)
            {
                // Stores the normalized name, so "Whats App" is saved as "whatsapp" with its list
                // position.
                ApplicationModel applicationModel=new ApplicationModel(appname.toLowerCase().replaceAll(" ",""),pos);
                db.addAppObject(applicationModel);

                saveState(appname,true);
                checkBox.setChecked(true);
                itemModel.setStatus(true);
                // Rebinding reads the checkbox state from itemModel's status, which was just set
                // to match.
                notifyDataSetChanged();
            }
            else
            {
                saveState(appname,true);
                checkBox.setChecked(true);
                itemModel.setStatus(true);
                notifyDataSetChanged();
            }

        }



        // Reads the table again to log how many rows it holds after the change.
        Log.e("addNeww","ADDDD ONE --------------------------------   "+db.getAllAppObjects().size());
    }


    /**
     * The preference key comes from AppUtils.getAppKey using the display name as given, not the
     * normalized name. commit writes to storage before returning.
     */
    public void saveState(String appname, boolean type)
    {
        edit.putBoolean(AppUtils.getAppKey(appname),type);
        edit.commit();
    }

    /**
     * Unregisters the app by deleting every row whose name matches the lowercased, space-free
     * name, then clears the flag and unchecks the row.
     */
    public void removeApp(ItemModel itemModel,String appname, DatabaseHandlerApplications db, CheckBox checkBox)
    {

        Log.e("addNeww","START      REMOVE ONE --------------------------------   "+appname);

        if (db!=null)
        {

                db.deleteAppObjectByName(appname.toLowerCase().replaceAll(" ",""));

            saveState(appname,false);
            checkBox.setChecked(false);
            itemModel.setStatus(false);
            notifyDataSetChanged();

        }



        Log.e("addNeww","REMOVE ONE --------------------------------   "+db.getAllAppObjects().size());

    }





    @Override
    public int getItemCount() {
        return mAppList.size();
    }

    @Override
    public int getItemViewType(int position) {
            return TYPE_ITEM;
    }


    /**
     * A row holder that also gets the drag highlight callbacks.
     */
    public class VHItem extends RecyclerView.ViewHolder implements View.OnClickListener, ItemTouchHelperViewHolder {
        public TextView title;
        private ImageView image_menu,imageView;
        public CheckBox checkBox;
        RelativeLayout container;




        public VHItem(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.name);
            image_menu = (ImageView) itemView.findViewById(R.id.image_menu);
            imageView = (ImageView) itemView.findViewById(R.id._imageView);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
            container=(RelativeLayout)itemView.findViewById(R.id.container);



        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, getPosition());
            }
        }

        @Override
        public void onItemSelected() {
            // Shades the row light gray while it is picked up.
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            // A color of 0 is fully transparent, which clears the highlight.
            itemView.setBackgroundColor(0);
        }
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }


    @Override
    public void onItemDismiss(int position) {
        // Removes the entry only from the list and the view, not from the database or preferences.
        mAppList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Moves one item by swapping neighbours step by step, so the items in between shift by one
     * place. For example, moving from 1 to 3 in [A,B,C,D] gives [A,C,B,D] and then [A,C,D,B]. The
     * move is only made when both positions are below the list size.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        if (fromPosition < mAppList.size() && toPosition < mAppList.size()) {
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(mAppList, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(mAppList, i, i - 1);
                }
            }
            notifyItemMoved(fromPosition, toPosition);
        }

        // The list is handed to the activity again after every move attempt, including ones
        // skipped by the bounds check.
        if (ManageAppActivity.reference!=null)
            ManageAppActivity.reference.changedList=mAppList;


        return true;
    }



    /**
     * Replaces the list reference and rebinds all rows.
     */
    public void updateList(ArrayList<ItemModel> list) {
        mAppList = list;
        notifyDataSetChanged();
    }



}
