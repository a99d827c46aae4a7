/*
 * Shows a mixed List<Object> in the shared item_safety_public layout, but only ArchivesInfo
 * elements are filled in. The securityType fixed at construction picks which ArchivesInfo fields
 * go into the four text views. For "XF" the second line is found by matching the record's type
 * against the FireFileTypeInfo list, so setFireFileData must be called before such rows bind.
 * setmData, like setFireFileData, only swaps the reference, and getItemCount reads mData, so it
 * must be set before layout. A tap passes the element and securityType to the callback.
 */
package com.cynemex.safeschool.ui.adapter.safetyManagement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynemex.safeschool.R;
import com.cynemex.safeschool.entity.ArchivesInfo;
import com.cynemex.safeschool.entity.FireFileTypeInfo;
import com.cynemex.safeschool.interfaces.ItemViewClickCallBack;

import java.util.List;

public class SafetyPublicAdapter extends RecyclerView.Adapter<SafetyPublicAdapter.ViewHolder>{

    Context context;
    List<Object> mData;
    ItemViewClickCallBack<Object> itemClickCallback;
    private String securityType;
    /**
     * Lookup table read only by the "XF" branch to turn a record's type into a title.
     */
    private List<FireFileTypeInfo> fireFileData;

    public SafetyPublicAdapter(Context context, ItemViewClickCallBack<Object> itemClickCallback,String securityType) {
        this.context=context;
        this.itemClickCallback = itemClickCallback;
        this.securityType = securityType;
    }

    public void setmData(List<Object> mData) {
        this.mData = mData;
    }

    public void setFireFileData(List<FireFileTypeInfo> fireFileData) {
        this.fireFileData = fireFileData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_safety_public,viewGroup,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Elements of any other class get no text and no new listener, so a recycled holder keeps
        // the previous row's content and click target.
        if (mData.get(i) instanceof ArchivesInfo){
            ArchivesInfo info = (ArchivesInfo) mData.get(i);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the element again by the bound position i when tapped, rather than
                    // using the captured info.
                    itemClickCallback.onClick(v,mData.get(i),securityType);
                }
            });

            // Hidden first, so any branch that does not show it, including the default, leaves it
            // gone.
            viewHolder.tvCarType.setVisibility(View.GONE);
            // The default label comes first, but Java matches cases by value, so the named cases
            // are still chosen. An unknown type leaves only the visibility reset done above.
            switch (securityType){
                default:
                    break;
                case "XF":
                    viewHolder.tvQuestionnaireName.setText(info.getName());
                    // "档案类型" (archive type) stays as the fallback text when no fireFileData entry
                    // matches.
                    viewHolder. tvCarType.setText("档案类型");
                    viewHolder.tvReleaseUnit.setText(info.getNumber());
                    viewHolder.tvCarType.setVisibility(View.VISIBLE);
                    viewHolder.tvReleaseTime.setVisibility(View.GONE);

                    // Every entry is scanned with no early exit, so if several entries match, the
                    // last match's title is the one shown.
                    for (FireFileTypeInfo fire : fireFileData) {
                        if (fire.getSid() == info.getType()){
                            viewHolder.tvCarType.setText(fire.getTitle());
                        }
                    }
                    break;
                case "QX":
                    viewHolder.tvQuestionnaireName.setText(info.getApparatusname());
                    viewHolder. tvCarType.setText(info.getStoragelocation());
                    viewHolder.tvReleaseUnit.setText("负责人："+info.getChargeusers());
                    viewHolder.tvCarType.setVisibility(View.VISIBLE);
                    viewHolder.tvReleaseTime.setVisibility(View.GONE);
                    break;
                case "ZXGL":
                case "XC":
                    viewHolder.tvQuestionnaireName.setText(info.getCar_number());
                    viewHolder.tvCarType.setText(info.getCar_xing());
                    // A missing driver name becomes an empty string, so the label reads "驾驶员："
                    // (driver:) rather than "驾驶员：null".
                    String driver = info.getJiashiyuanname() == null ? "" :info.getJiashiyuanname();
                    viewHolder. tvReleaseUnit.setText("驾驶员："+driver);
                    viewHolder.tvCarType.setVisibility(View.VISIBLE);
                    viewHolder.tvReleaseTime.setVisibility(View.GONE);
                    break;
                case "WJDC":
                case "AQHY":
                case "ZXJC":
                    viewHolder.tvQuestionnaireName.setText(info.getName());
                    viewHolder.tvCarType.setVisibility(View.GONE);
                    viewHolder.tvReleaseTime.setVisibility(View.VISIBLE);
                    // The creation date is shown as the raw string from the record, with no
                    // formatting.
                    viewHolder.tvReleaseTime.setText(info.getCreate_date());

                    break;
                case "AB":
                    viewHolder.tvQuestionnaireName.setText(info.getSecurityusername());
                    // An organtype of 1 shows "外聘人员" (externally hired); every other value shows
                    // "校内人员" (on-campus staff).
                    if (info.getOrgantype() == 1){
                        viewHolder. tvCarType.setText("外聘人员");
                    } else {
                        viewHolder. tvCarType.setText("校内人员");
                    }
                    viewHolder.tvReleaseUnit.setText("联系方式："+info.getSecurityusercontactinfo());
                    viewHolder.tvCarType.setVisibility(View.VISIBLE);
                    viewHolder.tvReleaseTime.setVisibility(View.GONE);
                    break;
            }
        }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvQuestionnaireName;
        TextView tvCarType;
        TextView tvReleaseUnit;
        TextView tvReleaseTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvQuestionnaireName = itemView.findViewById(R.id.tv_questionnaire_name);
            tvCarType = itemView.findViewById(R.id.tv_car_type);
            tvReleaseUnit = itemView.findViewById(R.id.tv_releaseUnit);
            tvReleaseTime = itemView.findViewById(R.id.tv_releaseTime);
        }
    }
}
