/*
 * Shows safety-education and related records in one RecyclerView using a single row layout of up
 * to five label/value lines (zero to four), whose labels and values depend on the key given at
 * construction. The caller sets the list with setmData before the adapter is used, since the count
 * and bind methods read it directly. For keys aqhd, jyjh, aqzd and skjh, onBindViewHolder fills
 * the lines from the item only when it is the matching entity type. For wdfk, fkyy, xsqj and qjsp
 * it writes literal text and a colored status into line zero without reading the item. Every row
 * tap passes the view, the item and the key to the shared callback.
 */
package com.cynemex.safeschool.ui.adapter.safetyEdu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynemex.safeschool.R;
import com.cynemex.safeschool.entity.SafetyActivityInfo;
import com.cynemex.safeschool.entity.SafetyEducationInfo;
import com.cynemex.safeschool.entity.SafetySystemInfo;
import com.cynemex.safeschool.entity.SafetyTeachingInfo;
import com.cynemex.safeschool.interfaces.ItemViewClickCallBack;

import java.util.List;

public class SafetyEduPublicAdapter extends RecyclerView.Adapter<SafetyEduPublicAdapter.ViewHolder> {

    /**
     * Holds any element type; the key decides which entity type the bind expects.
     */
    List<Object> mData;

    Context context;

    /**
     * Receives the key with each tap, so one handler can tell the lists apart.
     */
    ItemViewClickCallBack<Object> itemViewClickCallBack;

    /**
     * Chooses the labels for every row; a key matching no case leaves the row text as inflated,
     * but taps still reach the callback.
     */
    String key;

    public SafetyEduPublicAdapter(Context context, ItemViewClickCallBack<Object> itemViewClickCallBack, String key) {
        this.context = context;
        this.itemViewClickCallBack = itemViewClickCallBack;
        this.key = key;
    }

    /**
     * Stores the reference only and calls no notify method, so the caller must refresh the adapter
     * after setting a new list.
     */
    public void setmData(List<Object> mData) {
        this.mData = mData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_safety,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        Object item = mData.get(position);


        // A switch on a null String throws NullPointerException, so key must not be null.
        switch (key){
            case "aqhd":
                // Each entity case is guarded by instanceof; an item of another type leaves the
                // row's text as it was.
                if (item instanceof SafetyActivityInfo){
                    SafetyActivityInfo safetyActivityInfo = (SafetyActivityInfo) item;
                    holder.tvOneName.setText("活动名称：");
                    holder.tvTwoName.setText("参与人：");
                    holder.tvThreeName.setText("开始日期：");
                    holder.tvFourName.setText("结束日期：");

                    holder.tvOneCon.setText(safetyActivityInfo.getName());
                    holder.tvTwoCon.setText(safetyActivityInfo.getParticipants_name());
                    holder.tvThreeCon.setText(safetyActivityInfo.getStart_time());
                    holder.tvFourCon.setText(safetyActivityInfo.getEnd_time());
                }
                break;
            case "jyjh":
                if (item instanceof SafetyEducationInfo){
                    SafetyEducationInfo safetyEducationInfo = (SafetyEducationInfo) item;
                    holder.tvOneName.setText("教育计划名称：");
                    holder.tvTwoName.setText("授课方式：");
                    holder.tvThreeName.setText("计划时段：");
                    holder.tvFourName.setText("教育分类：");

                    holder.tvOneCon.setText(safetyEducationInfo.getName());
                    holder.tvTwoCon.setText(safetyEducationInfo.getMode_name());
                    // The year and the time-interval name are joined directly, with no separator
                    // between them.
                    holder.tvThreeCon.setText(safetyEducationInfo.getYear()+safetyEducationInfo.getTime_interval_name());
                    holder.tvFourCon.setText(safetyEducationInfo.getType_name());
                }
                break;
            case "aqzd":
                if (item instanceof SafetySystemInfo){
                    SafetySystemInfo safetySystemInfo = (SafetySystemInfo) item;
                    holder.tvOneName.setText("制度名称：");
                    holder.tvTwoName.setText("制定时间：");
                    holder.tvThreeName.setText("制定人：");
                    holder.tvOneCon.setText(safetySystemInfo.getName());
                    holder.tvTwoCon.setText(safetySystemInfo.getSetting_time());
                    holder.tvThreeCon.setText(safetySystemInfo.getCreate_name());
                    // aqzd rows have only three lines, so line four is hidden.
                    holder.rlFour.setVisibility(View.GONE);
                }
                break;
            case "skjh":
                if (item instanceof SafetyTeachingInfo){
                    SafetyTeachingInfo safetyTeachingInfo = (SafetyTeachingInfo) item;
                    holder.tvOneName.setText("课程名称：");
                    holder.tvTwoName.setText("授课教师：");
                    holder.tvThreeName.setText("教育对象：");
                    holder.tvFourName.setText("计划时间：");

                    holder.tvOneCon.setText(safetyTeachingInfo.getName());
                    holder.tvTwoCon.setText(safetyTeachingInfo.getTeacher());
                    holder.tvThreeCon.setText(safetyTeachingInfo.getEducation_object());
                    holder.tvFourCon.setText(safetyTeachingInfo.getPlanned_time());
                }
                break;
            case "wdfk":
                // For wdfk the status line zero is shown and line four hidden; the values below
                // are literals and are not read from item.
                holder.rlZero.setVisibility(View.VISIBLE);
                holder.rlFour.setVisibility(View.GONE);

                holder.tvZeroName.setText("访客人姓名");
                holder.tvOneName.setText("访客电话：");
                holder.tvTwoName.setText("来访目的：");
                holder.tvThreeName.setText("来访时间：");

                holder.tvZeroCon.setText("待处理");
                // Status text color and dot drawable are loaded from resources through the
                // context.
                holder.tvZeroCon.setTextColor(context.getResources().getColor(R.color.btn_normal_bg));
                holder.ivZeroDot.setImageDrawable(context.getResources().getDrawable(R.drawable.dot_blue_frame));
                holder.tvOneCon.setText("123456789：");
                holder.tvTwoCon.setText("开会");
                holder.tvThreeCon.setText("2020-07-27");
                break;
            case "fkyy":

                // fkyy uses line zero plus all four lines, again filled with literals rather than
                // item fields.
                holder.rlZero.setVisibility(View.VISIBLE);

                holder.tvZeroName.setText("被访人姓名");
                holder.tvOneName.setText("被访人电话：");
                holder.tvTwoName.setText("来访目的：");
                holder.tvThreeName.setText("来访时间：");
                holder.tvFourName.setText("结束时间：");

                holder.tvZeroCon.setText("拜访中");
                holder.tvZeroCon.setTextColor(context.getResources().getColor(R.color.radio_check_right));
                holder.ivZeroDot.setImageDrawable(context.getResources().getDrawable(R.drawable.dot_green_frame));
                holder.tvOneCon.setText("123456789");
                holder.tvTwoCon.setText("开会");
                holder.tvThreeCon.setText("2020-07-27");
                holder.tvFourCon.setText("2020-07-28");

                break;
            case "xsqj":

                // xsqj uses line zero and two lines, hiding lines three and four.
                holder.rlZero.setVisibility(View.VISIBLE);

                holder.tvZeroName.setText("事假");
                holder.tvOneName.setText("开始时间：");
                holder.tvTwoName.setText("结束时间：");

                holder.tvZeroCon.setText("审批中");
                holder.tvZeroCon.setTextColor(context.getResources().getColor(R.color.radio_check_error));
                holder.ivZeroDot.setImageDrawable(context.getResources().getDrawable(R.drawable.dot_red_frame));
                holder.tvOneCon.setText("2020-07-27");
                holder.tvTwoCon.setText("2020-07-27");

                holder.rlThree.setVisibility(View.GONE);
                holder.rlFour.setVisibility(View.GONE);

                break;
            case "qjsp":

                // qjsp shows line zero and hides line four; it sets the status text color but no
                // dot drawable.
                holder.rlZero.setVisibility(View.VISIBLE);
                holder.rlFour.setVisibility(View.GONE);

                holder.tvZeroName.setText("王同学");
                holder.tvOneName.setText("学号：");
                holder.tvTwoName.setText("学生班级：");
                holder.tvThreeName.setText("请假类型：");

                holder.tvZeroCon.setText("待审批");
                holder.tvZeroCon.setTextColor(context.getResources().getColor(R.color.blue_158fff));
                holder.tvOneCon.setText("123456789：");
                holder.tvTwoCon.setText("开会");
                holder.tvThreeCon.setText("2020-07-27");

                break;
        }

        // position is captured at bind time and mData is read again when the tap happens, so the
        // tapped item is whatever sits at that index in the list then.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemViewClickCallBack.onClick(v, mData.get(position), key);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Caches each label, value and row container once per inflated row so binding can set text and
     * visibility without further lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rlZero;
        TextView tvZeroCon;
        ImageView ivZeroDot;
        TextView tvZeroName;
        TextView tvOneName;
        TextView tvOneCon;
        RelativeLayout rlOne;
        TextView tvTwoName;
        TextView tvTwoCon;
        RelativeLayout rlTwo;
        TextView tvThreeName;
        TextView tvThreeCon;
        RelativeLayout rlThree;
        TextView tvFourName;
        TextView tvFourCon;
        RelativeLayout rlFour;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            rlZero = itemView.findViewById(R.id.rl_zero);
            tvZeroCon = itemView.findViewById(R.id.tv_zero_con);
            ivZeroDot = itemView.findViewById(R.id.iv_zero_dot);
            tvZeroName = itemView.findViewById(R.id.tv_zero_name);

            tvOneName = itemView.findViewById(R.id.tv_one_name);
            tvOneCon = itemView.findViewById(R.id.tv_one_con);
            rlOne  = itemView.findViewById(R.id.rl_one);

            tvTwoName = itemView.findViewById(R.id.tv_two_name);
            tvTwoCon = itemView.findViewById(R.id.tv_two_con);
            rlTwo  = itemView.findViewById(R.id.rl_two);

            tvThreeName = itemView.findViewById(R.id.tv_three_name);
            tvThreeCon = itemView.findViewById(R.id.tv_three_con);
            rlThree  = itemView.findViewById(R.id.rl_three);

            tvFourName = itemView.findViewById(R.id.tv_four_name);
            tvFourCon = itemView.findViewById(R.id.tv_four_con);
            rlFour  = itemView.findViewById(R.id.rl_four);
        }
    }
}
