/*
 * Lists FileInfo attachments, one row per entry showing the file name, and forwards taps to an
 * ItemClickMultiCallback. A tap on the name goes to onClick, and in editable mode a visible delete
 * button goes to onDelClick. The list is held by reference and changed in place through addFile
 * and delFile, each followed by a full refresh. getFileStr joins the sids of the current entries
 * into one comma-separated string.
 */
package com.cynemex.safeschool.ui.activity.emergency;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynemex.safeschool.R;
import com.cynemex.safeschool.entity.FileInfo;
import com.cynemex.safeschool.interfaces.ItemClickMultiCallback;

import java.util.List;

public class DrillFileAdapter extends RecyclerView.Adapter<DrillFileAdapter.ViewHolder> {

    Context mContext;
    LayoutInflater mInflater;

    /**
     * The caller's list is stored as is, not copied, so addFile and delFile change that same list;
     * it must be non-null and mutable before either runs.
     */
    List<FileInfo> dataList;

    ItemClickMultiCallback<FileInfo> clickCallback;
    int editType = 2;//'1-可编辑 2-只展示'

    public DrillFileAdapter(Context context, int type, ItemClickMultiCallback<FileInfo> fileInfoItemClickMultiCallback) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        editType = type;
        clickCallback = fileInfoItemClickMultiCallback;
    }

    public void setDataList(List<FileInfo> list) {
        dataList = list;
        notifyDataSetChanged();
    }

    public void addFile(FileInfo addFile) {
        dataList.add(addFile);
        notifyDataSetChanged();
    }

    public void delFile(FileInfo delFile) {
        // remove matches with FileInfo.equals and takes out the first equal entry; with no match
        // nothing changes but the view is still refreshed.
        dataList.remove(delFile);
        notifyDataSetChanged();
    }

    public String getFileStr() {
        StringBuilder sb = new StringBuilder();
        // Sids 12, 7 and 30 give "12,7,30"; an empty list gives an empty string.
        for (FileInfo content : dataList) {
            // The first sid is written without a separator, and every later one is preceded by a
            // comma.
            if (sb.length() == 0) {
                sb.append(content.getSid());
            } else {
                sb.append(",");
                sb.append(content.getSid());
            }
        }
        return sb.toString();
    }


    @Override
    public DrillFileAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(mInflater.inflate(R.layout.layout_drill_file, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(DrillFileAdapter.ViewHolder viewHolder, int i) {
        FileInfo fileInfo = dataList.get(i);
        viewHolder.textFileName.setText(fileInfo.getName());
        // The listener is reattached on each bind because holders are reused across positions; it
        // captures this position's FileInfo.
        viewHolder.textFileName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCallback.onClick(v,fileInfo);
            }
        });

        // Any value other than 2 counts as editable. Clearing the listener as well as hiding the
        // button stops a recycled holder from keeping a delete handler for an earlier entry.
        if(editType == 2){
            viewHolder.textBtnDel.setVisibility(View.GONE);
            viewHolder.textBtnDel.setOnClickListener(null);
        }else{
            viewHolder.textBtnDel.setVisibility(View.VISIBLE);
            viewHolder.textBtnDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickCallback.onDelClick(v,fileInfo);
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setDataList is
        // called.
        return dataList == null ? 0 : dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_file_name)
        TextView textFileName;
        @BindView(R.id.text_btn_del)
        TextView textBtnDel;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
